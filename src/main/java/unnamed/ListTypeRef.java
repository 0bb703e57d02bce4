/*
 * Behaves exactly like ListFieldType, forwarding the element type and factory unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * List field type (another name for {@link ListFieldType}).
 */
public class ListTypeRef extends ListFieldType {
    public ListTypeRef(FieldType elementType, Function0 factory) {
        super(elementType, factory);
    }
}
