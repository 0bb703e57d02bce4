// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ResultConsumer {

    public void accept(com.android.billingclient.api.BillingResult p0) {}
}
