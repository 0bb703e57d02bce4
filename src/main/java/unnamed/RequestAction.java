package unnamed;

import dranonor.game.MarketCountry;

/**
 * Answer of the billing-country request (getBillingConfigAsync): a failing response fails the
 * request; otherwise the billing country is read from the config and logged.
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
        if (code != 0 || billingConfig == null) {
            request.fail("getBillingConfigAsync failed: responseCode=" + code + " " + MarketCountry.debugMessage(result));
        } else {
            Object country = ((ObjectKey) billingConfig).call("getCountryCode");
            ChainUtils.logInfo("[MarketCountry] Billing country: " + country);
        }
        return kotlin.Unit.INSTANCE;
    }
}
