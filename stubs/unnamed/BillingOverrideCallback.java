// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class BillingOverrideCallback {
    public Object billingLogger;
    public Object fallback;
    public byte operation;
    public Object resultConsumer;

    public void onFailure(Throwable p0) {}
}
