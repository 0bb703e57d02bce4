/*
 * Routes reads and writes of the slot independently. get uses the getter when one is present, else
 * the stored value; set uses the setter when one is present, else overwrites the stored value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A by-reference slot (C# ref/out argument): reads go through the getter, writes through the
 * setter. Without them the slot holds its own value (the third constructor argument).
 */
public class ParseHandlers<T> {
    public final Function0<? extends T> getter;
    public final Function1<? super T, ?> setter;
    public Object stored;
    public final byte kind;

    public ParseHandlers(Function0<? extends T> getter, Function1<? super T, ?> setter, Object value, byte kind) {
        this.getter = getter;
        this.setter = setter;
        this.stored = value;
        this.kind = kind;
    }

    /** GMA's reward event under this renamed name (ErrorReporter): the reward item is the value. */
    public ParseHandlers(RewardItem reward, String tag, String message, byte kind) {
        // Tag and message are dropped; the reward becomes the stored value with no getter or
        // setter, so get returns it.
        this(null, null, reward, kind);
    }

    public ParseHandlers(Function0<? extends T> getter, Function1<? super T, ?> setter) {
        this(getter, setter, null, (byte) 5);
    }

    @SuppressWarnings("unchecked")
    public final T get() {
        return getter != null ? getter.invoke() : (T) stored;
    }

    public final T getValue() { return get(); }

    public final T value() { return get(); }

    public final void setValue(T v) { set(v); }

    public final void set(T v) {
        // With a getter but no setter, a set lands in stored while get keeps reading the getter.
        if (setter != null) setter.invoke(v);
        else stored = v;
    }
}
