package unnamed;

/**
 * One-argument call (another name for {@link Function}).
 */
public interface ObjectFunction extends Function {
}
