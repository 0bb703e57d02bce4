/*
 * Turns lifecycle-style callbacks into results on a ResultSink. onStart reports STARTED, and the
 * first cancel or result code reports TERMINATED; the other callbacks do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultCallbackListener implements CallbackListener {
    public final ResultSink listener;
    /**
     * Set by every onResultCode, even after termination has already been reported.
     */
    public final AtomicBoolean resultReceived;
    /**
     * Once set, later cancel or result calls send nothing more.
     */
    public final AtomicBoolean terminated;

    public ResultCallbackListener(ResultSink listener) {
        this.listener = listener;
        this.resultReceived = new AtomicBoolean(false);
        this.terminated = new AtomicBoolean(false);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
        // Not guarded, so every onStart call reports STARTED again.
        listener.setResult(AdErrorCode.STARTED);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onCancel() {
        if (!terminated.get()) {
            terminated.set(true);
            listener.setResult(RequestFlags.TERMINATED);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResultCode(int result) {
        // The result value itself is not forwarded; the sink only ever receives TERMINATED.
        resultReceived.set(true);
        if (!terminated.get()) {
            terminated.set(true);
            listener.setResult(RequestFlags.TERMINATED);
        }
    }
}
