package unnamed;

/**
 * One-argument call (another name for {@link Function}).
 */
public interface Invokable extends Function {
}
