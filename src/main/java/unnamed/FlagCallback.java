/*
 * Returns the BooleanBox's current value on each call, so it sees every later write an
 * ErrorCallback makes to the same box.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads a BooleanBox (the getter half of a ParseHandlers: the loaded flag).
 */
public final class FlagCallback implements Function0<Object> {
    public final BooleanBox box;
    public final byte kind;

    public FlagCallback(BooleanBox box, byte kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return box.value;
    }
}
