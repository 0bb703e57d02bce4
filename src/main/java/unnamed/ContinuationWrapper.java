/*
 * Adds nothing to WrapperBase; it only passes the given state to its constructor.
 */
package unnamed;

public final class ContinuationWrapper extends WrapperBase {

    public ContinuationWrapper(WrapperState state) {
        super(state);
    }
}
