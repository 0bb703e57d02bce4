package unnamed;

/**
 * A mutable slot a callback writes its result into (the value field of ConfigHolder3).
 */
public class ValueRef extends ConfigHolder3 {
}
