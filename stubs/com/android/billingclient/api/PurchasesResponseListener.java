// Stand-in for the SDK interface com.android.billingclient.api.PurchasesResponseListener: only what the app's code calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult p0, List p1);
}
