/*
 * Writes a value into one field of the target, chosen by kind. Kinds 0 to 7 assign LayoutData
 * fields directly, and kinds 8 to 14 go through LobbyControl setters. The casts on both target and
 * value throw ClassCastException when kind and types disagree.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.game.LandscapePositioner.LayoutData;
import dranonor.game.LobbyControl;

/** ReadFieldFunction's setter twin: writes one field chosen by kind, 0-7 of a LayoutData, 8-14 of a LobbyControl. */
public final class WriteFieldFunction implements TwoArgFunction {
    public final byte kind;

    public WriteFieldFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        switch (kind) {
            // The value is cast to the boxed Float, so the caller must pass a Float, not a Double
            // or an Integer.
            case 0: ((LayoutData) obj).menuButtonCreateY = (Float) value; break;
            case 1: ((LayoutData) obj).animalGraphicsPos = (Vector2) value; break;
            case 2: ((LayoutData) obj).menuButtonSavesX = (Float) value; break;
            case 3: ((LayoutData) obj).arenaLowerArrowEndY = (Float) value; break;
            case 4: ((LayoutData) obj).menuButtonSavesY = (Float) value; break;
            case 5: ((LayoutData) obj).menuButtonTradeY = (Float) value; break;
            case 6: ((LayoutData) obj).menuButtonRewardsY = (Float) value; break;
            case 7: ((LayoutData) obj).menuButtonCountdownY = (Float) value; break;
            // From here on the writes go through setters instead of assigning fields.
            case 8: ((LobbyControl) obj).setPrefabJoinNib((GameObject) value); break;
            case 9: ((LobbyControl) obj).setHost((Boolean) value); break;
            case 10: ((LobbyControl) obj).setOtherPlayerName((String) value); break;
            case 11: ((LobbyControl) obj).setJoinSucceeded((Boolean) value); break;
            case 12: ((LobbyControl) obj).setWifiConnectScreenVisible((Boolean) value); break;
            case 13: ((LobbyControl) obj).setColCompatible((Color) value); break;
            // Kind 14 and any unlisted kind end here and set the incompatible colour.
            default: ((LobbyControl) obj).setColIncompatible((Color) value); break;
        }
        return Unit.a;
    }
}
