/*
 * Counts down a counter shared by several product-details queries and stores each answer's details
 * in the manager's cache. Only the answer that brings the count to zero or below starts the
 * purchases query. The counter is the lock object, so decrements from answers arriving on
 * different threads do not interleave.
 */
package unnamed;

import java.util.List;

/**
 * Answer of one product details query: the details are cached by product id; when every query
 * sharing the counter has answered, the purchases are queried.
 */
public final class ProductDetailsListener {
    public final BillingPurchaseManager manager;
    public final String productType;
    public final Counter counter;
    public final byte kind;

    public ProductDetailsListener(BillingPurchaseManager manager, String productType, Counter counter, byte kind) {
        this.manager = manager;
        this.productType = productType;
        this.counter = counter;
        this.kind = kind;
    }

    /** details: product id and its details, in pairs. */
    public void onProductDetailsResponse(int responseCode, List<Object[]> details) {
        boolean last;
        synchronized (counter) {
            counter.count--;
            // last is decided inside the lock, so with a counter starting at 2 the first answer
            // sees 1 and the second sees 0; only the second goes on to query purchases.
            last = counter.count <= 0;
        }
        // A null list still counts as an answer: the countdown above has already happened, so a
        // failed query cannot hold up the purchases query.
        if (details != null) {
            for (Object[] entry : details) {
                manager.productDetailsCache.put(entry[0], entry[1]);
            }
        }
        if (last) {
            manager.queryAllPurchases();
        }
    }
}
