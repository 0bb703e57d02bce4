/*
 * An array field type whose typeName is "array"; arrayFactory is called with a size to allocate
 * the array that elementType values fill.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Field type of an array: the element type and the factory that makes an array of a given size.
 */
public class FieldMapper extends FieldType {
    public final FieldType elementType;
    public final Function1 arrayFactory;

    public FieldMapper(FieldType elementType, Function1 arrayFactory) {
        super("array");
        this.elementType = elementType;
        this.arrayFactory = arrayFactory;
    }
}
