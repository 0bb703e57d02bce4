/*
 * Passes a Color argument to the Ally's changeColor, whatever the kind.
 */
package unnamed;

import dranonor.game.Ally;

/**
 * A combatant callback that tints its Ally's creature with the colour it is given (kind 0 the
 * damage/heal flash, kind 1 any other flash).
 */
public final class AllyFlashCallback implements Callback1 {
    public final Ally ally;
    public final byte kind;

    public AllyFlashCallback(Ally ally, byte kind) {
        this.ally = ally;
        this.kind = kind;
    }

    @Override
    public void invoke(Object arg) {
        // Any argument that is not a Color, null included, is ignored.
        if (arg instanceof Color) {
            ally.changeColor((Color) arg);
        }
    }
}
