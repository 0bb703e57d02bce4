// Stand-in for the SDK interface com.android.billingclient.api.ConsumeResponseListener: only what the app's code calls.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult result, String purchaseToken);
}
