/*
 * Writes whatever value it is invoked with into the shared ConfigHolder3, so every other holder of
 * that same object sees the new value, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stores the found value into a ConfigHolder3 (the setter half of a dictionary lookup's
 * ParseHandlers).
 */
public final class ClearHolderLambda implements Function1<Object, kotlin.Unit> {
    public final ConfigHolder3 holder;
    public final byte kind;

    public ClearHolderLambda(ConfigHolder3 holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(Object value) {
        holder.value = value;
        return kotlin.Unit.INSTANCE;
    }
}
