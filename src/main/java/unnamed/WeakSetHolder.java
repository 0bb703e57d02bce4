/*
 * Its static initializer, run once when the class is initialized, creates a set backed by a
 * WeakHashMap, so any elements would be held weakly.
 */
package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSetHolder {

    static {
        Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    }

}
