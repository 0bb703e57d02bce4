/*
 * Looks up a key by testing for it first and only then fetching it. A key mapped to null therefore
 * still counts as found, and the null is passed on. The value is pushed into the accessor: a
 * ParseHandlers slot, a Kotlin one-argument function, or any object with a public set(Object)
 * method reached by reflection.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * A keyed table (C# Dictionary) with the TryGetValue-style lookup the animation bindings use.
 */
public final class ObjectMap extends AnimalDataEntry {
    /**
     * If key is present, hands its value to the accessor's setter and returns true; otherwise
     * returns false and leaves the accessor alone.
     */
    public boolean lookup(Object key, Object accessor) {
        if (!containsKey(key)) {
            return false;
        }
        Object value = get(key);
        if (accessor instanceof ParseHandlers) {
            ((ParseHandlers) accessor).set(value);
        } else if (accessor instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1) accessor).invoke(value);
        } else if (accessor != null) {
            try {
                // If the accessor has no public set(Object), or the reflective call fails, the
                // caller gets IllegalStateException instead of false.
                Method set = accessor.getClass().getMethod("set", Object.class);
                set.invoke(accessor, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }
}
