/*
 * Runs a loaded program session to encode request signals and to forward touch events, reporting
 * itself as type 4. initialize stores a SessionHolder under lock. Until it has, sendTouchEvent
 * reports 20105, encodeSignals reports 20109 and returns an empty string, and getVersionString
 * returns a fixed default. Collection calls are submitted as callables: touch events and view
 * signals go through eventExecutor and the rest through executor. populateMap fills the request
 * map from two optional futures, each waited on with its own timeout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzavs;
import com.google.android.gms.internal.ads.zzavw;
import com.google.android.gms.internal.ads.zzgoi;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SignalCollector2 implements SignalSource {
    /**
     * Written only by initialize; every access in this class holds lock.
     */
    public SessionHolder session;
    public final Object lock = new Object();
    public final TraceReporter requestConfig;
    public final SignalsProvider signalsProvider;
    public final ProgramSource dataSource;
    public final ExecutorService executor;
    public final TaskScheduler scheduler;
    public final ErrorReporter2 logger;
    public final String sdkVersion;
    /**
     * Bounds the wait on the "ai" future in populateMap.
     */
    public final long secondaryTimeoutMs;
    /**
     * Bounds the wait on the "gs" future in populateMap.
     */
    public final long primaryTimeoutMs;
    public final boolean useWebViewSignals;
    public final boolean useAsyncSignals;
    /**
     * Also decides whether touch events are copied and queued or sent on the caller's thread.
     */
    public final boolean serialExecutor;
    public final Executor eventExecutor;

    public SignalCollector2(TraceReporter requestConfig, SignalsProvider signalsProvider, ProgramSource dataSource, TaskScheduler scheduler, ErrorReporter2 logger, ConsentState consent, ExecutorService executor) {
        this.requestConfig = requestConfig;
        this.signalsProvider = signalsProvider;
        this.dataSource = dataSource;
        this.executor = executor;
        this.scheduler = scheduler;
        this.logger = logger;
        this.sdkVersion = consent.getSdkVersion();
        this.secondaryTimeoutMs = consent.getSecondaryTimeoutMs();
        this.primaryTimeoutMs = consent.getPrimaryTimeoutMs();
        this.useWebViewSignals = consent.useWebViewSignals();
        this.useAsyncSignals = consent.useAsyncSignals();
        boolean serial = consent.useSerialExecutor();
        this.serialExecutor = serial;
        this.eventExecutor = serial ? new SerialExecutor(executor) : executor;
    }

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // In serial mode this returns at once and the session sees the event later on
        // eventExecutor; otherwise the session call happens before returning.
        if (serialExecutor) {
            // The event is copied because it is handled later on another thread
            MotionEvent wrapped = event != null ? MotionEvent.obtain(event) : event;
            Runnable task = new EventRunnable(this, wrapped, (byte) 22);
            eventExecutor.execute(task);
            return;
        }
        sendTouchEvent(event);
    }

    @Override
    public final PendingFuture collectSignals(Context context) {
        ContextCallable task = new ContextCallable(this, context, (byte) 23);
        return MeasurementServiceBase.submit(executor, task);
    }

    @Override
    public final PendingFuture collectClickSignals(Context context, View view, Activity activity) {
        ViewCallable task = new ViewCallable(this, context, view, activity, (byte) 7);
        return MeasurementServiceBase.submit(executor, task);
    }

    @Override
    public final PendingFuture collectViewSignals(Context context, View view, String str) {
        ViewCallable task = new ViewCallable(this, context, str, view, (byte) 8);
        return MeasurementServiceBase.submit(eventExecutor, task);
    }

    /**
     * Writes "v", "int" and "gv" on every call that gets past the casts, and "att", "attts" and
     * "attkid" only when the "gs" response supplied them. Interruption, timeout, a wrong result
     * type and an execution failure are logged and leave the defaults, so a missing or slow future
     * degrades the entry instead of throwing.
     */
    public final void populateMap(HashMap map) {
        map.put("v", this.sdkVersion);
        Future heartbeatFuture = (SignalResult) map.get("gs");
        Future signalsFuture = (SignalResult) map.get("ai");
        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        ErrorReporter2 log = this.logger;
        // "E" is the fallback value when no token was obtained
        String currentState = "E";
        String heartbeat = null;
        Long timestamp = null;
        String keyId = null;
        // -1 is written as "gv" when no response carries a version.
        long version = -1L;
        if (heartbeatFuture != null) {
            TraceSpan span = log.newSpan(20107);
            try {
                span.start();
                ClientBuilder response = (ClientBuilder) heartbeatFuture.get(primaryTimeoutMs, milliseconds);
                if (response != null) {
                    if (response.hasPayload()) {
                        SignalPayload payload = response.getPayload();
                        if (payload.hasData()) {
                            BytePayload bytes = payload.getData();
                            Charset latin1 = StandardCharsets.ISO_8859_1;
                            // An empty payload gives "" without decoding.
                            heartbeat = bytes.size() == 0 ? "" : bytes.asString();
                        }
                        timestamp = payload.hasTimestamp() ? payload.getTimestamp() : null;
                        keyId = payload.hasKeyId() ? payload.getKeyId() : null;
                    }
                    // Tokens of length 0 or 1 are treated as absent, so "x" keeps "E" while "xy"
                    // is used.
                    currentState = response.getToken().length() > 1 ? response.getToken() : "E";
                    if (response.hasVersion()) {
                        version = response.getVersion();
                    }
                }
            } catch (InterruptedException ie) {
                // Restores the interrupt flag for the caller; the defaults stay in place.
                Thread.currentThread().interrupt();
            } catch (TimeoutException ignored) {
                // Timeouts are reported by their own code rather than recorded on the span.
                log.report(20111);
            } catch (ClassCastException cce) {
                span.fail(cce);
            } catch (ExecutionException ee) {
                Throwable cause = ee.getCause();
                // Records the underlying cause when there is one, else the wrapper itself.
                span.fail(cause != null ? cause : ee);
            } finally {
                span.finish();
            }
        }

        String state = currentState;
        // The "ai" future is waited on only when "gs" gave no usable token, so a good token skips
        // the second wait.
        if (state.equals("E") && signalsFuture != null) {
            TraceSpan span = log.newSpan(20108);
            try {
                span.start();
                String extracted = (String) signalsFuture.get(secondaryTimeoutMs, milliseconds);
                // A null or empty result keeps "E" as the "int" value.
                if (!TextUtil.isNullOrEmpty(extracted)) {
                    state = extracted;
                }
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            } catch (TimeoutException ignored) {
                log.report(20112);
            } catch (ClassCastException cce) {
                span.fail(cce);
            } catch (ExecutionException ee) {
                Throwable cause = ee.getCause();
                span.fail(cause != null ? cause : ee);
            } finally {
                span.finish();
            }
        }

        map.put("int", state);
        if (heartbeat != null) {
            map.put("att", heartbeat);
        }
        if (timestamp != null) {
            map.put("attts", timestamp);
        }
        if (keyId != null) {
            map.put("attkid", keyId);
        }
        map.put("gv", version);
    }

    /**
     * Hands the event to the session's touch handle inside lock, so it cannot interleave with
     * initialize replacing the session or with encodeSignals.
     */
    public final void sendTouchEvent(MotionEvent event) {
        try {
            synchronized (lock) {
                SessionHolder s = this.session;
                if (s != null) {
                    HashMap extras = new HashMap<String, Object>();
                    extras.put("evt", (Object) event);
                    ((ProgramRunner) s.runner).invoke(s.touchHandle, Optional.of(extras));
                } else {
                    // Events that arrive before initialize are dropped, with only a report.
                    logger.report(20105);
                }
            }
        } catch (zzavw failure) {
            // Both program failure types are reported with 20104 and swallowed, so the caller
            // never sees a touch failure.
            logger.reportException(20104, failure);
        } catch (zzavs failure) {
            logger.reportException(20104, failure);
        }
    }

    /**
     * Replaces the session under lock. Program failures come back as zzgoi with message "r: 2",
     * any other throwable is rethrown unchanged, and the span is finished in every case.
     */
    public final void initialize(ProgramRunner signal, byte[] data, boolean flag) {
        TraceSpan span = logger.newSpan(20102);
        try {
            span.start();
            synchronized (lock) {
                // If create throws, the assignment never happens and the previous session stays in
                // use.
                session = SessionHolder.create(signal, data, flag);
            }
        } catch (zzavw failure) {
            span.fail(failure);
            throw new zzgoi("r: 2", failure);
        } catch (zzavs failure) {
            span.fail(failure);
            throw new zzgoi("r: 2", failure);
        } catch (Throwable failure) {
            span.fail(failure);
            throw failure;
        } finally {
            span.finish();
        }
    }

    /**
     * Runs the session's signals handle with the map and turns the returned bytes into text; any
     * failure is recorded on the span and rethrown.
     */
    public final String encodeSignals(HashMap map) throws zzavs, zzavw {
        ErrorReporter2 log = this.logger;
        TraceSpan span = log.newSpan(20110);
        String encoded;
        try {
            span.start();
            synchronized (lock) {
                SessionHolder s = this.session;
                if (s == null) {
                    log.report(20109);
                    encoded = "";
                } else {
                    Optional extras = Optional.of(map);
                    byte[] payload = (byte[]) ((ProgramRunner) s.runner).invoke(s.signalsHandle, extras);
                    TextEncoding encoding = TextEncoding.DEFAULT;
                    // Use the same alphabet without padding
                    if (encoding.padding != null) {
                        EncodingAlphabet alphabet = encoding.alphabet;
                        encoding = new StandardEncoding(alphabet, null);
                    }
                    encoded = encoding.encode(payload.length, payload);
                }
            }
        } catch (Throwable failure) {
            span.fail(failure);
            throw failure;
        } finally {
            span.finish();
        }
        return encoded;
    }

    /**
     * Read under lock so it matches the session installed by initialize.
     */
    @Override
    public final String getVersionString() {
        synchronized (lock) {
            SessionHolder s = this.session;
            if (s == null) {
                return "3.960507516.-1";
            }
            String version = (String) s.version;
            return version;
        }
    }

    /**
     * Without async signals, fetches the stored program, maps a failure of that fetch through
     * ErrorMapper, chains CollectorCallback 0 on executor, and recovers any failure of the chain
     * with CollectorCallback 1 inline. With async signals it maps the latest program through
     * CollectorFunction 1 inline.
     */
    @Override
    public final ChainedFuture prepareAsync() {
        InlineExecutor directExecutor = InlineExecutor.INSTANCE;
        if (!this.useAsyncSignals) {
            ChainedFuture storedProgram = ChainedFuture.from(dataSource.fetchStored());
            return MeasurementServiceBase.recoverAsync(
                    MeasurementServiceBase.chainAsync(
                            MeasurementServiceBase.recover(storedProgram, Throwable.class, ErrorMapper.INSTANCE, executor),
                            new CollectorCallback(this, (byte) 0), executor),
                    Throwable.class, new CollectorCallback(this, (byte) 1), directExecutor);
        }

        CollectorFunction function = new CollectorFunction(this, (byte) 1);
        return MeasurementServiceBase.map(dataSource.fetchLatest(), function, directExecutor);
    }
}
