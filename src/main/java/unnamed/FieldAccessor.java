package unnamed;

import dranonor.game.Fighter3DInstance;
import dranonor.game.Fighter3DProjectile;
import dranonor.game.GenericCombatant;
import dranonor.game.GiftCodeControl;

// Reads one property of a game object, selected by kind
public final class FieldAccessor implements Function {
    public final byte kind;

    public FieldAccessor(byte kind) { this.kind = kind; }

    @Override
    public final Object invoke(Object instance) {
        switch (kind) {
            case 0: {
                Combatant[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance).relativeToPositionMarker;
            }
            case 1: {
                Combatant[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance). quadMesh;
            }
            case 2: {
                Combatant[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance). inView;
            }
            case 3: {
                Combatant[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance). colorifyAmount;
            }
            case 4: {
                Combatant[] fd = Fighter3DInstance.fieldDescriptors;
                return ((Fighter3DInstance) instance). scaler;
            }
            case 5: {
                Combatant[] fd = Fighter3DProjectile.fieldDescriptors;
                return ((Fighter3DProjectile) instance). quad;
            }
            case 6: {
                Combatant[] fd = Fighter3DProjectile.fieldDescriptors;
                return ((Fighter3DProjectile) instance). scaler;
            }
            case 7: {
                Combatant[] fd = Fighter3DProjectile.fieldDescriptors;
                return ((Fighter3DProjectile) instance). relativeToPositionMarker;
            }
            case 8:
                return instance;
            case 9: {
                Combatant[] fd = GenericCombatant.fieldInfos;
                return ((GenericCombatant) instance). currHp;
            }
            case 10: {
                Combatant[] fd = GenericCombatant.fieldInfos;
                return ((GenericCombatant) instance). dead;
            }
            case 11: {
                Combatant[] fd = GenericCombatant.fieldInfos;
                return ((GenericCombatant) instance). level;
            }
            case 12: {
                Combatant[] fd = GenericCombatant.fieldInfos;
                return ((GenericCombatant) instance). shinyStr;
            }
            case 13: {
                Combatant[] fd = GenericCombatant.fieldInfos;
                return ((GenericCombatant) instance). teamId;
            }
            case 14: {
                Combatant[] fd = GenericCombatant.fieldInfos;
                return ((GenericCombatant) instance). maxHp;
            }
            case 15: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). mainScreen;
            }
            case 16: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). creatureCheatsButton;
            }
            case 17: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). noGiftsLabel;
            }
            case 18: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). animal1Text;
            }
            case 19: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). animal2Text;
            }
            case 20: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). shinyText;
            }
            case 21: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). messageText;
            }
            case 22: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). animal1Image;
            }
            case 23: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). animal2Image;
            }
            case 24: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). giftCodeInput;
            }
            case 25: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). levelInput;
            }
            case 26: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). creatureCheatsScreen;
            }
            case 27: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). messageScreen;
            }
            case 28: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). inputPanel;
            }
            default: {
                Combatant[] fd = GiftCodeControl.bindings;
                return ((GiftCodeControl) instance). messageDismissButton;
            }
        }
    }
}
