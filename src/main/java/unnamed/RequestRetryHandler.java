/*
 * Builds the asynchronous signal result for an ad request as a chain of futures. The signal is
 * computed from the store on one executor, and its failures are recovered by fallbacks.
 * ResultMapper then maps the outcome, a flag-driven timeout may bound it, and it is traced. A
 * completion listener is added before the future is returned.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.internal.ads.zzeic;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class RequestRetryHandler implements SignalHandler {
    public static final Pattern HTTP_ERROR_PATTERN = Pattern.compile("Received error HTTP response code: (.*)");
    public final Context context;
    public final SignalRequestBuilder requestBuilder;
    public final Combatant store;
    public final AppConfig config;
    public final ScheduledExecutorService executor;
    public final TimeoutPolicy timeoutPolicy;
    public final MetricsTracker metrics;

    public RequestRetryHandler(Context context, SignalRequestBuilder requestBuilder, Combatant combatant, AppConfig appConfig, ScheduledExecutorService scheduledExecutorService, TimeoutPolicy timeoutPolicy, MetricsTracker metricsTracker) {
        this.context = context;
        this.requestBuilder = requestBuilder;
        this.store = combatant;
        this.config = appConfig;
        this.executor = scheduledExecutorService;
        this.timeoutPolicy = timeoutPolicy;
        this.metrics = metricsTracker;
    }

    @Override
    public final SignalResult request(AdRequestBundle adRequestBundle) {
        Combatant combatant = this.store;
        AppConfig storeExecutor = (AppConfig) combatant.second;
        String adUnitId = adRequestBundle.adUnitId;
        AdUtils adUtils = AdServices.INSTANCE.utils;
        // An empty ad unit id fails at once with zzeic; otherwise a SignalTask runs on the first
        // executor, and an ExecutionException is turned into a value by
        // Fallbacks.ON_EXECUTION_ERROR.
        FluentSignal signal = AdUtils.isEmpty(adUnitId) ? FutureUtils.failed(new zzeic(1))
                : FutureUtils.catching(((AppConfig) combatant.first).submit(new SignalTask(combatant, adRequestBundle, (byte) 15)), ExecutionException.class, Fallbacks.ON_EXECUTION_ERROR, storeExecutor);
        Class<zzeic> errorClass = zzeic.class;
        // Read here on the calling thread, because Binder.getCallingUid reports the IPC caller
        // only on the thread handling the call, not later inside the fallback.
        int callingUid = Binder.getCallingUid();
        ChainedFuture withFallback = FutureUtils.catching(signal, errorClass, new UidFallback(combatant, adRequestBundle, callingUid, (byte) 0), storeExecutor);
        TraceSpan span = TraceSpan.create(this.context, 11);
        TraceUtils.attach(withFallback, span);
        FluentSignal result = FutureUtils.transform(withFallback, new ResultMapper(this, (byte) 5), this.config);
        FlagKey timeoutEnabled = AdFlags.SIGNAL_TIMEOUT_ENABLED;
        AdConfig adConfig = AdConfig.INSTANCE;
        // With the flag on, the integer flag gives the limit in seconds; a result still pending
        // after that fails with TimeoutException, which Fallbacks.ON_TIMEOUT replaces.
        if ((Boolean) adConfig.flags.get(timeoutEnabled)) {
            FlagKey timeoutSeconds = AdFlags.SIGNAL_TIMEOUT_SECONDS;
            long seconds = ((Integer) adConfig.flags.get(timeoutSeconds)).intValue();
            ScheduledExecutorService scheduler = this.executor;
            result = FutureUtils.catching(FutureUtils.withTimeout(result, seconds, TimeUnit.SECONDS, scheduler), TimeoutException.class, Fallbacks.ON_TIMEOUT, AdExecutors.DEFAULT);
        }
        // Tracking comes after the timeout wrap so the metrics see the final outcome, timeouts
        // included.
        TraceUtils.track(result, this.metrics, span, false);
        MultiRoleAdapter completion = new MultiRoleAdapter(this, (byte) 29);
        AppConfig defaultExecutor = AdExecutors.DEFAULT;
        result.addListener(new ListenerTask(result, completion, (byte) 0), defaultExecutor);
        return result;
    }
}
