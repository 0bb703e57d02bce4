// Stand-in for Play Billing's obfuscated QueryPurchasesParams builder (com.android.billingclient.api.e).
package com.android.billingclient.api;

public class e {
    public String a;
}
