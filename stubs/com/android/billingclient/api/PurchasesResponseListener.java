// Stand-in for the SDK class com.android.billingclient.api.PurchasesResponseListener: only what the app's code calls.
package com.android.billingclient.api;
import unnamed.*;


public class PurchasesResponseListener {

    public void onQueryPurchasesResponse(BillingResult p0, Object p1) {}
}
