/*
 * Packs a target and a one-byte action code so a single Runnable class can run one of several
 * static operations on that target; run chooses the operation from the code.
 */
package unnamed;

import com.vungle.ads.internal.AnalyticsClient;

public final class ActionRunnable implements Runnable {
    public final byte action;
    public final com.vungle.ads.internal.executor.j target;

    public ActionRunnable(com.vungle.ads.internal.executor.j jVar, byte b) {
        this.action = b;
        this.target = jVar;
    }

    @Override
    public final void run() {
        byte action = this.action;
        com.vungle.ads.internal.executor.j jVar = this.target;
        switch (action) {
            case 0:
                AnalyticsClient.a(jVar);
                return;
            case 1:
                com.vungle.ads.internal.executor.j.c(jVar);
                return;
            case 2:
                com.vungle.ads.internal.executor.j.a(jVar);
                return;
            // Any code other than 0, 1 or 2 lands here, so 3, or any negative byte, also runs j.b.
            default:
                com.vungle.ads.internal.executor.j.b(jVar);
                return;
        }
    }
}
