/*
 * Maps a byte kind to one field read or getter call on one of four game classes, after casting the
 * argument to that class. Kinds 0 to 4 read Fighter3DInstance, 5 to 7 Fighter3DProjectile, 9 to 14
 * GenericCombatant and 15 to 28 GiftCodeControl getters, while kind 8 returns the argument
 * unchanged. The kind is fixed at construction, so one accessor always reads the same property.
 */
package unnamed;

import dranonor.game.Fighter3DInstance;
import dranonor.game.Fighter3DProjectile;
import dranonor.game.GenericCombatant;
import dranonor.game.GiftCodeControl;

// Reads one property of a game object, selected by kind
public final class FieldAccessor implements Function {
    /**
     * Selects the branch in invoke; any value outside 0 to 28, including a negative byte, takes
     * the default branch.
     */
    public final byte kind;

    public FieldAccessor(byte kind) { this.kind = kind; }

    /**
     * Returns the selected value as Object, so a primitive field comes back boxed. An argument of
     * the wrong class makes the cast throw ClassCastException, and a null argument throws
     * NullPointerException on the field read or call, except in kind 8.
     */
    @Override
    public final Object invoke(Object instance) {
        switch (kind) {
            // Kinds 0 to 4 each cast to Fighter3DInstance; for example kind 3 returns its
            // colorifyAmount.
            case 0: {
                FieldInfo[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance).quad;
            }
            case 1: {
                FieldInfo[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance). quadMesh;
            }
            case 2: {
                FieldInfo[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance). inView;
            }
            case 3: {
                FieldInfo[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance). colorifyAmount;
            }
            case 4: {
                FieldInfo[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance). scaler;
            }
            // Kinds 5 to 7 share the quad and scaler names with kinds 0 and 4 but cast to
            // Fighter3DProjectile, so passing a Fighter3DInstance here fails the cast.
            case 5: {
                FieldInfo[] fd = Fighter3DProjectile.fieldDescriptors;
                return ((Fighter3DProjectile) instance). quad;
            }
            case 6: {
                FieldInfo[] fd = Fighter3DProjectile.fieldDescriptors;
                return ((Fighter3DProjectile) instance). scaler;
            }
            case 7: {
                FieldInfo[] fd = Fighter3DProjectile.fieldDescriptors;
                return ((Fighter3DProjectile) instance). relativeToPositionMarker;
            }
            // Identity case: the argument is returned without a cast, so any object, including
            // null, is accepted.
            case 8:
                return instance;
            // Kinds 9 to 14 read GenericCombatant state; kind 10 returns dead and kind 14 returns
            // maxHp.
            case 9: {
                FieldInfo[] fd = GenericCombatant.FIELDS;
                return ((GenericCombatant) instance). currHp;
            }
            case 10: {
                FieldInfo[] fd = GenericCombatant.FIELDS;
                return ((GenericCombatant) instance). dead;
            }
            case 11: {
                FieldInfo[] fd = GenericCombatant.FIELDS;
                return ((GenericCombatant) instance). level;
            }
            case 12: {
                FieldInfo[] fd = GenericCombatant.FIELDS;
                return ((GenericCombatant) instance). shinyStr;
            }
            case 13: {
                FieldInfo[] fd = GenericCombatant.FIELDS;
                return ((GenericCombatant) instance). teamId;
            }
            case 14: {
                FieldInfo[] fd = GenericCombatant.FIELDS;
                return ((GenericCombatant) instance).maxHp;
            }
            // From kind 15 on, values come from GiftCodeControl getter methods rather than direct
            // field reads, so whatever those getters compute or check applies.
            case 15: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getMainScreen();
            }
            case 16: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getCreatureCheatsButton();
            }
            case 17: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getNoGiftsLabel();
            }
            case 18: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getAnimal1Text();
            }
            case 19: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getAnimal2Text();
            }
            case 20: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getShinyText();
            }
            case 21: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getMessageText();
            }
            case 22: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getAnimal1Image();
            }
            case 23: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getAnimal2Image();
            }
            case 24: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getGiftCodeInput();
            }
            case 25: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getLevelInput();
            }
            case 26: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getCreatureCheatsScreen();
            }
            case 27: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getMessageScreen();
            }
            case 28: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getCloseButton();
            }
            // Catches kind 29 and every other unmatched value, so an out-of-range kind returns the
            // dismiss button instead of failing.
            default: {
                FieldInfo[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance).getMessageDismissButton();
            }
        }
    }
}
