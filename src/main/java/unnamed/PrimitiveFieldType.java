/*
 * Gives the float and bool field types a second access path; both constants are the very FieldType
 * instances, not new ones.
 */
package unnamed;

/**
 * The primitive field types of script bindings.
 */
public final class PrimitiveFieldType {
    public static final FieldType FLOAT = FieldType.FLOAT;
    public static final FieldType BOOL = FieldType.BOOL;

    private PrimitiveFieldType() {
    }
}
