// Stand-in for the SDK class com.android.billingclient.api.AcknowledgePurchaseResponseListener: only what the app's code calls.
package com.android.billingclient.api;

import com.android.billingclient.api.BillingResult;
import unnamed.*;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult p0);
}
