// Receives the answer of a billing-country request.
package unnamed;

import dranonor.game.MarketCountry;

public interface CountrySignalCallback {
    void invoke(MarketCountry.CountrySignal signal);
}
