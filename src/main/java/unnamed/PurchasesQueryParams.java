/*
 * Wraps the product type of a billing query parameter object.
 */
package unnamed;

/** Parameters of a purchases query: the product type ("inapp" or "subs"). */
public final class PurchasesQueryParams {
    public final String productType;

    public PurchasesQueryParams(com.android.billingclient.api.e params) {
        // Copies field a of the given params object.
        this.productType = params.a;
    }
}
