/*
 * Function2 that writes a value into one field of a simulator object, with the kind byte choosing
 * both the target class and the field.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.Material;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.SimulatorFloorChunk;
import dranonor.game.SimulatorLogic;

import kotlin.jvm.functions.Function2;

/**
 * Writes one bound field of SimulatorLogic (kinds below 25) or of a SimulatorFloorChunk; kind
 * selects the field. SimulatorLogic's bounce height has no field of its own and is ignored.
 */
public final class SimulatorFieldSetter implements Function2<Object, Object, Object> {
    public final byte kind;

    public SimulatorFieldSetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        // Kinds below 25, negative ones included, cast the target to SimulatorLogic; from 25
        // upward the target must be a SimulatorFloorChunk, or the cast throws.
        if (kind < 25) {
            SimulatorLogic s = (SimulatorLogic) target;
            switch (kind) {
                // Values arrive boxed, so a value of the wrong class throws ClassCastException at
                // the cast.
                case 1: s.viewportW = (Integer) value; break;
                case 2: s.particlePrefabQuads = (GameObject) value; break;
                case 3: s.maxVirtualW = (Integer) value; break;
                case 4: s.chunkOffsetX = (Integer) value; break;
                case 5: s.chunkOffsetZ = (Integer) value; break;
                case 7: s.team1Count = (Integer) value; break;
                case 8: s.team2Count = (Integer) value; break;
                case 9: s.team1Spawned = (Integer) value; break;
                case 10: s.team2Spawned = (Integer) value; break;
                case 11: s.focusChunkX = (Integer) value; break;
                case 12: s.fpsText = (TextMeshProUGUI) value; break;
                case 13: s.prefab = (GameObject) value; break;
                case 14: s.fighterContainer = (GameObject) value; break;
                case 15: s.projectilePrefab = (GameObject) value; break;
                case 16: s.particleMaterial = (Material) value; break;
                case 17: s.focusChunkZ = (Integer) value; break;
                case 18: s.viewportForward = (Integer) value; break;
                case 19: s.viewportBack = (Integer) value; break;
                // Kinds 0, 6, 20 to 24 and negative kinds land here and write nothing.
                default: break;
            }
            return kotlin.Unit.INSTANCE;
        }
        SimulatorFloorChunk c = (SimulatorFloorChunk) target;
        switch (kind) {
            case 25: c.chunkX = (Integer) value; break;
            case 26: c.chunkZ = (Integer) value; break;
            case 27: c.inView = (Boolean) value; break;
            // The list is stored by reference, so later changes to it are visible through the
            // chunk.
            case 28: c.fighters = (ModCountArrayList) value; break;
            // Every kind from 29 upward writes offsetX, so an out-of-range kind overwrites that
            // field instead of being ignored.
            default: c.offsetX = (Integer) value; break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
