// Stand-in for the SDK interface com.android.billingclient.api.BillingConfigResponseListener: only what the app's code calls.
package com.android.billingclient.api;

public interface BillingConfigResponseListener {

    void onBillingConfigResponse(BillingResult p0, BillingConfig p1);
}
