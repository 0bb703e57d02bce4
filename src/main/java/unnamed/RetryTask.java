/*
 * Fetches client info for the app's own package and retries with growing delays. A type-0 task
 * only re-posts itself as type 1 on the owner's config executor. A type-1 task does the lookup and
 * completes the callback with the response when it qualifies; otherwise it schedules a new type-0
 * task with the next attempt number on the owner's timer. Once attempt reaches 3, the callback is
 * completed with null instead.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class RetryTask implements Runnable {
    // 0 hands the work to the owner's executor, any other value runs it
    public final byte taskType;
    public final SignalReporter owner;
    public final MutableSignal callback;
    public final int attempt;
    public final long delayMs;

    public RetryTask(SignalReporter owner, MutableSignal callback, int attempt, long delayMs, byte marker) {
        this.taskType = marker;
        this.owner = owner;
        this.callback = callback;
        this.attempt = attempt;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                SignalReporter reporter = owner;
                MutableSignal signal = callback;
                RetryTask retry = new RetryTask(reporter, signal, attempt, delayMs, (byte) 1);
                reporter.config.execute(retry);
                return;
            }
            default: {
                SignalReporter reporter = owner;
                MutableSignal signal = callback;
                try {
                    Context ctx = reporter.context;
                    // The installed versionCode of this package is passed to the lookup as a
                    // decimal string.
                    PackageInfo pkg = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                    int version = pkg.versionCode;
                    String ver = Integer.toString(version);
                    ClientBuilder response = ChainUtils.loadClientInfo(ctx, ctx.getPackageName(), ver);
                    // Only a status of 32768 is retried
                    if (!response.hasStatus() || response.getStatus() != 32768L) {
                        signal.complete(response);
                        return;
                    }
                } catch (Throwable ignored) {
                }
                // Reached after an exception in the lookup as well as after a retryable status.
                int currentAttempt = attempt;
                if (currentAttempt < 3) {
                    long backoffMs = 0L;
                    // Attempt 1 waits 100 ms and each later attempt doubles the previous delay, so
                    // attempts 2 and 3 start 100 and 200 ms after their predecessors.
                    if (currentAttempt == 1) {
                        backoffMs = 100L;
                    } else {
                        long current = delayMs;
                        backoffMs = current << 1;
                    }
                    SignalReporter nextReporter = reporter;
                    MutableSignal nextSignal = signal;
                    int nextAttempt = currentAttempt + 1;
                    long nextDelay = backoffMs;
                    RetryTask nextTask = new RetryTask(nextReporter, nextSignal, nextAttempt, nextDelay, (byte) 0);
                    // A zero delay, as when delayMs is 0 past attempt 1, skips the timer and runs
                    // the type-0 task here, which still defers the lookup to the executor.
                    if (backoffMs > 0L) {
                        SignalTimer timer = reporter.tracker;
                        timer.schedule(nextTask, backoffMs);
                    } else {
                        nextTask.run();
                    }
                } else {
                    signal.complete(null);
                }
                return;
            }
        }
    }
}
