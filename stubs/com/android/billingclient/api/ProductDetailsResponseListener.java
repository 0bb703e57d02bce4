// Stand-in for the SDK interface com.android.billingclient.api.ProductDetailsResponseListener.
package com.android.billingclient.api;

import unnamed.ItemList;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, ItemList details);
}
