// Stand-in for Play Billing's obfuscated table of fixed results (com.android.billingclient.api.n).
// k is the "service disconnected" result; it is made by the billing stand-in's own owner, so it is
// left unset here.
package com.android.billingclient.api;

public final class n {
    public static BillingResult k;

    /** A result with the given code and message. */
    public static BillingResult a(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
