/*
 * Receives Play Billing purchase updates and purchase-query results for a BillingPurchaseManager.
 * Successful updates route each purchase by its state. Failures notify the manager about the last
 * requested product. An already-owned consumable triggers a fresh in-app purchase query, and its
 * answer is fed back through the same update path.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener, PurchasesResponseListener {
    public final BillingPurchaseManager manager;

    public PurchaseUpdateListener(BillingPurchaseManager billingPurchaseManager) {
        this.manager = billingPurchaseManager;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingPurchaseManager billingPurchaseManager = this.manager;
        // Response code 0 is the billing success code; a null list is treated like a failure.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                if (purchase.getState() == 1) {
                    billingPurchaseManager.handlePurchase(purchase);
                    continue;
                }
                // State 2 skips handlePurchase: it looks up the entry for the first product id
                // and, when purchaseControl is set, queues a callback carrying that entry on the
                // game loop.
                if (purchase.getState() == 2) {
                    PurchaseEntry productEntry = (PurchaseEntry) billingPurchaseManager.purchasesByProduct.get(ListUtils.firstOrNull(purchase.getProducts()));
                    ActionFunction listener = billingPurchaseManager.purchaseControl == null ? null : new ActionFunction(billingPurchaseManager.purchaseControl, (byte) 4);
                    if (listener != null) {
                        ArrayList pending = GameLoop.callbacks;
                        GameLoop.enqueueCallback(new PairTask(listener, productEntry, (byte) 4));
                    }
                }
            }
        } else {
            // Failure is reported only when a product id is recorded, with the billing code
            // translated by mapResultCode.
            String str = billingPurchaseManager.lastProductId;
            if (str != null) {
                billingPurchaseManager.notifyPurchaseFailure(str, BillingPurchaseManager.mapResultCode(billingResult.getResponseCode()));
            }
            // Code 7 is the billing library's item-already-owned code; for a consumable, querying
            // in-app purchases again lets this listener process the purchase already held.
            if (billingResult.getResponseCode() == 7 && str != null && billingPurchaseManager.findPurchaseType(str) == ProductType.Consumable) {
                BillingClient billingClient = billingPurchaseManager.billingClient;
                if (billingClient != null) {
                    com.android.billingclient.api.e eVar = new com.android.billingclient.api.e();
                    eVar.a = "inapp";
                    billingClient.queryPurchasesAsync(new PurchasesQueryParams(eVar), new PurchaseUpdateListener(billingPurchaseManager));
                }
            }
        }
        // Cleared on every path, so a later failure isn't reported against this product.
        billingPurchaseManager.lastProductId = null;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingPurchaseManager billingPurchaseManager = this.manager;
        // The query result is handled on the app's handler thread, not on the billing callback
        // thread, as a purchase update.
        billingPurchaseManager.app.mainHandler.post(() -> onPurchasesUpdated(billingResult, list));
    }
}
