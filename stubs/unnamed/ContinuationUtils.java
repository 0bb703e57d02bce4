// Stand-in for kotlin.coroutines.intrinsics' intercepted().
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContinuationUtils {
    /**
     * Unlike Kotlin's intercepted(), this never asks the context's ContinuationInterceptor for a
     * dispatching wrapper, so resumeWith runs the continuation at once on the caller's thread.
     */
    public static Resumable intercepted(Continuation<Object> continuation) {
        if (continuation instanceof Resumable) {
            return (Resumable) continuation;
        }
        return new Resumable() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
