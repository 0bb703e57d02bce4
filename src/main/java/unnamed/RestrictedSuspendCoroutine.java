/*
 * Base for continuations that must run in the empty coroutine context. The constructor fails for
 * any other parent context, and getContext always reports the empty one.
 */
package unnamed;

public abstract class RestrictedSuspendCoroutine extends ContinuationImpl {
    public RestrictedSuspendCoroutine(Continuation continuation) {
        super(continuation);
        if (!(continuation == null || continuation.getContext() == EmptyCoroutineContext.INSTANCE)) {
            Errors.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
