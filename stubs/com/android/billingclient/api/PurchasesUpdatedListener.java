// Stand-in for the SDK interface com.android.billingclient.api.PurchasesUpdatedListener: only what the app's code calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult p0, List p1);
}
