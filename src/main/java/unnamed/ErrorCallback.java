/*
 * A Function1 that stores into its BooleanBox whether the reported value is Boolean.TRUE; a
 * FlagCallback on the same box reads it back.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Writes a BooleanBox (the setter half of a ParseHandlers: loaders report TRUE or FALSE here).
 */
public final class ErrorCallback implements Function1<Object, kotlin.Unit> {
    public final BooleanBox box;
    public final byte kind;

    public ErrorCallback(BooleanBox box, byte kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(Object value) {
        // Null, FALSE and any non-Boolean value all store false.
        box.value = Boolean.TRUE.equals(value);
        return kotlin.Unit.INSTANCE;
    }
}
