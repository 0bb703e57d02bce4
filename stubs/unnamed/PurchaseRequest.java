// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class PurchaseRequest extends PurchaseEvent {
    public SignalCollector3 signal;
}
