// Stand-in for Play Billing's BillingClient: the store lists the products asked for, but answers
// that nothing was bought and nothing can be bought here (a purchase flow is unavailable). Only a
// test may put a purchase into `purchases`; the in-app purchases query then answers it, until the
// purchase is consumed. Purchase updates go to `listener` (the SDK's setListener), which only a
// test's own call reaches. The billing config names no country (no store account is signed in
// here) unless a test sets one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ConsumeRequest;
import unnamed.ProductDetailsData;
import unnamed.ProductDetailsListener;
import unnamed.ProductDetailsQueryParams;
import unnamed.ProductEntryBuilder;
import unnamed.Purchase;
import unnamed.PurchasesQueryListener;
import unnamed.PurchasesQueryParams;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final List<Purchase> purchases = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    public final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always answers OK (code 0) and never calls onBillingServiceDisconnected, unlike the SDK,
        // where setup can fail or the connection can drop.
        main.post(() -> listener.onBillingSetupFinished(new BillingResult()));
    }

    public void queryPurchasesAsync(PurchasesQueryParams params, PurchasesQueryListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(BillingResponseCode.OK, "inapp".equals(params.productType) ? purchases : Collections.emptyList()));
    }

    public void queryPurchasesAsync(PurchasesQueryParams params, PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(), "inapp".equals(params.productType) ? purchases : Collections.emptyList()));
    }

    /**
     * Answers OK with one entry for every product asked, its JSON holding only the id and type and
     * no price or offers, unlike the SDK, which lists only products the store knows.
     */
    public void queryProductDetailsAsync(ProductDetailsQueryParams params, ProductDetailsListener listener) {
        List<Object[]> details = new ArrayList<>();
        for (Object product : params.products) {
            ProductEntryBuilder entry = (ProductEntryBuilder) product;
            ProductDetailsData data = new ProductDetailsData();
            data.json = new JSONObject(Map.of("productId", entry.productId, "type", entry.productType));
            details.add(new Object[] {entry.productId, data});
        }
        main.post(() -> listener.onProductDetailsResponse(BillingResponseCode.OK, details));
    }

    /** Consumes a purchase: it is no longer listed. */
    public void consumeAsync(ConsumeRequest params, ConsumeResponseListener listener) {
        main.post(() -> {
            purchases.removeIf(p -> p.getToken().equals(params.purchaseToken));
            listener.onConsumeResponse(new BillingResult(), params.purchaseToken);
        });
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        main.post(() -> listener.onBillingConfigResponse(new BillingResult(), new BillingConfig()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No store account on this device");
    }
}
