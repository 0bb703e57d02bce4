package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Reads a bound SimulatorLogic setting that has no field of its own (viewport sizes): always 0.
 */
public final class fake implements Function1<Object, Object> {
    public final byte kind;

    public fake(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target) {
        return 0;
    }
}
