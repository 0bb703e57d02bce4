/*
 * Parses a billing purchase's JSON text once in the constructor and answers questions about token,
 * product ids and state from the parsed object. Malformed JSON makes the constructor throw
 * JSONException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Play Billing purchase as its JSON (com.android.billingclient.api.Purchase): products, token
 * and state (1 purchased, 2 pending).
 */
public final class Purchase {
    public final String originalJson;
    public final String signature;
    public final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getToken() {
        // Prefers "token" and falls back to "purchaseToken"; when neither is present, org.json's
        // optString gives "".
        return json.optString("token", json.optString("purchaseToken"));
    }

    public List<String> getProducts() {
        // Returns a new list on each call; "productIds" wins over a single "productId", and with
        // neither key the list is empty.
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    public List<String> getProductIds() {
        return getProducts();
    }

    /** 1 purchased, 2 pending, 0 unspecified (purchaseState 0 is purchased, 4 pending). */
    public int getState() {
        // A missing purchaseState defaults to 1, which maps to 0. A purchaseState of 0 maps to 1
        // and 4 maps to 2.
        switch (json.optInt("purchaseState", 1)) {
            case 0:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }
}
