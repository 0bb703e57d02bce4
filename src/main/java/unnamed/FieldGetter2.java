/*
 * Lets one class act as many Function objects, each reading a single field chosen by a byte
 * opcode. invoke casts its argument to the owner type for that opcode and returns one field.
 * Opcodes 0 to 6 read CloudSavePayload, 7 to 26 read Battle3DController, and 28 and above read
 * BattleController. Opcode 27 instead treats the argument as an Integer length and builds a
 * GameObject array of that size. Every field-reading branch first touches the owner's static
 * field, then calls getClass on the argument, and only then casts.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.game.BackupControl;
import dranonor.game.Battle3DController;
import dranonor.game.BattleController;

final public class FieldGetter2 implements Function {
    /**
     * Set once by the constructor, so a given getter always takes the same branch. Bytes run from
     * -128 to 127, and any value outside 0 to 28, negatives included, falls to the default branch.
     */
    public final byte opcode;

    public FieldGetter2(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    final public Object invoke(Object instance) {
        // Example: opcode 9 returns targetPosition of the Battle3DController passed in. Opcode 29
        // or -1 lands in default and returns secondaryValue of a BattleController.
        switch (opcode) {
            case 0: {
                // Reading this static array makes the JVM initialize CloudSavePayload before its
                // field is read. The static instance reads in the later cases do the same for
                // their classes.
                FieldSerializer[] serializers = BackupControl.CloudSavePayload.serializers;
                // getClass throws NullPointerException on a null argument here, before the cast,
                // since a cast by itself would let null through.
                instance.getClass();
                return ((BackupControl.CloudSavePayload) instance).firstValue;
            }
            case 1: {
                FieldSerializer[] serializers = BackupControl.CloudSavePayload.serializers;
                instance.getClass();
                return ((BackupControl.CloudSavePayload) instance).secondValue;
            }
            case 2: {
                FieldSerializer[] serializers = BackupControl.CloudSavePayload.serializers;
                instance.getClass();
                return ((BackupControl.CloudSavePayload) instance).thirdValue;
            }
            case 3: {
                FieldSerializer[] serializers = BackupControl.CloudSavePayload.serializers;
                instance.getClass();
                return ((BackupControl.CloudSavePayload) instance).fourthValue;
            }
            case 4: {
                FieldSerializer[] serializers = BackupControl.CloudSavePayload.serializers;
                instance.getClass();
                return ((BackupControl.CloudSavePayload) instance).fifthValue;
            }
            case 5: {
                FieldSerializer[] serializers = BackupControl.CloudSavePayload.serializers;
                instance.getClass();
                return ((BackupControl.CloudSavePayload) instance).sixthValue;
            }
            case 6: {
                FieldSerializer[] serializers = BackupControl.CloudSavePayload.serializers;
                instance.getClass();
                return ((BackupControl.CloudSavePayload) instance).seventhValue;
            }
            case 7: {
                // From here through case 26 the argument must be a Battle3DController. Any other
                // type throws ClassCastException at the cast.
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).shadows;
            }
            case 8: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).zoomObject;
            }
            case 9: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).targetPosition;
            }
            case 10: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).defaultMaterial;
            }
            case 11: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).isActive;
            }
            case 12: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).alternateMaterial;
            }
            case 13: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).enemy1Object;
            }
            case 14: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).angle;
            }
            case 15: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).enemy2Object;
            }
            case 16: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).enemy3Object;
            }
            case 17: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).ally1Object;
            }
            case 18: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).billboardRoot;
            }
            case 19: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).ally2Object;
            }
            case 20: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).ally3Object;
            }
            case 21: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).cameraOffsetZ;
            }
            case 22: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).cameraOffsetY;
            }
            case 23: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).orbitRadius;
            }
            case 24: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).followTargets;
            }
            case 25: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).sortElements;
            }
            case 26: {
                Battle3DController controller = Battle3DController.instance;
                instance.getClass();
                return ((Battle3DController) instance).hitSplats;
            }
            case 27: {
                // Here the argument is a length, not an owner. A null argument throws
                // NullPointerException on unboxing, and a non-Integer throws ClassCastException.
                int size = (Integer) instance;
                BattleController controller = BattleController.instance;
                // A negative size throws NegativeArraySizeException at this allocation, before the
                // loop.
                GameObject[] array = new GameObject[size];
                int i = 0;
                // For size 0 the guard skips the loop and an empty array is returned. For size 3
                // the loop writes null to indexes 0, 1 and 2 and stops when i reaches 3. New array
                // slots already hold null, so the result equals a freshly allocated array.
                if(size > 0) {
                    while(true) {
                        array[i++] = null;
                        if(i >= size)
                            break;
                    }
                }
                return array;
            }
            case 28: {
                // Case 28 and the default read BattleController fields. Reading the static
                // instance initializes that class first.
                BattleController controller = BattleController.instance;
                instance.getClass();
                return ((BattleController) instance).primaryValue;
            }
            // Catches opcode 29 and every other unmatched byte, so any such opcode expects a
            // BattleController.
            default: {
                BattleController controller = BattleController.instance;
                instance.getClass();
                return ((BattleController) instance).secondaryValue;
            }
        }
    }
}
