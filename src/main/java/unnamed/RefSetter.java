/*
 * Function0 that returns whatever the holder's value field contains at call time, so it always
 * reflects the latest write.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads a ValueHolder (the getter half of a lookup accessor).
 */
public final class RefSetter implements Function0<Object> {
    public final ValueHolder holder;
    public final byte kind;

    public RefSetter(ValueHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return holder.value;
    }
}
