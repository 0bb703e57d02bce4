/*
 * Ignores the object it is handed and instead has the delegate fill the map using the fixed target
 * object.
 */
package unnamed;

import java.util.Map;

public final class DelegatingWriter implements ParamPopulator {
    public final SchemaSource target;
    public final ParamPopulator delegate;

    public DelegatingWriter(SchemaSource target, ParamPopulator delegate) {
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void populate(Object obj, Map map) {
        delegate.populate(target, map);
    }
}
