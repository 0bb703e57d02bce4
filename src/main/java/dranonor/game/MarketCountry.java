/*
 * Holds the pieces of a store-country request: a result record, a request holder that keeps and
 * logs its failure, two readers that pull the code and message out of a billing result by
 * reflection, and proxies that stand in for billing-library listener interfaces by their full
 * names. Each proxy forwards its callbacks to the functions it was built with. The state listener
 * receives the setup result and the config listener receives the result with its config. The
 * readers work on either result, and countryCodeMap is static state shared by every request.
 */
package dranonor.game;

import android.content.Context;

import unnamed.AnimalDataEntry;
import unnamed.JavaInterfaceProxy;
import unnamed.ObjectKey;
import unnamed.Reflect;

/**
 * The billing country of the player's store account (for the loot-box rules): asked from Play
 * Billing by reflection, its ISO-3 code mapped to ISO-2 with the "ages-countryCodeMappings" table.
 */
public class MarketCountry {
    /**
     * The default source of a CountrySignal is none, so a signal reports billing_config only where
     * code sets it.
     */
    public enum market_country_source { none, billing_config }

    /** ISO-3 to ISO-2 country codes, loaded on first use. */
    public static AnimalDataEntry countryCodeMap;

    /** Answer of a country request. */
    public static class CountrySignal {
        /**
         * A fresh signal has success false, source none and null strings until the request fills
         * them in.
         */
        public boolean success;
        public market_country_source source = market_country_source.none;
        public String error;
        public String rawCountry;
        public String countryCode;
    }

    /** A running request: the Android context, the billing client and the failure report. */
    public static class AndroidBillingCountryRequest {
        public Context context;
        public ObjectKey billingClient;
        public String failure;

        /**
         * Each call overwrites failure, so only the last message stays on the request, while every
         * message is logged.
         */
        public void fail(String message) {
            failure = message;
            unnamed.ChainUtils.logError("[MarketCountry] " + message);
        }
    }

    /** BillingClient's BillingResult.getResponseCode(). */
    public static int responseCode(ObjectKey billingResult) {
        // Any answer that isn't an Integer, null included, becomes -1, so callers always get an
        // int.
        Object code = Reflect.callMethod(billingResult.targetClass, billingResult.target, "getResponseCode", new Object[0]);
        return code instanceof Integer ? (Integer) code : -1;
    }

    /** BillingClient's BillingResult.getDebugMessage(). */
    public static String debugMessage(ObjectKey billingResult) {
        Object msg = Reflect.callMethod(billingResult.targetClass, billingResult.target, "getDebugMessage", new Object[0]);
        // A null message becomes "", so the result can be joined into log text without a null
        // check.
        return msg == null ? "" : msg.toString();
    }

    /** BillingConfigResponseListener implemented by name; the answer goes to the callback. */
    public static class BillingConfigResponseListenerProxy extends JavaInterfaceProxy {
        public final unnamed.TwoArgFunction onResponse;

        public BillingConfigResponseListenerProxy(unnamed.TwoArgFunction onResponse) {
            super("com.android.billingclient.api.BillingConfigResponseListener");
            this.onResponse = onResponse;
        }

        public void onBillingConfigResponse(ObjectKey billingResult, ObjectKey billingConfig) {
            // A proxy built with a null callback accepts the answer and drops it.
            if (onResponse != null) onResponse.invoke(billingResult, billingConfig);
        }
    }

    /** PurchasesUpdatedListener implemented by name: the country request buys nothing. */
    public static class PurchasesUpdatedListenerProxy extends JavaInterfaceProxy {
        /**
         * The proxy declares no handler method of its own and is built only with the interface
         * name.
         */
        public PurchasesUpdatedListenerProxy() {
            super("com.android.billingclient.api.PurchasesUpdatedListener");
        }
    }

    /** BillingClientStateListener implemented by name: setup goes to onSetup, a lost service to onDisconnect. */
    public static class BillingClientStateListenerProxy extends JavaInterfaceProxy {
        public final unnamed.Function onSetup;
        public final unnamed.Thunk onDisconnect;

        public BillingClientStateListenerProxy(unnamed.Function onSetup, unnamed.Thunk onDisconnect) {
            super("com.android.billingclient.api.BillingClientStateListener");
            this.onSetup = onSetup;
            this.onDisconnect = onDisconnect;
        }

        public void onBillingSetupFinished(ObjectKey billingResult) {
            // onSetup and onDisconnect are invoked without a null check, so the constructor needs
            // both functions to be non-null.
            onSetup.invoke(billingResult);
        }

        public void onBillingServiceDisconnected() {
            onDisconnect.invoke();
        }
    }
}
