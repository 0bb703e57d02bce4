/*
 * Holds a method's name, description text and parameter types; the varargs array is stored exactly
 * as passed in.
 */
package unnamed;

public final class MethodSignature {
    public final String name;
    public final String description;
    public final Class[] parameterTypes;

    public MethodSignature(String name, String desc, Class... parameters) {
        this.name = name;
        this.description = desc;
        this.parameterTypes = parameters;
    }
}
