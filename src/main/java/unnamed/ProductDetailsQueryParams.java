/*
 * Wraps the product list of a billing query parameter object.
 */
package unnamed;

import java.util.List;

/** Parameters of a product details query: the products asked for. */
public final class ProductDetailsQueryParams {
    public final List products;

    public ProductDetailsQueryParams(com.android.billingclient.api.d params) {
        // Keeps the same list object held in field a, so later changes to it show here too.
        this.products = params.a;
    }
}
