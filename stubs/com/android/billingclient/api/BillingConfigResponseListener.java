// Stand-in for the SDK class com.android.billingclient.api.BillingConfigResponseListener: only what the app's code calls.
package com.android.billingclient.api;
import unnamed.*;


public class BillingConfigResponseListener {

    public void onBillingConfigResponse(BillingResult p0, Object p1) {}
}
