/*
 * Adds no behaviour: constructing one only passes the component class to ComponentTypeRef.
 */
package unnamed;

import kotlin.reflect.KClass;

/**
 * Reference field type (another name for {@link ComponentTypeRef}).
 */
public class ComponentFieldType extends ComponentTypeRef {
    public ComponentFieldType(KClass componentType) {
        super(componentType);
    }
}
