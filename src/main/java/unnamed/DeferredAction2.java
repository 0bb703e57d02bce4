/*
 * Runnable that invokes one of two actions on a DeferredTarget, picked by kind.
 */
package unnamed;

public final class DeferredAction2 implements Runnable {
    public final byte kind;
    public final DeferredTarget target;

    public DeferredAction2(DeferredTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        DeferredTarget target = this.target;
        switch (this.kind) {
            case 0:
                target.perform();
                return;
            // Any kind other than 0 runs performDeferred only when the banner refactor flag is on
            // and the shared runtime is active; otherwise nothing happens.
            default:
                FlagKey bannerRefactor = AdFlags.BANNER_REFACTOR;
                if (((Boolean) AdConfig2.current.flags.get(bannerRefactor)).booleanValue() && SharedHelpers.runtime.active) {
                    target.performDeferred();
                    return;
                }
                return;
        }
    }
}
