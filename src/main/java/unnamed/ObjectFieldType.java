/*
 * Adds nothing to `ComponentTypeRef`; the constructor just passes the component `KClass` to the
 * superclass.
 */
package unnamed;

import kotlin.reflect.KClass;

/**
 * Reference field type (another name for {@link ComponentTypeRef}).
 */
public class ObjectFieldType extends ComponentTypeRef {
    public ObjectFieldType(KClass componentType) {
        super(componentType);
    }
}
