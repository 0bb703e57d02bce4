/*
 * Adds no behaviour; the factory goes straight to RecordType's constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Struct field type (another name for {@link RecordType}).
 */
public class ObjectType extends RecordType {
    public ObjectType(Function0 factory) {
        super(factory);
    }
}
