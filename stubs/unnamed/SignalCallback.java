// Stand-in for renamed SDK callbacks merged under one name: kind 2 runs a GMA client-info signal
// collection (through RetryTask); as the game's country-signal callback it logs the signal it is given
// and keeps a normalised country in pref "country_code" (the loot-box rules read it).
package unnamed;

import dranonor.game.MarketCountry;

public class SignalCallback implements Runnable, CountrySignalCallback {
    public final SignalReporter owner;
    public final MutableSignal signal;
    public final byte kind;

    public SignalCallback(SignalReporter owner, MutableSignal signal, byte kind) {
        this.owner = owner;
        this.signal = signal;
        this.kind = kind;
    }

    @Override
    public void run() {
        new RetryTask(owner, signal, 1, 0L, (byte) 1).run();
    }

    @Override
    public void invoke(MarketCountry.CountrySignal countrySignal) {
        ChainUtils.logInfo("[MarketCountry] country signal: " + (countrySignal != null ? countrySignal.countryCode : null));
        if (countrySignal != null && countrySignal.success) {
            PlayerPrefsStore.setString("country_code", countrySignal.countryCode);
            PlayerPrefsStore.save();
        }
    }
}
