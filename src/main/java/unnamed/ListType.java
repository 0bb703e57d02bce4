/*
 * Adds nothing to ListFieldType and passes both arguments straight through.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * List field type (another name for {@link ListFieldType}).
 */
public class ListType extends ListFieldType {
    public ListType(FieldType elementType, Function0 factory) {
        super(elementType, factory);
    }
}
