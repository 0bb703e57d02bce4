/*
 * Two-argument callback that turns a billing result and a billing config into either a failed
 * request or a country signal.
 */
package unnamed;

import dranonor.game.MarketCountry;

/**
 * Answer of the billing-country request (getBillingConfigAsync): a failing response fails the
 * request; otherwise the config's country goes as a country signal through the ISO-3 to ISO-2
 * normalisation (ActionFunction 6) and the main-thread post (ActionFunction 5) to its callback.
 */
public final class RequestAction implements TwoArgFunction {
    public final MarketCountry.AndroidBillingCountryRequest request;
    public final byte kind;

    public RequestAction(MarketCountry.AndroidBillingCountryRequest request, byte kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object billingResult, Object billingConfig) {
        ObjectKey result = (ObjectKey) billingResult;
        int code = MarketCountry.responseCode(result);
        // A non-zero response code or a missing config fails the request, and the failure text
        // carries both the code and the debug message.
        if (code != 0 || billingConfig == null) {
            request.fail("getBillingConfigAsync failed: responseCode=" + code + " " + MarketCountry.debugMessage(result));
        } else {
            MarketCountry.CountrySignal signal = new MarketCountry.CountrySignal();
            signal.source = MarketCountry.market_country_source.billing_config;
            // The country code is read through a named call on the config object and stored
            // unchanged as the signal's raw country.
            signal.rawCountry = (String) ((ObjectKey) billingConfig).call("getCountryCode");
            // Only the outermost wrapper, kind 6, is invoked with the signal; it wraps kind 5,
            // which wraps the SignalCallback built with this action's kind.
            new ActionFunction(new ActionFunction(new SignalCallback(null, null, kind), (byte) 5), (byte) 6).invoke(signal);
        }
        return kotlin.Unit.INSTANCE;
    }
}
