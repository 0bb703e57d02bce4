package unnamed;

import dranonor.game.SimulatorLogic;

import kotlin.jvm.functions.Function1;

/**
 * Reads one bound field of SimulatorLogic; kind selects the field (see SimulatorLogic.fieldInfos).
 */
public final class instructed implements Function1<Object, Object> {
    public final byte kind;

    public instructed(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target) {
        SimulatorLogic s = (SimulatorLogic) target;
        switch (kind) {
            case 14: return s.particlePrefabQuads;
            case 15: return s.maxVirtualW;
            case 16: return s.chunkOffsetX;
            case 17: return s.chunkOffsetZ;
            case 19: return s.focusChunkX;
            case 20: return s.team1Count;
            case 21: return s.prefab;
            case 22: return s.team2Count;
            case 23: return s.team1Spawned;
            case 24: return s.team2Spawned;
            case 25: return s.fpsText;
            case 26: return s.fighterContainer;
            case 27: return s.projectilePrefab;
            case 28: return s.particleMaterial;
            case 29: return s.focusChunkZ;
            default: return 0f;
        }
    }
}
