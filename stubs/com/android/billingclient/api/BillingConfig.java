// Stand-in for the SDK class com.android.billingclient.api.BillingConfig: the store account's country,
// none here; only a test's own call sets one.
package com.android.billingclient.api;

public final class BillingConfig {
    public static String countryCode = "";

    public String getCountryCode() {
        return countryCode;
    }
}
