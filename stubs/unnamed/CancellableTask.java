// Stand-in for kotlinx-coroutines' CancellableContinuationImpl: holds the outcome state of a suspended call.
package unnamed;

public class CancellableTask {
    public final int resumeMode;
    public final Resumable delegate;
    public volatile Object state;

    public CancellableTask(int resumeMode, Resumable delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    public void initCancellability() {
    }

    public Object getResult() {
        Object current = state;
        // A failure state is returned as is; kotlinx's getResult throws its exception instead.
        return current != null ? current : SuspendMarker.COROUTINE_SUSPENDED;
    }

    public Object takeState() {
        return state;
    }

    public Throwable exceptionalResultOf(Object state) {
        return state instanceof FailureResult ? ((FailureResult) state).exception : null;
    }

    public Object successfulResultOf(Object state) {
        return state;
    }
}
