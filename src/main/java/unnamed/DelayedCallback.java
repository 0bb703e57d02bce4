package unnamed;

public final class DelayedCallback implements Runnable {
    public final MaxAdsManager executor;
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
        MaxAdsManager.postToUiThread(new RetryTask(manager, this.retryCount, this.delayMillis, this.callback));
    }
}
