/*
 * Acts as a Kotlin callback that stores whatever value it receives into the holder's value field,
 * replacing any earlier value. kind is stored but not consulted by invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Writes the value it is given into its slot.
 */
public final class ValueSetter implements Function1<Object, kotlin.Unit> {
    public final ValueRef holder;
    public final int kind;

    public ValueSetter(ValueRef holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(Object value) {
        holder.value = value;
        return kotlin.Unit.INSTANCE;
    }
}
