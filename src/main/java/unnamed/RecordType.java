/*
 * FieldType tagged "struct" that carries the factory used to create a fresh Record for a nested
 * field.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Field type of a serializable struct: {@code factory} makes a fresh {@link Record}, whose own
 * field descriptors are then read or copied one by one.
 */
public class RecordType extends FieldType {
    public final Function0 factory;

    public RecordType(Function0 factory) {
        super("struct");
        this.factory = factory;
    }
}
