// Stand-in for Play Billing's obfuscated QueryProductDetailsParams builder (com.android.billingclient.api.d).
package com.android.billingclient.api;

import java.util.List;

public class d {
    public List a;

    public d a(List products) {
        if (products != null && !products.isEmpty()) {
            this.a = products;
        }
        return this;
    }
}
