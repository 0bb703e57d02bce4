/*
 * Writes one field on a game object through the two-argument invoke, with the byte `kind` fixed at
 * construction choosing both the receiver type and the field. Kinds 0 to 2 write AgeGate fields, 3
 * to 23 write Ally fields, and 24 to 28 write AnimalAnimationCommands fields. Any other kind
 * writes AnimalAnimationCommands.y. Each branch casts the receiver and the value, stores the
 * value, and returns Unit.a, so callers get the same result whatever was written. One instance
 * serves one field, so a caller holds one FieldSetter4 per field it needs to set.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.RectTransform;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;
import dranonor.game.AgeGate;
import dranonor.game.Ally;
import dranonor.game.AnimalAnimationCommands;
import dranonor.game.GenericCombatant;

// Property setter for AgeGate, Ally and AnimalAnimationCommands fields; `kind` selects the field.
public final class FieldSetter4 implements TwoArgFunction {
    /**
     * Read on every invoke. Because it is a byte, values from -128 to 127 are possible, and every
     * one outside 0 to 28 reaches the default branch.
     */
    public final byte kind;

    public FieldSetter4(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        // Returned by every branch, so the return value carries no information about which field
        // changed.
        Object unitValue = Unit.a;
        Object obj;
        // Example: with kind 10, an Ally receiver and the String "Wolf", case 10 sets animalName
        // to "Wolf" and returns Unit.a.
        switch (kind) {
            // Reading a static field of the receiver's class makes the JVM initialize that class
            // before the write, unless the field is a compile-time constant.
            case 0:
                obj = AgeGate.z;
                // getClass throws NullPointerException on a null receiver, so a null receiver
                // fails here before any cast or write.
                receiver.getClass();
                ((AgeGate) receiver).p = (TextMeshProUGUI) value;
                return unitValue;
            case 1:
                obj = AgeGate.z;
                receiver.getClass();
                ((AgeGate) receiver).q = (TextMeshProUGUI) value;
                return unitValue;
            case 2:
                obj = AgeGate.z;
                receiver.getClass();
                ((AgeGate) receiver).r = (RectTransform) value;
                return unitValue;
            // The first Ally branch. Every branch from here to 23 reads Ally.fieldSpecs and then
            // casts the receiver to Ally.
            case 3:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).healthbarObject = (GameObject) value;
                return unitValue;
            case 4:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).healthbarGreen = (Image) value;
                return unitValue;
            case 5:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).combatant = (GenericCombatant) value;
                return unitValue;
            case 6:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).healthbarNumber = (TextMeshProUGUI) value;
                return unitValue;
            case 7:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).levelNumber = (TextMeshProUGUI) value;
                return unitValue;
            case 8:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).animalImage = (Image) value;
                return unitValue;
            case 9:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).animalColorImage = (Image) value;
                return unitValue;
            case 10:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).animalName = (String) value;
                return unitValue;
            // The value must be an Integer or null. A Long or other Number fails the cast even
            // when its numeric value would fit.
            case 11:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).thirdMoveCooldown = (Integer) value;
                return unitValue;
            case 12:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).fourthMoveCooldown = (Integer) value;
                return unitValue;
            case 13:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).originalModel = (GameObject) value;
                return unitValue;
            // Stores the list object itself, so later changes to that list are seen through the
            // Ally field.
            case 14:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).modelClones = (ModCountArrayList) value;
                return unitValue;
            case 15:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).isEnemy = (Boolean) value;
                return unitValue;
            case 16:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).effectIndicatorsParent = (Transform) value;
                return unitValue;
            // The value must be a Float. A Double such as 120.0 throws ClassCastException.
            case 17:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).healthbarFullWidth = (Float) value;
                return unitValue;
            case 18:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).roundEndIcon = (Boolean) value;
                return unitValue;
            case 19:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).allyId = (Integer) value;
                return unitValue;
            case 20:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).scalerObject = (GameObject) value;
                return unitValue;
            case 21:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).relativeToPositionMarker = (GameObject) value;
                return unitValue;
            case 22:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).introAndModsObject = (GameObject) value;
                return unitValue;
            case 23:
                obj = Ally.fieldSpecs;
                receiver.getClass();
                ((Ally) receiver).colorOverlayObject = (GameObject) value;
                return unitValue;
            // Kinds 24 to 28 and the default write AnimalAnimationCommands fields, and all but 25
            // take Color values.
            case 24:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).u = (Color) value;
                return unitValue;
            case 25:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).l = (Float) value;
                return unitValue;
            case 26:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).v = (Color) value;
                return unitValue;
            case 27:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).w = (Color) value;
                return unitValue;
            case 28:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).x = (Color) value;
                return unitValue;
            // Catches every kind outside 0 to 28, for example 29 or -1, and sets field y. A
            // mistyped kind therefore writes y instead of failing.
            default:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).y = (Color) value;
                return unitValue;
        }
    }
}
