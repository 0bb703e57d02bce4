/*
 * Produces, at most once, a signal object that is attached under the key "gs" to each details map
 * it is asked to fill. Until createSignal gets past its checks, the three add methods put
 * NoSignal.EMPTY. Afterwards they put the MutableSignal created there, which is handed to a
 * SignalCallback run through the error reporter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignalReporter implements InfoSource, InfoProvider {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public ByteString2 signal = NoSignal.EMPTY;
    public final Context context;
    public final ErrorReporter2 errorReporter;
    public final AppConfig appConfig;
    public final ConsentState consentState;
    public final EventTracker tracker;
    /** Runs the reporter's retries. */
    public java.util.concurrent.Executor config;

    public SignalReporter(Context context, ErrorReporter2 errorReporter2, AppConfig appConfig, ConsentState consentState, EventTracker eventTracker) {
        this.context = context;
        this.errorReporter = errorReporter2;
        this.appConfig = appConfig;
        this.consentState = consentState;
        this.tracker = eventTracker;
    }

    @Override
    public final void addSignal(HashMap persistentDetails) {
        persistentDetails.put("gs", this.signal);
    }

    @Override
    public final void addDetails(HashMap persistentDetails) {
        persistentDetails.put("gs", this.signal);
    }

    @Override
    public final void addViewInfo(HashMap hashMap, Context context, View rootView) {
        hashMap.put("gs", this.signal);
    }

    @Override
    public final ByteString2 createSignal() {
        // getAndSet lets only the first call proceed, even across threads; every later call
        // returns EMPTY at once.
        if (this.started.getAndSet(true)) {
            return NoSignal.EMPTY;
        }
        // started stays true when consent is off, so the signal is never created later, even if
        // consent changes.
        if (!this.consentState.isEnabled()) {
            return NoSignal.EMPTY;
        }
        MutableSignal mutable = new MutableSignal();
        // The signal is stored before the callback runs, so maps filled meanwhile already carry
        // this MutableSignal.
        this.signal = mutable;
        this.errorReporter.execute(new SignalCallback(this, mutable, (byte) 2), 53);
        // The caller always gets EMPTY; the created signal is reachable only through the "gs"
        // entries.
        return NoSignal.EMPTY;
    }
}
