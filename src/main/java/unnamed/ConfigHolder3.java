/*
 * A single mutable slot shared by reference. It starts null, and as it is Serializable, its value
 * must also be serializable for it to be written out.
 */
package unnamed;

/**
 * A mutable reference to one value (Kotlin's Ref.ObjectRef): lambdas and callbacks read and
 * replace {@link #value} of a holder they share with their creator.
 */
public class ConfigHolder3 implements java.io.Serializable {
    public Object value;
}
