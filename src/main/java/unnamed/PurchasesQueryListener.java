/*
 * Handles one purchases-query answer. The queries that share the counter and list add their
 * purchases under the counter's lock. The answer that brings the count to zero or below queues one
 * DeferredAction on the game loop with the full list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClient;

/**
 * Answer of one purchases query ("inapp" or "subs"). The two queries share a counter and a list:
 * when both have answered, the store control gets the result and every purchase found is handled.
 */
public final class PurchasesQueryListener {
    public final int attempt;
    public final BillingPurchaseManager manager;
    public final Counter counter;
    public final BillingClient client;
    public final String productType;
    public final ArrayList purchases;

    public PurchasesQueryListener(int attempt, BillingPurchaseManager manager, Counter counter, BillingClient client, String productType, ArrayList purchases) {
        this.attempt = attempt;
        this.manager = manager;
        this.counter = counter;
        this.client = client;
        this.productType = productType;
        this.purchases = purchases;
    }

    public void onQueryPurchasesResponse(int responseCode, List<Purchase> found) {
        // The append and the decrement happen under one lock because the queries can answer on
        // different threads and ArrayList is not synchronized.
        synchronized (counter) {
            // A failed or empty answer adds nothing, but it still counts down, so one failure does
            // not stop the result.
            if (responseCode == BillingClient.BillingResponseCode.OK && found != null) {
                purchases.addAll(found);
            }
            counter.count--;
            if (counter.count > 0) {
                return;
            }
        }
        // Example with a counter of 2: "inapp" answers OK with one purchase and leaves 1, then
        // "subs" fails and leaves 0, so this runs with that one purchase.
        GameLoop.enqueueCallback(new DeferredAction(manager.purchaseControl, new PurchaseResult(), purchases, manager, (byte) 2));
    }
}
