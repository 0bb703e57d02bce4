// Stand-in for the SDK class com.android.billingclient.api.BillingConfig: the store account's country, none here.
package com.android.billingclient.api;

public final class BillingConfig {
    public String getCountryCode() {
        return "";
    }
}
