/*
 * Callback contract for filling a request builder from a parameter map.
 */
package unnamed;

import java.util.Map;

public interface ParamPopulator {
    void populate(Object requestBuilder, Map params);
}
