/*
 * Writes one value into one field or setter of a game object, with the byte given at construction
 * choosing which. The invoke method switches on that byte, casts the target to the matching class,
 * casts the value to the field's type, and assigns it or calls the setter. It then returns
 * kotlin's Unit, except in kind 13, which delegates. Kinds 0–12 target the Fighter3D classes, 13
 * goes to CameraAccess, 14–19 set GenericCombatant fields and 20 onward call GiftCodeControl
 * setters.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MeshRenderer;
import dranonor.engine.TMP_InputField;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.Fighter3D;
import dranonor.game.Fighter3DInstance;
import dranonor.game.Fighter3DProjectile;
import dranonor.game.GenericCombatant;
import dranonor.game.GiftCodeControl;

public final class FieldSetter implements TwoArgFunction {
    /**
     * Selects the field to write and is fixed for the object's lifetime, so one instance always
     * writes the same field.
     */
    public final byte kind;

    public FieldSetter(byte n) {
        this.kind = n;
    }

    /**
     * A target of the wrong class or a value of the wrong type fails with ClassCastException, and
     * a null target fails with NullPointerException in every case other than 13. For example, kind
     * 17 with a GenericCombatant and the Integer 5 sets that combatant's level to 5 and returns
     * Unit.
     */
    @Override
    public final Object invoke(Object target, Object value) {
        byte b = this.kind;
        Object unit = kotlin.Unit.INSTANCE;
        switch (b) {
            case 0:
                // Reading this static array makes the JVM initialize the owning class, if it has
                // not been already, before the write.
                FieldInfo[] fieldInfoArr = Fighter3D.fieldDescriptors;
                // getClass throws NullPointerException on a null target before the cast runs.
                target.getClass();
                // The Boolean, Float and Integer cases also check the value this way, so they
                // reject null. Cases taking GameObject, MeshRenderer, Fighter3D or String let a
                // null value through and store or pass null.
                value.getClass();
                ((Fighter3D) target).enabled = (Boolean) value;
                return unit;
            // The value must be a Float: a boxed Double such as 1.0 fails the cast, while 1.0f
            // succeeds.
            case 1:
                FieldInfo[] fieldInfoArr2 = Fighter3D.fieldDescriptors;
                target.getClass();
                value.getClass();
                ((Fighter3D) target).amount = (Float) value;
                return unit;
            case 2:
                FieldInfo[] fieldInfoArr3 = Fighter3DInstance.fieldDescriptors;
                target.getClass();
                ((Fighter3DInstance) target).relativeToPositionMarker = (GameObject) value;
                return unit;
            case 3:
                FieldInfo[] fieldInfoArr4 = Fighter3DInstance.fieldDescriptors;
                target.getClass();
                ((Fighter3DInstance) target).introAndMods = (GameObject) value;
                return unit;
            case 4:
                FieldInfo[] fieldInfoArr5 = Fighter3DInstance.fieldDescriptors;
                target.getClass();
                ((Fighter3DInstance) target).quad = (GameObject) value;
                return unit;
            case 5:
                FieldInfo[] fieldInfoArr6 = Fighter3DInstance.fieldDescriptors;
                target.getClass();
                ((Fighter3DInstance) target).quadMesh = (MeshRenderer) value;
                return unit;
            case 6:
                FieldInfo[] fieldInfoArr7 = Fighter3DInstance.fieldDescriptors;
                target.getClass();
                value.getClass();
                ((Fighter3DInstance) target).inView = (Boolean) value;
                return unit;
            case 7:
                FieldInfo[] fieldInfoArr8 = Fighter3DInstance.fieldDescriptors;
                target.getClass();
                value.getClass();
                ((Fighter3DInstance) target).colorifyAmount = (Float) value;
                return unit;
            case 8:
                FieldInfo[] fieldInfoArr9 = Fighter3DInstance.fieldDescriptors;
                target.getClass();
                ((Fighter3DInstance) target).original = (Fighter3D) value;
                return unit;
            case 9:
                FieldInfo[] fieldInfoArr10 = Fighter3DInstance.fieldDescriptors;
                target.getClass();
                ((Fighter3DInstance) target).scaler = (GameObject) value;
                return unit;
            case 10:
                FieldInfo[] fieldInfoArr11 = Fighter3DProjectile.fieldDescriptors;
                target.getClass();
                ((Fighter3DProjectile) target).quad = (GameObject) value;
                return unit;
            case 11:
                FieldInfo[] fieldInfoArr12 = Fighter3DProjectile.fieldDescriptors;
                target.getClass();
                ((Fighter3DProjectile) target).scaler = (GameObject) value;
                return unit;
            case 12:
                FieldInfo[] fieldInfoArr13 = Fighter3DProjectile.fieldDescriptors;
                target.getClass();
                ((Fighter3DProjectile) target).relativeToPositionMarker = (GameObject) value;
                return unit;
            case 13:
                // Here the result is whatever CameraAccess.setProperty returns, and no null or
                // type checks run in this method.
                return CameraAccess.setProperty(target, value);
            // currHp, level, teamId and maxHp take an Integer, so a Long or other Number fails the
            // cast.
            case 14:
                FieldInfo[] fieldInfoArr14 = GenericCombatant.FIELDS;
                target.getClass();
                value.getClass();
                ((GenericCombatant) target).currHp = (Integer) value;
                return unit;
            case 15:
                FieldInfo[] fieldInfoArr15 = GenericCombatant.FIELDS;
                target.getClass();
                value.getClass();
                ((GenericCombatant) target).dead = (Boolean) value;
                return unit;
            case 16:
                FieldInfo[] fieldInfoArr16 = GenericCombatant.FIELDS;
                target.getClass();
                ((GenericCombatant) target).shinyStr = (String) value;
                return unit;
            case 17:
                FieldInfo[] fieldInfoArr17 = GenericCombatant.FIELDS;
                target.getClass();
                value.getClass();
                ((GenericCombatant) target).level = (Integer) value;
                return unit;
            case 18:
                FieldInfo[] fieldInfoArr18 = GenericCombatant.FIELDS;
                target.getClass();
                value.getClass();
                ((GenericCombatant) target).teamId = (Integer) value;
                return unit;
            case 19:
                FieldInfo[] fieldInfoArr19 = GenericCombatant.FIELDS;
                target.getClass();
                value.getClass();
                ((GenericCombatant) target).maxHp = (Integer) value;
                return unit;
            case 20:
                // From here on the writes go through setters rather than direct assignment, so
                // whatever those setters do beyond storing runs too.
                FieldInfo[] fieldInfoArr20 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setCreatureCheatsButton((GameObject) value);
                return unit;
            case 21:
                FieldInfo[] fieldInfoArr21 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setNoGiftsLabel((GameObject) value);
                return unit;
            case 22:
                FieldInfo[] fieldInfoArr22 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setAnimal1Text((TextMeshProUGUI) value);
                return unit;
            case 23:
                FieldInfo[] fieldInfoArr23 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setAnimal2Text((TextMeshProUGUI) value);
                return unit;
            case 24:
                FieldInfo[] fieldInfoArr24 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setShinyText((TextMeshProUGUI) value);
                return unit;
            case 25:
                FieldInfo[] fieldInfoArr25 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setMainScreen((GameObject) value);
                return unit;
            case 26:
                FieldInfo[] fieldInfoArr26 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setMessageText((TextMeshProUGUI) value);
                return unit;
            case 27:
                FieldInfo[] fieldInfoArr27 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setAnimal1Image((Image) value);
                return unit;
            case 28:
                FieldInfo[] fieldInfoArr28 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setAnimal2Image((Image) value);
                return unit;
            // Default handles kind 29 and also any byte outside 0–29, including negatives. An
            // unexpected kind therefore calls setGiftCodeInput and throws ClassCastException
            // unless the target is a GiftCodeControl.
            default:
                FieldInfo[] fieldInfoArr29 = GiftCodeControl.bindings;
                target.getClass();
                ((GiftCodeControl) target).setGiftCodeInput((TMP_InputField) value);
                return unit;
        }
    }
}
