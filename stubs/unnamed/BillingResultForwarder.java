// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import com.android.billingclient.api.ProxyBillingActivityV2;

public class BillingResultForwarder {

    public BillingResultForwarder() {
    }

    public BillingResultForwarder(BillingCallback p0, ProxyBillingActivityV2 p1) {
    }
}
