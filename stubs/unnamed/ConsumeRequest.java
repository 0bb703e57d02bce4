// Stand-in for a renamed SDK internal (Play Billing's consume parameters): only what the app's code calls.
package unnamed;

public class ConsumeRequest {
    public String purchaseToken;
}
