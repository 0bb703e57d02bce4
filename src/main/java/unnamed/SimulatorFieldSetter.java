package unnamed;

import dranonor.game.SimulatorFloorChunk;

import kotlin.jvm.functions.Function2;

/**
 * Writes one bound field of a SimulatorFloorChunk; kind selects the field.
 */
public final class SimulatorFieldSetter implements Function2<Object, Object, Object> {
    public final byte kind;

    public SimulatorFieldSetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        SimulatorFloorChunk c = (SimulatorFloorChunk) target;
        switch (kind) {
            case 25: c.chunkX = (Integer) value; break;
            case 26: c.chunkZ = (Integer) value; break;
            case 27: c.inView = (Boolean) value; break;
            case 28: c.fighters = (ModCountArrayList) value; break;
            default: c.offsetX = (Integer) value; break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
