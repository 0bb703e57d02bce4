package unnamed;

import kotlin.reflect.KClass;

/**
 * Reference field type (another name for {@link ComponentTypeRef}).
 */
public class AutoInstObject extends ComponentTypeRef {
    public AutoInstObject(KClass componentType) {
        super(componentType);
    }
}
