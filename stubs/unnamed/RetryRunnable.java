// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import com.android.billingclient.api.BillingClient;


public class RetryRunnable implements Runnable {

    public RetryRunnable() {
    }

    public RetryRunnable(BillingPurchaseManager p0, BillingClient p1, int p2, byte p3) {
    }

    public void run() {}
}
