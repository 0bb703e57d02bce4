/*
 * A Runnable that schedules the next WebView start attempt on the UI thread, passing along the
 * same delay and callback with the retry count raised by one.
 */
package unnamed;

public final class DelayedCallback implements Runnable {
    public final MaxAdsManager executor;
    /**
     * This is the count of the try that scheduled this runnable, so a value of 2 makes the next
     * call run with 3.
     */
    public final int retryCount;
    public final long delayMillis;
    public final Thunk callback;

    public DelayedCallback(MaxAdsManager executor, int retryCount, long delayMillis, Thunk callback) {
        this.executor = executor;
        this.retryCount = retryCount;
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MaxAdsManager manager = this.executor;
        // The next try of the WebView start, on the UI thread.
        MaxAdsManager.postToUiThread(() -> {
            manager.startWebViewWithRetry(this.retryCount + 1, this.delayMillis, this.callback);
            return kotlin.Unit.INSTANCE;
        });
    }
}
