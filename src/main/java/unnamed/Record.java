/*
 * Contract for serializable structs: each one returns the descriptors of its own fields.
 */
package unnamed;

/**
 * A serializable struct: lists its field descriptors.
 */
public interface Record {
    FieldInfo[] fields();
}
