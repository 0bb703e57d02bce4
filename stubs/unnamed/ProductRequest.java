// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ProductRequest {
    public ProductDetailsData info;

    public ProductRequest(ApiInfo params) {
        this.info = (ProductDetailsData) params.first;
    }
}
