/*
 * ComponentTypeRef subclass that adds nothing; the component class goes straight to the parent
 * constructor.
 */
package unnamed;

import kotlin.reflect.KClass;

/**
 * Reference field type (another name for {@link ComponentTypeRef}).
 */
public class ReferenceType extends ComponentTypeRef {
    public ReferenceType(KClass componentType) {
        super(componentType);
    }
}
