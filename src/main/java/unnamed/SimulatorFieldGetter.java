/*
 * Acts as many accessors in one Function1, chosen by the kind byte fixed at construction. Kinds 0
 * to 4 and 6 to 7 read a SimulatorFighter field, 8 to 13 read a SimulatorFloorChunk field, and 14
 * and above read a SimulatorLogic field. Kind 5 instead maps an Integer to the fighter_state_t
 * entry whose value matches. Each field case calls obj.getClass() first, so a null argument throws
 * NullPointerException before the cast.
 */
package unnamed;

import dranonor.game.SimulatorFighter;
import dranonor.game.SimulatorFloorChunk;
import dranonor.game.SimulatorLogic;

import java.util.Iterator;

public final class SimulatorFieldGetter implements Function1 {
    /**
     * Selects the accessor and stays fixed for the object's lifetime.
     */
    public final byte kind;

    public SimulatorFieldGetter(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        // Each case number is bound to one field, so renumbering a case changes what every getter
        // built with that byte returns. Each case also reads a static of the target class, which
        // initializes that class before the cast.
        switch (this.kind) {
            case 0:
                FieldInfo[] fieldInfoArr = SimulatorFighter.delegatedProperties;
                obj.getClass();
                // The field is returned as stored, so primitive fields come back boxed.
                return ((SimulatorFighter) obj).team;
            case 1:
                FieldInfo[] fieldInfoArr2 = SimulatorFighter.delegatedProperties;
                obj.getClass();
                return ((SimulatorFighter) obj).health;
            case 2:
                FieldInfo[] fieldInfoArr3 = SimulatorFighter.delegatedProperties;
                obj.getClass();
                return ((SimulatorFighter) obj).positionX;
            case 3:
                FieldInfo[] fieldInfoArr4 = SimulatorFighter.delegatedProperties;
                obj.getClass();
                return ((SimulatorFighter) obj).positionZ;
            case 4:
                FieldInfo[] fieldInfoArr5 = SimulatorFighter.delegatedProperties;
                obj.getClass();
                return ((SimulatorFighter) obj).target;
            case 5:
                // Maps a raw state value to its fighter_state_t entry.
                i = ((Integer) obj).intValue();
                FieldInfo[] fieldInfoArr6 = SimulatorFighter.delegatedProperties;
                SimulatorFighter.fighter_state_t.Companion.getClass();
                // Scans the entries in order, and the first entry whose value equals i wins, so
                // duplicate values resolve to the earliest entry.
                Iterator iterator = SimulatorFighter.fighter_state_t.entries.iterator();
                SimulatorFighter.fighter_state_t fighterState = null;
                while (iterator.hasNext()) {
                    Object obj2 = iterator.next();
                    if (((SimulatorFighter.fighter_state_t) obj2).value == i) {
                        fighterState = (SimulatorFighter.fighter_state_t) obj2;
                        break;
                    }
                }
                if (fighterState == null) {
                    // An unmatched value, for example 42 when no entry has value 42, goes to
                    // Failures.invalidArgument with a message built from i by concatIntAndString.
                    Failures.invalidArgument(StringUtils.concatIntAndString(i, "fighter_state_t: "));
                }
                return fighterState;
            case 6:
                FieldInfo[] fieldInfoArr7 = SimulatorFighter.delegatedProperties;
                obj.getClass();
                return ((SimulatorFighter) obj).velocityX;
            case 7:
                FieldInfo[] fieldInfoArr8 = SimulatorFighter.delegatedProperties;
                obj.getClass();
                return ((SimulatorFighter) obj).velocityZ;
            case 8:
                // Cases 8 to 13 cast the argument to SimulatorFloorChunk.
                FieldInfo[] fieldInfoArr9 = SimulatorFloorChunk.fieldInfos;
                obj.getClass();
                return ((SimulatorFloorChunk) obj).virtualX;
            case 9:
                FieldInfo[] fieldInfoArr10 = SimulatorFloorChunk.fieldInfos;
                obj.getClass();
                return ((SimulatorFloorChunk) obj).virtualZ;
            case 10:
                FieldInfo[] fieldInfoArr11 = SimulatorFloorChunk.fieldInfos;
                obj.getClass();
                return ((SimulatorFloorChunk) obj).inView;
            case 11:
                FieldInfo[] fieldInfoArr12 = SimulatorFloorChunk.fieldInfos;
                obj.getClass();
                return ((SimulatorFloorChunk) obj).fighters;
            case 12:
                FieldInfo[] fieldInfoArr13 = SimulatorFloorChunk.fieldInfos;
                obj.getClass();
                return ((SimulatorFloorChunk) obj).offsetX;
            case 13:
                FieldInfo[] fieldInfoArr14 = SimulatorFloorChunk.fieldInfos;
                obj.getClass();
                return ((SimulatorFloorChunk) obj).offsetZ;
            case 14:
                // Cases 14 onward cast the argument to SimulatorLogic, and it need not be
                // SimulatorLogic.instance.
                SimulatorLogic simulatorLogic = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).particlePrefabQuads;
            case 15:
                SimulatorLogic simulatorLogic2 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).maxVirtualW;
            case 16:
                SimulatorLogic simulatorLogic3 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).chunkOffsetX;
            case 17:
                SimulatorLogic simulatorLogic4 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).chunkOffsetZ;
            case 18:
                SimulatorLogic simulatorLogic5 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).moveData;
            case 19:
                SimulatorLogic simulatorLogic6 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).focusChunkX;
            case 20:
                SimulatorLogic simulatorLogic7 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).team1Count;
            case 21:
                SimulatorLogic simulatorLogic8 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).prefab;
            case 22:
                SimulatorLogic simulatorLogic9 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).team2Count;
            case 23:
                SimulatorLogic simulatorLogic10 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).team1Spawned;
            case 24:
                SimulatorLogic simulatorLogic11 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).team2Spawned;
            case 25:
                SimulatorLogic simulatorLogic12 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).fpsText;
            case 26:
                SimulatorLogic simulatorLogic13 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).fighterContainer;
            case 27:
                SimulatorLogic simulatorLogic14 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).projectilePrefab;
            case 28:
                SimulatorLogic simulatorLogic15 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).particleMaterial;
            default:
                // The default covers 29 and every unlisted value, including negative bytes, so any
                // kind outside 0 to 28 reads focusChunkZ.
                SimulatorLogic simulatorLogic16 = SimulatorLogic.instance;
                obj.getClass();
                return ((SimulatorLogic) obj).focusChunkZ;
        }
    }
}
