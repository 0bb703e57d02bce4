// Stand-in for kotlinx-coroutines' close handler of a producer: resumes the waiting task.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CloseHandler implements Function1<Throwable, kotlin.Unit> {
    public final CancellableTask task;

    public CloseHandler(CancellableTask task) {
        this.task = task;
    }

    @Override
    public kotlin.Unit invoke(Throwable cause) {
        // Sets state only; kotlinx resumes the continuation.
        task.state = kotlin.Unit.INSTANCE;
        return kotlin.Unit.INSTANCE;
    }
}
