// Stand-in for the Play Games SDK's renamed API manager (GamesApiManager): it holds the
// authentication state, the client and the pending sign-in source, and completes sign-in tasks.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public class ResolutionHandler {
    public final AtomicReference authState = new AtomicReference();
    public final AtomicReference clientRef = new AtomicReference();
    public final AtomicReference sourceRef = new AtomicReference(new TaskCompletionSource());
    public final Object client;

    public ResolutionHandler(Object client) {
        this.client = client;
        clientRef.set(client);
    }

    /** The authentication task of the client: completes when the pending source does. */
    public static Task bind(Object client, TaskCompletionSource source) {
        return source.getTask();
    }

    public void succeed(TaskCompletionSource source, Object result) {
        source.trySetResult(result);
    }

    public void fail(TaskCompletionSource source, int statusCode, Object resolution, boolean canRetry, boolean report) {
        source.trySetException(new IllegalStateException("Play Games sign-in failed: " + statusCode));
    }
}
