// Stand-in for Play Billing's obfuscated billing logger (com.android.billingclient.api.l): only what the app's code calls.
package com.android.billingclient.api;

public class l {
    /** Logs a billing result for an operation; the stand-in keeps no log. */
    public void V(int event, int operation, BillingResult result) {
    }
}
