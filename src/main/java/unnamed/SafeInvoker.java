/*
 * Runs a wrapped Thunk on run. For kinds 0 to 2 it catches any Throwable, logs it under a
 * kind-specific tag and message, and returns normally, so the failure does not leave run. Any
 * other kind hands the action to com.vungle.ads.internal.util.z.b with no catch at this level.
 */
package unnamed;

import android.util.Log;

// Runs an action and logs any Throwable it throws; `kind` selects the log tag and message.
public final class SafeInvoker implements Runnable {
    public final Thunk action;
    public final byte kind;

    public SafeInvoker(Thunk action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // The byte kind is fixed at construction. Every value other than 0, 1 and 2, negatives
        // included, takes the default path.
        switch (kind) {
            case 0:
                try {
                    action.invoke();
                } catch (Throwable th) {
                    Log.e("DranonorAds", "MAX call failed", th);
                }
                return;
            case 1:
                try {
                    action.invoke();
                } catch (Throwable th) {
                    Log.e("DranonorBilling", "billing failed", th);
                }
                return;
            case 2:
                try {
                    action.invoke();
                } catch (Throwable th) {
                    Log.e("DranonorPGS", "Play Games call failed", th);
                }
                return;
            default:
                // No try here, so anything z.b throws reaches the caller of run.
                com.vungle.ads.internal.util.z.b(action);
        }
    }
}
