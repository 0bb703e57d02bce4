/*
 * Reflective factory behind a one-argument function interface; kind is not consulted.
 */
package unnamed;

/**
 * Creates an instance of a class named by its Java name, through its no-argument constructor;
 * null if the class cannot be found or made.
 */
public final class ClassCreator implements UnaryFunction {
    public final byte kind;

    public ClassCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object className) {
        try {
            // A non-String argument, an unknown class, a missing or inaccessible no-argument
            // constructor, or a constructor that throws all yield null.
            return Class.forName((String) className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
