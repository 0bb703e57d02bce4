package unnamed;

/**
 * Two-argument call (another name for {@link TwoArgFunction}).
 */
public interface FieldWriter extends TwoArgFunction {
}
