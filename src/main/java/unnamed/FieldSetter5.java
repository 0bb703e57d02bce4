/*
 * One TwoArgFunction class that acts as thirty different property setters, chosen by the opcode
 * fixed at construction. invoke casts its first argument to the owning object and its second to
 * the field's type, stores the value and returns Unit.INSTANCE, so it fits an interface that
 * expects a return value.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.Material;
import dranonor.engine.Sprite;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.MainController;
import dranonor.game.MenuButton;
import dranonor.game.MenuButtonNew;
import dranonor.game.MenuController;
import dranonor.game.ScrollRegion;

public final class FieldSetter5 implements TwoArgFunction {
    public final byte opcode;

    public FieldSetter5(byte b) {
        this.opcode = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts run before the store, so a wrong-typed receiver or value throws
        // ClassCastException and leaves the field unchanged; a null receiver throws
        // NullPointerException, and a null value is stored as it is.
        switch (this.opcode) {
            // Opcodes 0 through 17 write MainController fields; note that 13 sets its Boolean
            // enabled, which is unrelated to MenuController's enabled at opcode 28.
            case 0:
                ((MainController) obj).gradient = (ColorGradient) obj2;
                return Unit.INSTANCE;
            case 1:
                ((MainController) obj).factor = (Float) obj2;
                return Unit.INSTANCE;
            case 2:
                ((MainController) obj).primarySprite = (Sprite) obj2;
                return Unit.INSTANCE;
            case 3:
                ((MainController) obj).secondarySprite = (Sprite) obj2;
                return Unit.INSTANCE;
            case 4:
                ((MainController) obj).primaryScrollRegion = (ScrollRegion) obj2;
                return Unit.INSTANCE;
            case 5:
                ((MainController) obj).secondaryScrollRegion = (ScrollRegion) obj2;
                return Unit.INSTANCE;
            case 6:
                ((MainController) obj).firstObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 7:
                ((MainController) obj).secondObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 8:
                ((MainController) obj).thirdObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 9:
                ((MainController) obj).material = (Material) obj2;
                return Unit.INSTANCE;
            case 10:
                ((MainController) obj).fourthObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 11:
                ((MainController) obj).fifthObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 12:
                ((MainController) obj).sixthObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 13:
                ((MainController) obj).enabled = (Boolean) obj2;
                return Unit.INSTANCE;
            case 14:
                ((MainController) obj).seventhObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 15:
                ((MainController) obj).eighthObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 16:
                ((MainController) obj).ninthObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 17:
                ((MainController) obj).tenthObject = (GameObject) obj2;
                return Unit.INSTANCE;
            // Opcodes 18 through 22 target MenuButton: animation progress, then background image,
            // text, icon background and icon.
            case 18:
                ((MenuButton) obj).animationProgress = (Float) obj2;
                return Unit.INSTANCE;
            case 19:
                ((MenuButton) obj).bgImage = (Image) obj2;
                return Unit.INSTANCE;
            case 20:
                ((MenuButton) obj).text = (TextMeshProUGUI) obj2;
                return Unit.INSTANCE;
            case 21:
                ((MenuButton) obj).iconBg = (Image) obj2;
                return Unit.INSTANCE;
            case 22:
                ((MenuButton) obj).icon = (Image) obj2;
                return Unit.INSTANCE;
            // Opcodes 23 through 25 target MenuButtonNew, whose fields mirror a subset of
            // MenuButton's fields.
            case 23:
                ((MenuButtonNew) obj).bg = (Image) obj2;
                return Unit.INSTANCE;
            case 24:
                ((MenuButtonNew) obj).text = (TextMeshProUGUI) obj2;
                return Unit.INSTANCE;
            case 25:
                ((MenuButtonNew) obj).icon = (Image) obj2;
                return Unit.INSTANCE;
            // Opcodes 26 onward target MenuController.
            case 26:
                ((MenuController) obj).menuObject = (GameObject) obj2;
                return Unit.INSTANCE;
            case 27:
                ((MenuController) obj).primaryImage = (Image) obj2;
                return Unit.INSTANCE;
            case 28:
                ((MenuController) obj).enabled = (Boolean) obj2;
                return Unit.INSTANCE;
            // Any byte not matched above, 29 or otherwise, including negatives, sets
            // secondaryImage, so a new setter needs its own case ahead of this default.
            default:
                ((MenuController) obj).secondaryImage = (Image) obj2;
                return Unit.INSTANCE;
        }
    }
}
