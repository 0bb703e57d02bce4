/*
 * Describes a list field by its element type and by the function that makes its starting list,
 * under the type name "list"; both factory fields hold the same object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Field type of a list ({@code ArrayList}): the element type and the factory of the empty list.
 */
public class ListFieldType extends FieldType {
    public final FieldType elementType;
    public final Function0 factory;
    /** The same factory, under the name the copier reads. */
    public final Function0 listFactory;

    public ListFieldType(FieldType elementType, Function0 factory) {
        super("list");
        this.elementType = elementType;
        this.factory = factory;
        this.listFactory = factory;
    }
}
