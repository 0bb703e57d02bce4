/*
 * Coroutine that builds its continuation from a lambda at construction and, on start, resumes it
 * through its interceptor with the unit value.
 */
package unnamed;

public final class SuspendLambdaRunner extends BaseCoroutine {
  public final ContinuationHandle continuation;

  public SuspendLambdaRunner(ContextData context, FieldWriter fieldWriter) {
    super(context, false);
    this.continuation = ((LambdaContinuation) fieldWriter).create(this, this);
  }

  @Override
  public final void onStart() {
    ContinuationHandle continuation = this.continuation;
    try {
      ClientFactoryImpl.resumeCancellable(CoroutineUtils.intercepted(continuation), UnitResult.instance);
    } catch (Throwable th) {
      // A failure is first recorded as the coroutine's failure result and then rethrown to the
      // caller.
      resumeWith(new FailureResult(th));
      throw th;
    }
  }
}
