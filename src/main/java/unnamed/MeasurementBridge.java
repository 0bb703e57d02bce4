/*
 * Adapts Android's MeasurementManager to continuation-style calls. Each method wraps the caller's
 * intercepted continuation in a CancellableContinuation and makes it cancellable. The platform
 * call then gets a DispatchExecutor and a ContinuationCallback that resumes that continuation. The
 * method returns the continuation's current result, which is either the suspension marker or a
 * finished value. The manager comes from the context once, in the constructor, and is shared by
 * all calls.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementBridge extends MeasurementServiceBase {
    public final MeasurementManager manager;

    public MeasurementBridge(Context context) {
        super();
        Object systemService = context.getSystemService(MeasurementManager.class);
        // getSystemService returns null where the service is not offered, and getClass turns that
        // into an immediate NullPointerException during construction.
        systemService.getClass();
        this.manager = (MeasurementManager) systemService;
    }

    public Object getMeasurementApiStatus(Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, CoroutineUtils.intercepted(continuation));
        // Cancellability is set up before the callback is handed to the manager, so a cancellation
        // during the platform call is seen.
        cancellableContinuation.initCancellability();
        this.manager.getMeasurementApiStatus(new DispatchExecutor((byte) 1), new ContinuationCallback(cancellableContinuation));
        // The result is passed back unchanged: either COROUTINE_SUSPENDED or a value already
        // delivered through the callback.
        return cancellableContinuation.getResult();
    }

    public Object registerWebSource(WebSourceRequest webSourceRequest, Continuation continuation) {
        new CancellableContinuation(1, CoroutineUtils.intercepted(continuation)).initCancellability();
        MeasurementUnsupported.prepareWebSource();
        // Always fails with a NullPointerException.
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequest webTriggerRequest, Continuation continuation) {
        new CancellableContinuation(1, CoroutineUtils.intercepted(continuation)).initCancellability();
        MeasurementUnsupported.prepareWebTrigger();
        // Always fails with a NullPointerException.
        throw null;
    }

    public Object deleteRegistrations(DeletionRequest deletionRequest, Continuation continuation) {
        new CancellableContinuation(1, CoroutineUtils.intercepted(continuation)).initCancellability();
        // Always fails with a NullPointerException.
        throw null;
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, CoroutineUtils.intercepted(continuation));
        cancellableContinuation.initCancellability();
        this.manager.registerSource(uri, inputEvent, new DispatchExecutor((byte) 1), new ContinuationCallback(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        // Only the suspension marker is passed through, and any finished value is replaced by
        // Unit.INSTANCE, so callers never see the platform's own result.
        if (result == CoroutineSuspended.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object registerTrigger(Uri uri, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, CoroutineUtils.intercepted(continuation));
        cancellableContinuation.initCancellability();
        this.manager.registerTrigger(uri, new DispatchExecutor((byte) 1), new ContinuationCallback(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSuspended.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
