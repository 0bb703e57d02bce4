/*
 * Same as FieldMapper: the constructor forwards element type and array factory unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Array field type (another name for {@link FieldMapper}).
 */
public class ArrayType extends FieldMapper {
    public ArrayType(FieldType elementType, Function1 arrayFactory) {
        super(elementType, arrayFactory);
    }
}
