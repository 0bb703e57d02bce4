/*
 * Single-argument Function that writes one field of a fixed MoveAnimationClone2, picked by an
 * opcode set at construction, and returns Unit.INSTANCE. Opcodes 2, 4 and 20 take a Curve, and
 * every other opcode takes a Vector3. Because the target is bound in the constructor, each
 * instance always writes into the same animation object.
 */
package unnamed;

import dranonor.game.MoveAnimationClone2;

public final class MoveAnimationSetter implements Function {

    public final byte opcode;

    public final MoveAnimationClone2 target;

    public MoveAnimationSetter(MoveAnimationClone2 moveAnimationClone, byte b) {
        this.opcode = b;
        this.target = moveAnimationClone;
    }

    @Override
    public final Object invoke(Object obj) {
        // The target is read once into a local; the switch only writes fields on it and never
        // swaps the object itself.
        MoveAnimationClone2 moveAnimationClone = this.target;
        // Each cast runs before the store, so a wrong-typed argument throws ClassCastException and
        // leaves the field unchanged, while null passes the cast and is stored.
        switch (this.opcode) {
            case 0:
                moveAnimationClone.startTangent = (Vector3) obj;
                return Unit.INSTANCE;
            case 1:
                moveAnimationClone.endTangent = (Vector3) obj;
                return Unit.INSTANCE;
            case 2:
                moveAnimationClone.tangentCurve = (Curve) obj;
                return Unit.INSTANCE;
            case 3:
                moveAnimationClone.arcPoint = (Vector3) obj;
                return Unit.INSTANCE;
            case 4:
                moveAnimationClone.arcCurve = (Curve) obj;
                return Unit.INSTANCE;
            case 5:
                moveAnimationClone.handleA = (Vector3) obj;
                return Unit.INSTANCE;
            case 6:
                moveAnimationClone.pivot = (Vector3) obj;
                return Unit.INSTANCE;
            case 7:
                moveAnimationClone.offsetA = (Vector3) obj;
                return Unit.INSTANCE;
            case 8:
                moveAnimationClone.offsetB = (Vector3) obj;
                return Unit.INSTANCE;
            case 9:
                moveAnimationClone.startPos = (Vector3) obj;
                return Unit.INSTANCE;
            case 10:
                moveAnimationClone.scratch = (Vector3) obj;
                return Unit.INSTANCE;
            case 11:
                moveAnimationClone.lastPosition = (Vector3) obj;
                return Unit.INSTANCE;
            case 12:
                moveAnimationClone.anchorB = (Vector3) obj;
                return Unit.INSTANCE;
            case 13:
                moveAnimationClone.axisPoint = (Vector3) obj;
                return Unit.INSTANCE;
            case 14:
                moveAnimationClone.axisOffset = (Vector3) obj;
                return Unit.INSTANCE;
            case 15:
                moveAnimationClone.peak = (Vector3) obj;
                return Unit.INSTANCE;
            case 16:
                moveAnimationClone.rest = (Vector3) obj;
                return Unit.INSTANCE;
            // This writes the animation's own field named target, not this setter's target field.
            case 17:
                moveAnimationClone.target = (Vector3) obj;
                return Unit.INSTANCE;
            case 18:
                moveAnimationClone.origin = (Vector3) obj;
                return Unit.INSTANCE;
            case 19:
                moveAnimationClone.endPos = (Vector3) obj;
                return Unit.INSTANCE;
            case 20:
                moveAnimationClone.curve = (Curve) obj;
                return Unit.INSTANCE;
            case 21:
                moveAnimationClone.anchorA = (Vector3) obj;
                return Unit.INSTANCE;
            // Every byte not matched above, including 22 and negatives, sets handleB, so adding a
            // field means adding a case ahead of this default.
            default:
                moveAnimationClone.handleB = (Vector3) obj;
                return Unit.INSTANCE;
        }
    }
}
