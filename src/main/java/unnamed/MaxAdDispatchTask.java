/*
 * Wraps one of seven static operations on an AppLovin ad controller in a Runnable selected by
 * actionId, so the call can be handed to an executor or handler and run later against the
 * controller captured at construction. Ids 0 to 5 each select one operation, and any other value
 * falls to the default branch.
 */
package unnamed;

public final class MaxAdDispatchTask implements Runnable
{
    public final byte actionId;
    public final com.applovin.impl.d2 adController;
    
    public MaxAdDispatchTask(final com.applovin.impl.d2 adController, final byte actionId) {
        this.actionId = actionId;
        this.adController = adController;
    }
    
    @Override
    public final void run() {
        final byte actionId = this.actionId;
        final com.applovin.impl.d2 adController = this.adController;
        // Each case passes the captured controller to one static method and returns.
        switch (actionId) {
            case 0: {
                com.applovin.impl.d2.o0(adController);
                return;
            }
            case 1: {
                com.applovin.impl.d2.m0(adController);
                return;
            }
            case 2: {
                com.applovin.impl.d2.n0(adController);
                return;
            }
            case 3: {
                com.applovin.impl.d2.i0(adController);
                return;
            }
            case 4: {
                com.applovin.impl.d2.j0(adController);
                return;
            }
            case 5: {
                com.applovin.impl.d2.p0(adController);
                return;
            }
            default: {
                com.applovin.impl.d2.k0(adController);
                return;
            }
        }
    }
}
