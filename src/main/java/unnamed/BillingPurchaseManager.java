/*
 * Connects the app to the billing library. It queries product details and existing purchases,
 * turns each new purchase into a receipt for the game loop, consumes purchases and reports
 * failures. processedTokens deduplicates purchases by token. Per-product entries come from
 * purchasesByProduct, with a new entry built when none is cached. queryAllPurchases starts one
 * query for in-app items and one for subscriptions; both share a counter set to 2 and a single
 * result list.
 */
package unnamed;

import dranonor.android.DranonorApp;
import dranonor.game.InAppPurchaseControl;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public final class BillingPurchaseManager {
    public final DranonorApp app;
    public BillingClient billingClient;
    public boolean connected;
    public String lastProductId;
    public List productIds;
    public final HashMap productDetailsCache;
    public final LinkedHashMap purchasesByProduct;
    public InAppPurchaseControl purchaseControl;
    public final HashSet processedTokens;

    public BillingPurchaseManager(DranonorApp dranonorApp) {
        this.app = dranonorApp;
        this.productIds = EmptyLists.empty;
        this.productDetailsCache = new HashMap<>();
        this.purchasesByProduct = new LinkedHashMap<>();
        this.processedTokens = new HashSet<>();
    }

    /**
     * The attempt number, the shared counter and the result list are passed on to the listener,
     * which receives the async result.
     */
    public static final void queryPurchases(int attempt, BillingPurchaseManager manager, Counter counter, BillingClient client, String productType, ArrayList purchases) {
        com.android.billingclient.api.e params = new com.android.billingclient.api.e();
        params.a = productType;
        client.queryPurchasesAsync(new PurchasesQueryParams(params), new PurchasesQueryListener(attempt, manager, counter, client, productType, purchases));
    }

    public static final void queryProductDetails(BillingClient client, BillingPurchaseManager manager, Counter counter, ArrayList productIds, String productType) {
        com.android.billingclient.api.d params = new com.android.billingclient.api.d();
        ArrayList products = new ArrayList<>(Collections2.sizeOrDefault(productIds, 10));
        Iterator it = productIds.iterator();
        while (it.hasNext()) {
            ProductEntryBuilder builder = new ProductEntryBuilder();
            builder.productId = (String) it.next();
            builder.productType = productType;
            products.add(builder.build());
        }
        params.a(products);
        // If params.a is still null after being given the list, an illegal-argument error is
        // raised and no query is made.
        if (params.a == null) {
            Errors.throwIllegalArgument("Product list must be set to a non empty list.");
        } else {
            client.queryProductDetailsAsync(new ProductDetailsQueryParams(params), new ProductDetailsListener(manager, productType, counter, (byte) 0));
        }
    }

    /**
     * Maps billing response codes to purchase errors: -2, -1, 2 and 3 give PurchasingUnavailable,
     * 1 gives UserCancelled, 4 gives ProductUnavailable and 7 gives DuplicateTransaction. Any
     * other code, 0 included, gives Unknown.
     */
    public static PurchaseError mapResultCode(int code) {
        if (code != -2 && code != -1) {
            if (code == 1) {
                return PurchaseError.UserCancelled;
            }
            if (code != 2 && code != 3) {
                if (code != 4) {
                    if (code != 7) {
                        return PurchaseError.Unknown;
                    }
                    return PurchaseError.DuplicateTransaction;
                }
                return PurchaseError.ProductUnavailable;
            }
        }
        return PurchaseError.PurchasingUnavailable;
    }

    /**
     * The original purchase JSON goes through JSONObject.quote, so it nests in the receipt as a
     * string value under "Payload".
     */
    public static String buildReceiptJson(Purchase purchase) {
        return StringConcat.join("{\"Store\":\"GooglePlay\",\"TransactionID\":\"", purchase.getToken(), "\",\"Payload\":",
                JSONObject.quote(purchase.originalJson), "}");
    }

    public final void handlePurchase(Purchase purchase) {
        String str = (String) ListUtils.firstOrNull(purchase.getProducts());
        // A purchase with no product id, or with a token already in the set, is skipped, so
        // repeated query results don't grant the same purchase twice.
        if (str != null && this.processedTokens.add(purchase.getToken())) {
            PurchaseEntry entry = (PurchaseEntry) this.purchasesByProduct.get(str);
            if (entry != null) {
                entry.receipt = buildReceiptJson(purchase);
            } else {
                // With no cached entry for this product, a new one is built using the type found
                // through findPurchaseType, an empty string value and code 4.
                entry = new PurchaseEntry(new SignalCollector3(str, str, findPurchaseType(str), (byte) 3), new StringValue("", (byte) 4), buildReceiptJson(purchase), 4);
            }
            entry.transactionId = purchase.getToken();
            InAppPurchaseControl control = this.purchaseControl;
            ArrayList callbacks = GameLoop.callbacks;
            GameLoop.enqueueCallback(new PurchaseCallback(control, entry, this, purchase, str));
        }
    }

    /** A granted purchase is consumed, so billing lists it no more; its token then leaves the processed set. */
    public final void consumePurchase(Purchase purchase) {
        ConsumeRequest request = new ConsumeRequest();
        request.purchaseToken = purchase.getToken();
        billingClient.consumeAsync(request, (result, token) -> {
            // Only an OK response posts the follow-up task to the main handler. Any other result
            // posts nothing.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) app.mainHandler.post(new PurchaseTask(this, purchase, (byte) 1));
        });
    }

    public final void notifyPurchaseFailure(String str, PurchaseError reason) {
        InAppPurchaseControl control = this.purchaseControl;
        // entry is null when the product was never cached, and it is passed on unchanged.
        PurchaseEntry entry = (PurchaseEntry) this.purchasesByProduct.get(str);
        ArrayList callbacks = GameLoop.callbacks;
        GameLoop.enqueueCallback(new DispatchTask(control, entry, reason));
    }

    public final void queryAllPurchases() {
        BillingClient client = this.billingClient;
        // Does nothing until a billing client has been set.
        if (client != null) {
            ArrayList purchases = new ArrayList<>();
            Counter counter = new Counter();
            // The counter starts at 2, one for each query type, and both queries fill the same
            // purchases list.
            counter.count = 2;
            queryPurchases(0, this, counter, client, "inapp", purchases);
            queryPurchases(0, this, counter, client, "subs", purchases);
        }
    }

    public final ProductType findPurchaseType(String str) {
        Iterator it = ((Iterable) this.productIds).iterator();
        Object match;
        // Scans productIds for a pair whose first element equals the id. No match, or a match with
        // a null type, yields Consumable.
        do {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
        } while (!Equality.areEqual(((ObjectPair) match).first, str));
        ObjectPair pair = (ObjectPair) match;
        if (pair != null) {
            ProductType type = (ProductType) pair.second;
            if (type != null) {
                return type;
            }
        }
        return ProductType.Consumable;
    }
}
