/*
 * Holds an immutable pair of a ClassRef and its name; both fields are public and set once.
 */
package unnamed;

/** A type with its name, as scripts compare an object's class by name. */
public final class TypeName {
    public final ClassRef type;
    public final String name;

    public TypeName(ClassRef type, String name) {
        this.type = type;
        this.name = name;
    }
}
