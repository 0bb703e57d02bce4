/*
 * Builds delegates as value-like lists: combine and remove copy parts into new lists and never
 * change their arguments, so a delegate stored elsewhere keeps its calls. remove finds its target
 * through Bound's equality, while Multicast compares by identity, so removing a multicast from a
 * chain removes its members one by one. Invoking a Multicast calls each part in order and returns
 * the last result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * C#-style delegates for the log handler: a delegate made for (target, method name) equals every
 * other one made for the same pair, so remove finds it; combine chains delegates and calls them
 * in order.
 */
public final class DelegateUtil {
    public static final DelegateUtil INSTANCE = new DelegateUtil();

    private DelegateUtil() {
    }

    /** A delegate to target's method, run through the given call. */
    public Bound create(Object target, String method, Object call) {
        return new Bound(target, method, call);
    }

    public static Object combine(Object a, Object b) {
        if (a == null) return b;
        if (b == null) return a;
        // Flattening keeps chains one level deep: combining (A, B) with C gives (A, B, C), not a
        // nested pair.
        List<Object> all = parts(a);
        all.addAll(parts(b));
        return new Multicast(all);
    }

    /** Removes b's last occurrence from a; null once nothing is left. */
    public static Object remove(Object a, Object b) {
        // Removing from null, or removing null, returns a unchanged.
        if (a == null || b == null) return a;
        List<Object> all = parts(a);
        for (Object part : parts(b)) {
            // lastIndexOf uses Bound.equals, so it matches a delegate made separately for the same
            // target and method; if a holds A, B, A and b is A, the result is A, B.
            int i = all.lastIndexOf(part);
            if (i >= 0) all.remove(i);
        }
        if (all.isEmpty()) return null;
        // A single survivor is returned bare rather than wrapped, so a later remove of it yields
        // null.
        return all.size() == 1 ? all.get(0) : new Multicast(all);
    }

    private static List<Object> parts(Object d) {
        // Always returns a fresh ArrayList, so the caller can change it without touching the
        // delegate's own list; List.of rejects null, but combine and remove have already excluded
        // null.
        return d instanceof Multicast ? new ArrayList<>(((Multicast) d).parts) : new ArrayList<>(List.of(d));
    }

    @SuppressWarnings("unchecked")
    private static Object call(Object d, Object a, Object b, Object c) {
        // Every part must implement Function3; the cast is only checked when the call is made.
        return ((Function3<Object, Object, Object, Object>) d).invoke(a, b, c);
    }

    public static final class Bound implements ActionCallback {
        public final Object target;
        public final String method;
        public final Object call;

        Bound(Object target, String method, Object call) {
            this.target = target;
            this.method = method;
            this.call = call;
        }

        @Override
        public Object invoke(Object a, Object b, Object c) {
            return DelegateUtil.call(call, a, b, c);
        }

        @Override
        public boolean equals(Object o) {
            // Targets compare by identity and methods by name, and call is ignored, so two
            // delegates for the same pair are equal even when built with different calls.
            return o instanceof Bound && ((Bound) o).target == target && ((Bound) o).method.equals(method);
        }

        @Override
        public int hashCode() {
            // identityHashCode matches the identity comparison in equals, so equal delegates hash
            // alike.
            return System.identityHashCode(target) * 31 + method.hashCode();
        }
    }

    public static final class Multicast implements ActionCallback {
        public final List<Object> parts;

        Multicast(List<Object> parts) {
            this.parts = parts;
        }

        @Override
        public Object invoke(Object a, Object b, Object c) {
            // With no parts the result is null; otherwise only the last part's return value is
            // kept.
            Object last = null;
            for (Object p : parts) last = DelegateUtil.call(p, a, b, c);
            return last;
        }
    }
}
