// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ProductOffer {
    public String basePlanId;
    public String offerToken;
}
