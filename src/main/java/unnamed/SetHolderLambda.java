/*
 * Function0 that returns the holder's current value on each call, so it sees later writes; the
 * kind byte is stored but not read here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads a ConfigHolder3 (the getter half of a dictionary lookup's ParseHandlers).
 */
public final class SetHolderLambda implements Function0<Object> {
    public final ConfigHolder3 holder;
    public final byte kind;

    public SetHolderLambda(ConfigHolder3 holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return holder.value;
    }
}
