/*
 * Returns one Ally field chosen by kind, so a single class serves as the getter for every bound
 * Ally field.
 */
package unnamed;

import dranonor.game.Ally;

import kotlin.jvm.functions.Function1;

/**
 * Reads one bound field of an Ally; kind selects the field (see Ally.fieldSpecs).
 */
public final class AllyFieldGetter implements Function1<Object, Object> {
    public final byte kind;

    public AllyFieldGetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target) {
        // The target must be an Ally; any other object throws ClassCastException before the
        // switch.
        Ally ally = (Ally) target;
        switch (kind) {
            case 0: return ally.animalImage;
            case 1: return ally.animalColorImage;
            case 2: return ally.animalName;
            case 3: return ally.isEnemy;
            case 4: return ally.thirdMoveCooldown;
            case 5: return ally.fourthMoveCooldown;
            case 6: return ally.originalModel;
            case 7: return ally.modelClones;
            case 8: return ally.effectIndicatorsParent;
            case 9: return ally.healthbarFullWidth;
            case 10: return ally.combatant;
            case 11: return ally.roundEndIcon;
            case 12: return ally.allyId;
            case 13: return ally.scalerObject;
            case 14: return ally.relativeToPositionMarker;
            case 15: return ally.introAndModsObject;
            // Kind 16 and any kind outside 0 to 15 read colorOverlayObject.
            default: return ally.colorOverlayObject;
        }
    }
}
