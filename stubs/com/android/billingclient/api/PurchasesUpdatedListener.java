// Stand-in for the SDK class com.android.billingclient.api.PurchasesUpdatedListener: only what the app's code calls.
package com.android.billingclient.api;
import unnamed.*;


public class PurchasesUpdatedListener {

    public void onPurchasesUpdated(BillingResult p0, Object p1) {}
}
