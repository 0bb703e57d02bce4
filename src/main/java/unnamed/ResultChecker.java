/*
 * Coroutine step that hands its input to MeasurementServiceBase.j, then returns that same input.
 */
package unnamed;

public final class ResultChecker extends RestrictedSuspendCoroutine {
    public ResultChecker(qj continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MeasurementServiceBase.j(obj);
        return obj;
    }
}
