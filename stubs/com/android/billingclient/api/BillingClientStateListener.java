// Stand-in for the SDK class com.android.billingclient.api.BillingClientStateListener: only what the app's code calls.
package com.android.billingclient.api;
import unnamed.*;


public interface BillingClientStateListener {

    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult p0);
}
