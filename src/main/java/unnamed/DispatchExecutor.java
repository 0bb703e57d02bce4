/*
 * Executor whose kind byte picks where a runnable goes. Kind 0 sends it to the shared background
 * executor reached through TaskExecutorHolder, kind 1 runs it inline on the caller's thread, and
 * any other kind, negative bytes included, hands it to AppLovinSdkUtils.runOnUiThread.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final byte kind;

    public DispatchExecutor(byte b) {
        this.kind = b;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                TaskExecutorHolder.getInstance().delegate.backgroundExecutor.execute(runnable);
                break;
            case 1:
                runnable.run();
                break;
            default:
                AppLovinSdkUtils.runOnUiThread(runnable);
                break;
        }
    }
}
