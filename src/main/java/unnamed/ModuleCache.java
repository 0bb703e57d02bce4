/*
 * Holds one static HashMap that every user of ModuleCache.cache shares.
 */
package unnamed;

import java.util.HashMap;

public abstract class ModuleCache {
    public static final HashMap cache = new HashMap();
}
