/*
 * Returns the box's current value on each call rather than a copy taken at construction, so later
 * writes through the setter are seen.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads an ObjectBox (the getter half of a ParseHandlers).
 */
public final class ObjectBoxGetter implements Function0<Object> {
    public final ObjectBox box;
    public final byte kind;

    public ObjectBoxGetter(ObjectBox box, byte kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return box.value;
    }
}
