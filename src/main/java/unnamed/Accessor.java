/*
 * Wraps a getter and setter pair so it can be passed wherever a one-argument function is expected:
 * calling it stores the value through the setter and returns Unit. Both get and set pick the call
 * form at run time from the function's type. The receiver goes only to a one-parameter getter or a
 * two-parameter setter.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A property reference made of a getter and a setter, optionally bound to a receiver: get() reads
 * through the getter, invoke(value) writes through the setter (so a lookup can hand it its result).
 * A getter is a Function0, or a Function1 taking the receiver; a setter is a Function1 taking the
 * value, or a Function2 taking the receiver and the value.
 */
public class Accessor implements Function1<Object, Object> {
    public final Object getter;
    public final Object setter;
    public final Object receiver;
    public final byte kind;

    public Accessor(Object getter, Object setter, Object receiver, byte kind) {
        this.getter = getter;
        this.setter = setter;
        this.receiver = receiver;
        this.kind = kind;
    }

    public Object get() {
        if (getter instanceof Function0) {
            return ((Function0<?>) getter).invoke();
        }
        // Any getter that is not a Function0 is cast to Function1, so a getter of another shape
        // throws ClassCastException here.
        return ((Function1<Object, ?>) getter).invoke(receiver);
    }

    public void set(Object value) {
        if (setter instanceof Function2) {
            ((Function2<Object, Object, ?>) setter).invoke(receiver, value);
        } else {
            ((Function1<Object, ?>) setter).invoke(value);
        }
    }

    @Override
    public Object invoke(Object value) {
        set(value);
        return kotlin.Unit.INSTANCE;
    }
}
