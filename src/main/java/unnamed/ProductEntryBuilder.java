/*
 * Holds a product id and type, and checks both are present before use.
 */
package unnamed;

/** Builds one product of a product details query (id and type). */
public final class ProductEntryBuilder {
    public String productId;
    public String productType;

    public ProductEntryBuilder build() {
        // Only null is rejected; empty strings pass the check.
        if (productId == null || productType == null) {
            throw new IllegalArgumentException("Product id and type must be set");
        }
        // Returns this same instance, not a copy.
        return this;
    }
}
