/*
 * Adds no behaviour: the element type and the list factory go unchanged to ListFieldType's
 * constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * List field type (another name for {@link ListFieldType}).
 */
public class ComponentListType extends ListFieldType {
    public ComponentListType(FieldType elementType, Function0 factory) {
        super(elementType, factory);
    }
}
