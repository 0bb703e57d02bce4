/*
 * Overwrites the box's value and returns `Unit.INSTANCE`; with an `ObjectBoxGetter` on the same
 * box, the next read sees this write.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Writes an ObjectBox (the setter half of a ParseHandlers).
 */
public final class ObjectBoxSetter implements Function1<Object, kotlin.Unit> {
    public final ObjectBox box;
    public final byte kind;

    public ObjectBoxSetter(ObjectBox box, byte kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(Object value) {
        box.value = value;
        return kotlin.Unit.INSTANCE;
    }
}
