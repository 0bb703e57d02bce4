/*
 * Keeps the listener, provider and context passed to the first initialize call. The interval and
 * timeout are read from AdConfig2's flag map and stay -1 until initialize runs.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimingConfigurator {

    public final AtomicBoolean started = new AtomicBoolean(false);

    public final AtomicBoolean stopped = new AtomicBoolean(false);

    public AppConfig listener;

    public AdConfig3 provider;

    public Context context;

    public long intervalMillis = -1L;

    public long timeoutMillis = -1L;

    // Only the first call takes effect.
    public final void initialize(AppConfig listener, AdConfig3 provider, Context context) {
        if (started.getAndSet(true)) return;

        this.listener = listener;
        this.provider = provider;
        // If a flag lookup yields null, unboxing throws NullPointerException after started is
        // already set, so later calls will not retry.
        this.intervalMillis = (Long) AdConfig2.instance.flags.get(AdFlags.INTERVAL_MILLIS);
        this.timeoutMillis = (Long) AdConfig2.instance.flags.get(AdFlags.TIMEOUT_MILLIS);
        this.context = context;
    }
}
