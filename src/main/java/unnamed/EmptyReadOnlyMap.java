/*
 * Exposes Collections.emptyMap as a raw Map constant; the class itself has no instances.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The shared empty read-only map (kotlin EmptyMap). */
public final class EmptyReadOnlyMap {
    private EmptyReadOnlyMap() {
    }

    public static final Map INSTANCE = Collections.emptyMap();
}
