/*
 * Passes its message to the base builder constructor and adds nothing else.
 */
package unnamed;

public final class WrappedFutureTask extends GeneratedBuilderBase {
    public WrappedFutureTask(wf4 message) {
        super(message);
    }
}
