/*
 * Function1 that writes the value it receives into the holder's value field and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stores a looked-up value into a ValueHolder (the setter half of a lookup accessor).
 */
public final class RefGetter implements Function1<Object, kotlin.Unit> {
    public final ValueHolder holder;
    public final byte kind;

    public RefGetter(ValueHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(Object value) {
        // This write is what any later reader of the same holder will see; the kind byte is not
        // read here.
        holder.value = value;
        return kotlin.Unit.INSTANCE;
    }
}
