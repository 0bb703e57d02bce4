/*
 * One class pairs a byte kind with an untyped delegate and implements many unrelated callback
 * interfaces. Each constructor fixes the kind and stores one delegate, and each method casts the
 * delegate to the one type it needs, so only methods matching the constructor used can run.
 * dispatchByKind is the only method that branches on kind. The work covers collecting ad signals
 * under timeouts with cached fallbacks and flag-store setup in initFlags. It also covers
 * CEA-608/708 caption descriptor parsing, a one-way binder call, protobuf group framing, a bounded
 * event stack, and wiring audio and video renderers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzawv;
import com.google.android.gms.internal.ads.zzdoy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedHolder implements SampleConsumer, FrameMapper, ResultCallback, MapSource, LatencyLogger, TaskStarter, RemoteInvocation, VolumeListener, ValueHolder, RequestSender, UserMessagingPlatform.OnConsentFormLoadFailureListener, ObjectConsumer, ValueSupplier, RendererFactory, InitTask, BatchResultListener {
    public static TypedHolder instance;
    public static final Object LOCK = new Object();
    /**
     * Set by every constructor: fixed values 1, 3, 8, 22, 23, 24 or 26, or a caller-supplied byte;
     * dispatchByKind reads it to pick a branch.
     */
    public final byte kind;
    /**
     * Untyped payload whose real type depends on the constructor; a method called on a holder
     * built for another purpose fails at its cast with ClassCastException.
     */
    public final Object delegate;

    /**
     * The getClass calls act as null checks on context and appConfig; the stored delegate is the
     * SignalCollector that the component's cached provider yields, which the signal and touch
     * methods later use.
     */
    public TypedHolder(Context context, AppConfig appConfig, ConsentState consentState) {
        this.kind = (byte) 1;
        context.getClass();
        appConfig.getClass();
        SignalComponent component = new SignalComponent(context, appConfig, consentState);
        this.delegate = (SignalCollector) ((CachedProvider) component.collectorProvider).obtain();
    }

    /**
     * database.getClass() rejects null before the database is kept as the delegate.
     */
    public TypedHolder(SqlDatabase database) {
        this.kind = (byte) 8;
        database.getClass();
        this.delegate = database;
    }

    /**
     * Kind 16 gets an ArrayDeque, the stack that pushTimedEvent and peekEvent work on; every other
     * byte gets an empty LinkedHashSet.
     */
    public TypedHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 16:
                this.delegate = new ArrayDeque<>();
                return;
            default:
                this.delegate = new LinkedHashSet<>();
                return;
        }
    }

    /**
     * Only lockReleaser is kept, for dispatchByKind's kind-22 branch; enginePool is null-checked
     * but not stored.
     */
    public TypedHolder(EnginePool enginePool, LockReleaser lockReleaser) {
        this.kind = (byte) 22;
        this.delegate = lockReleaser;
        Objects.requireNonNull(enginePool);
    }

    /**
     * General constructor for any kind/delegate pair; dispatchByKind's kinds 27 and 28 expect the
     * payload that it stores here.
     */
    public TypedHolder(Object obj, byte b) {
        this.kind = b;
        this.delegate = obj;
    }

    /**
     * callbackHost is not kept; sendRequest delivers through the stored callbackInterface.
     */
    public TypedHolder(AdCallbackHost callbackHost, CallbackInterface callbackInterface) {
        this.kind = (byte) 23;
        this.delegate = callbackInterface;
    }

    /**
     * signalResult is kept so that unregisterListener and unregisterOnError can remove it from
     * SafeBrowsingClient.activeRequests; the client is only null-checked.
     */
    public TypedHolder(SafeBrowsingClient safeBrowsingClient, SignalResult signalResult) {
        this.kind = (byte) 24;
        this.delegate = signalResult;
        Objects.requireNonNull(safeBrowsingClient);
    }

    /**
     * Links both ways: output.a points back at this holder, which writeGroup hands to a schema as
     * the writer for nested fields.
     */
    public TypedHolder(com.google.protobuf.g output) {
        this.kind = (byte) 3;
        Charsets.checkNotNull(output, "output");
        this.delegate = output;
        output.a = this;
    }

    /**
     * Builds a provider graph around the context, params and string. kindedProvider and
     * indexedProvider are each wrapped once and shared by the signal factory and the ad-loader
     * factory, so both see the same cached instances. Only the final ad-loader provider is stored.
     */
    public TypedHolder(AdsComponent component, Context context, String str, RequestParams params) {
        this.kind = (byte) 26;
        InstanceProvider contextInstance = InstanceProvider.of(context);
        InstanceProvider paramsInstance = InstanceProvider.of(params);
        InstanceProvider strInstance = InstanceProvider.of(str);
        CachedProvider baseProvider = component.baseProvider;
        CachedProvider kindedProvider = CachedProvider.wrap(new KindedFactory(baseProvider, (byte) 23));
        CachedProvider configProvider = component.configProvider;
        CachedProvider indexedProvider = CachedProvider.wrap(new IndexedFactory(configProvider, (byte) 2));
        CachedProvider signalProvider = CachedProvider.wrap(new SignalFactory(contextInstance, component.clockProvider, component.settingsInstance, kindedProvider, indexedProvider, (byte) 0));
        AdsModule adsModule = component.adsModule;
        CachedProvider loaderProvider = CachedProvider.wrap(new AdLoaderFactory(contextInstance, paramsInstance, strInstance, signalProvider, kindedProvider, indexedProvider, adsModule, component.loaderProvider, baseProvider));
        this.delegate = loaderProvider;
    }

    @Override
    public void applyTimestamp(long timeUs, ByteArrayBuffer out) {
        Base64Decoder.consume(timeUs, out, ((CaptionReader) this.delegate).outputs);
    }

    @Override
    public void dispatchByKind(Object obj) {
        byte b = this.kind;
        Object obj2 = this.delegate;
        switch (b) {
            case 22:
                SchemaSource engine = (SchemaSource) obj;
                Log2.debug("Getting a new session for JS Engine.");
                engine.getClass();
                EngineSession session = new EngineSession(engine);
                ((ErrorCallback) ((LockReleaser) obj2).sessionCallback).onSession(session);
                break;
            case 27:
                ((FailureNotifier) obj).onFailure((zzdoy) obj2);
                break;
            case 28:
                ((EventSink) obj).deliver((AdEvent2) obj2);
                break;
            default:
                ((ItemListener) obj).onItems((ItemListMessage) obj2);
                break;
        }
    }

    @Override
    public long scaleToFrames(long timeUs) {
        SeekTable table = (SeekTable) this.delegate;
        table.getClass();
        String str = Constants2.DEVICE_INFO;
        long leftSamples = (timeUs * table.sampleRate) / 1000000L;
        long frames = table.frameCount;
        long rightSamples = frames - 1L;
        return Math.max(0L, Math.min(leftSamples, rightSamples));
    }

    @Override
    public Task startTask() {
        ResolutionHandler handler = (ResolutionHandler) this.delegate;
        handler.updateState(0);
        TaskCompletionSource source = (TaskCompletionSource) handler.pendingSource.get();
        return ResolutionHandler.toTask(handler.handle, source);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            ServiceClient client = (BoundClient) obj;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            ServiceProxy proxy = (BoundServiceProxy) client.getService();
            ParcelableRequest request = (ParcelableRequest) this.delegate;
            Parcel data = Parcel.obtain();
            // One-way call: interface token, presence flag, then the request if any.
            data.writeInterfaceToken(proxy.descriptor);
            int marker = ParcelHelper.INIT_MARKER;
            if (request == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for the remote side; the finally recycles data even if transact throws.
                proxy.remote.transact(1, data, null, 1);
            } finally {
                data.recycle();
            }
            // The task completes with null only after transact returned without throwing.
            taskCompletionSource.setResult(null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void applyVolume(float volume) {
        AudioOutput output = ((PlayerHolder) this.delegate).output;
        if (output.volume == volume) {
            return;
        }
        output.volume = volume;
        output.update(false);
    }

    @Override
    public Object get() {
        return this.delegate;
    }

    @Override
    public void sendRequest(ErrorInfo error) {
        try {
            ((CallbackInterface) this.delegate).deliver(error.toInternal());
        } catch (RemoteException e) {
            Log2.error("", e);
        }
    }

    @Override
    public void unregisterListener(Object obj) {
        Void result = (Void) obj;
        SafeBrowsingClient.activeRequests.remove((SignalResult) this.delegate);
    }

    @Override
    public void onResult(ArrayList newIssues, boolean trackingStateComplete) {
        newIssues.size();
        if (trackingStateComplete) {
            synchronized (((ListProcessor) this.delegate).pending) {
                ((ListProcessor) this.delegate).pending.removeAll(newIssues);
            }
        }
    }

    @Override
    public void logDuration(int sl, long startTimeMs) {
        long tookMs = System.currentTimeMillis() - startTimeMs;
        ((LatencyReporter) this.delegate).report(sl, tookMs);
    }

    @Override
    public void logTiming(int sl, long startTimeMs, String extraTag) {
        long tookMs = System.currentTimeMillis() - startTimeMs;
        ((LatencyReporter) this.delegate).reportDetailed(sl, tookMs, null, null, extraTag);
    }

    @Override
    public Map asMap() {
        return (HashMap) this.delegate;
    }

    /**
     * The touch listener is fetched through a reference each time; if it is gone, event 54 is
     * recorded and the touch is dropped.
     */
    public void forwardTouchEvent(MotionEvent event) {
        TouchTracker tracker = ((SignalCollector) this.delegate).touchTracker;
        TouchListener listener = (TouchListener) tracker.listenerRef.get();
        if (listener == null) {
            tracker.taskRunner.recordEvent(54);
            return;
        }
        listener.onTouch(event);
    }

    @Override
    public void unregisterOnError(Throwable error) {
        SafeBrowsingClient.activeRequests.remove((SignalResult) this.delegate);
    }

    @Override
    public Object initFlags() {
        FlagRegistry registry = FlagDefaults.registry;
        FlagStore store = AdsServices.instance.flagStore;
        Context context = (Context) this.delegate;
        if (!store.initialized) {
            synchronized (store.lock) {
                if (store.initialized) {
                    return null;
                }
                if (!store.initializing) {
                    store.initializing = true;
                }
                // Marks whether the caller is the GMS package itself; both crash guards below are
                // skipped in that case.
                store.isGmsCore = TextUtils.equals(context.getPackageName(), "com.google.android.gms");
                // The application context, when present, replaces the given context as
                // store.context for all later steps.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                store.context = context;
                try {
                    // 128 is PackageManager.GET_META_DATA; a missing package or null info leaves
                    // metaData unset instead of failing initialization.
                    store.metaData = PackageInfoWrappers.of(context).getApplicationInfo(128, store.context.getPackageName()).metaData;
                } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                    // Missing metadata is tolerated.
                }
                try {
                    // Flags are read through the GMS package context when it is available.
                    Context flagContext = store.context;
                    if (flagContext != null) {
                        Context gmsContext;
                        try {
                            // If the GMS package is absent, the code falls back to the application
                            // context; if that is null too, flagContext keeps store.context.
                            gmsContext = flagContext.createPackageContext("com.google.android.gms", 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            gmsContext = null;
                        }
                        if (gmsContext == null) {
                            gmsContext = flagContext.getApplicationContext();
                            if (gmsContext != null) {
                                flagContext = gmsContext;
                            }
                        } else {
                            flagContext = gmsContext;
                        }
                    }
                    SharedPreferences preferences;
                    if (flagContext != null) {
                        PreferenceSource source = AdsServices.instance.preferenceSource;
                        preferences = PreferenceSource.open(flagContext);
                    } else {
                        preferences = null;
                    }
                    // The preferences reader is published through FlagReaderHolder.current only
                    // when preferences could be opened.
                    if (preferences != null) {
                        FlagPreferencesReader reader = new FlagPreferencesReader(store, preferences);
                        FlagReaderHolder.current.set(reader);
                    }
                    if (!store.isGmsCore) {
                        Flag crashThreshold = CrashFlags.crashThreshold;
                        // A threshold of 0 or less turns the guard off. Otherwise, for example
                        // with threshold 3 and 3 recorded crashes without a write, the store is
                        // disabled and marked initialized, so later calls take the fast path.
                        if ((Long) crashThreshold.value() > 0L
                                && CrashCounter.count(store.context, "crash_without_write") >= (Long) crashThreshold.value()) {
                            store.disabled = true;
                            store.initialized = true;
                            return null;
                        }
                    }
                    if (!store.isGmsCore) {
                        Flag initThreshold = CrashFlags.initThreshold;
                        // Same guard as above, counted on initializations that never wrote.
                        if ((Long) initThreshold.value() > 0L
                                && CrashCounter.count(store.context, "init_without_write") >= (Long) initThreshold.value()) {
                            store.disabled = true;
                            store.initialized = true;
                            return null;
                        }
                    }
                    Context appContext = store.context;
                    // Local flags switch reading over to the app's own context.
                    boolean useAppContext = (Boolean) FeatureFlags.forceLocalFlags.value();
                    if (!useAppContext && (Boolean) FeatureFlags.allowLocalFlags.value()) {
                        SharedPreferences settings = appContext.getSharedPreferences("admob", 0);
                        if (settings != null) {
                            StrictMode.ThreadPolicy settingsPolicy = StrictMode.getThreadPolicy();
                            String settingsJson;
                            try {
                                // StrictMode is relaxed only around the disk read and restored in
                                // finally, even if getString throws.
                                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(settingsPolicy)
                                        .permitDiskReads().permitDiskWrites().build());
                                settingsJson = settings.getString("app_settings_json", "{}");
                            } finally {
                                StrictMode.setThreadPolicy(settingsPolicy);
                            }
                            try {
                                // optBoolean yields false when the key is missing, and malformed
                                // JSON also yields false.
                                useAppContext = new JSONObject(settingsJson).optBoolean("local_flags_enabled");
                            } catch (JSONException e) {
                                useAppContext = false;
                            }
                        }
                    }
                    // Local flags replace the GMS or application context chosen earlier with
                    // store.context.
                    if (useAppContext) {
                        flagContext = store.context;
                    }
                    if (flagContext == null) {
                        // This early exit leaves initialized false, so a later call retries; the
                        // finally still opens ready.
                        return null;
                    }
                    AdsServices services = AdsServices.instance;
                    PreferenceSource source = services.preferenceSource;
                    // The preferences are opened again from the final flagContext and kept on the
                    // store for the listener and configuration read below.
                    store.preferences = PreferenceSource.open(flagContext);
                    if (!store.isGmsCore && (Boolean) FeatureFlags.observeFlags.value()) {
                        services.flagObserver.attach(store.context);
                    }
                    if (!(Boolean) FeatureFlags.skipChangeListener.value()) {
                        SharedPreferences current = store.preferences;
                        if (current != null) {
                            // The store itself becomes the change listener, so later preference
                            // edits reach it.
                            current.registerOnSharedPreferenceChangeListener(store);
                        }
                    }
                    SharedPreferences flagPreferences = store.preferences;
                    if (flagPreferences != null) {
                        try {
                            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                            String string;
                            try {
                                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy)
                                        .permitDiskReads().permitDiskWrites().build());
                                string = flagPreferences.getString("flag_configuration", "{}");
                            } finally {
                                StrictMode.setThreadPolicy(threadPolicy);
                            }
                            // flagConfig is replaced only when the stored string parses; a
                            // JSONException keeps the previous value.
                            store.flagConfig = new JSONObject(string);
                        } catch (JSONException e) {
                            // An unreadable flag configuration is ignored.
                        }
                    }
                    // Reached only when every step above completed without an early return.
                    store.initialized = true;
                } finally {
                    // Runs on every exit from the try, early returns included, so anything waiting
                    // on ready is released even when setup failed or stopped early.
                    store.initializing = false;
                    store.ready.open();
                }
            }
        }
        return null;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        ((ConsentForm.OnConsentFormDismissedListener) this.delegate).onConsentFormDismissed(formError);
    }

    /**
     * The field number must match in both tags. Between them the schema writes the message body
     * through output.a, the holder linked in the constructor.
     */
    public void writeGroup(int fieldNumber, Object value, GroupSchema schema) {
        com.google.protobuf.g output = (com.google.protobuf.g) this.delegate;
        GroupMessage message = (GroupMessage) value;
        // A group is framed by a start-group (3) and an end-group (4) tag.
        output.s(fieldNumber, 3);
        schema.writeTo(message, output.a);
        output.s(fieldNumber, 4);
    }

    /**
     * Pushes a TimedEvent onto the kind-16 deque, which acts as a bounded stack. The bound is
     * computed from the constant table through Enums.mix and XOR with mask. When the size has
     * reached it, zzawv is thrown and nothing is pushed. Throwables escape unchanged through
     * sneakyThrow.
     */
    public void pushTimedEvent(long value, long startTimeMs, long stopTimeNanos) {
        try {
            // The stack limit is derived from these constants.
            int[] parts = {1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205,
                    452867621};
            int part0 = parts[0];
            int part1 = parts[1];
            int part2 = parts[2];
            int part3 = parts[3];
            int part4 = parts[4];
            int part5 = parts[5];
            int part6 = parts[6];
            int part7 = parts[7];
            int limit = Enums.mix(~part0 & part1 | part2, part0 & part3 | part4, part5, part6);
            int mask = part7 % 452867621;
            TimedEvent event = new TimedEvent(value, startTimeMs, stopTimeNanos);
            ArrayDeque stack = (ArrayDeque) this.delegate;
            if (stack.size() >= (limit ^ mask)) {
                throw new zzawv();
            }
            stack.push(event);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds the audio sink and returns the audio renderer first and the video renderer second.
     * The built flag makes a second build of the same builder fail checkState. A missing processor
     * chain becomes an empty one.
     */
    public MediaRenderer[] buildPlayers(Handler handler, PlayerEventListener videoListener, PlayerEventListener audioListener) {
        Context context = ((PlayerContext) this.delegate).context;
        AudioSinkBuilder builder = new AudioSinkBuilder(context);
        Checks.checkState(!builder.built);
        builder.built = true;
        if (builder.processorChain == null) {
            SoundProcessor[] processors = new SoundProcessor[0];
            builder.processorChain = new ProcessorChain(processors);
        }
        CapabilitiesSource capabilitiesSource = builder.capabilitiesSource;
        CapabilitiesReceiver capabilitiesReceiver = builder.capabilitiesReceiver;
        // Without an explicit capabilities source, a receiver and default attributes are filled in
        // where missing, and a source is created from them.
        if (capabilitiesSource == null) {
            if (capabilitiesReceiver == null) {
                builder.capabilitiesReceiver = new CapabilitiesReceiver(context);
            }
            if (builder.capabilitiesDefaults == null) {
                builder.capabilitiesDefaults = AudioAttributesSet.DEFAULT;
            }
            CapabilitiesConfig capabilitiesConfig = new CapabilitiesConfig(context, (byte) 28);
            // builder.listener is used only when context is null, and is installed only when the
            // config's own context is null.
            CapabilitiesListener listener = context != null ? null : builder.listener;
            Context configContext = (Context) capabilitiesConfig.context;
            if (configContext == null) {
                capabilitiesConfig.listener = listener;
            }
            if ((capabilitiesConfig.receiver = builder.capabilitiesReceiver) == null) {
                capabilitiesConfig.receiver = new CapabilitiesReceiver(configContext);
            }
            builder.capabilitiesSource = new CapabilitiesSource(capabilitiesConfig);
        } else {
            // An explicit capabilities source cannot be combined with a separate receiver or
            // defaults.
            Checks.checkState(capabilitiesReceiver == null);
            Checks.checkState(builder.capabilitiesDefaults == null);
        }
        PlaybackSink sink = new PlaybackSink(builder);
        CodecChooser codecChooser = new CodecChooser(context, (byte) 4);
        SoundRenderer audioRenderer = new SoundRenderer(context, codecChooser, handler, audioListener, sink);
        RendererConfig videoConfig = new RendererConfig(context);
        videoConfig.handler = handler;
        videoConfig.listener = videoListener;
        Checks.checkState(!videoConfig.built);
        Handler configHandler = (Handler) videoConfig.handler;
        PlayerEventListener configListener = (PlayerEventListener) videoConfig.listener;
        // The handler and listener must be both present or both absent.
        Checks.checkState(configHandler == null ? configListener == null : configListener != null);
        videoConfig.built = true;
        return new MediaRenderer[]{audioRenderer, new com.google.android.gms.internal.ads.b(videoConfig)};
    }

    public TimedEvent peekEvent() {
        // Returns the top event without removing it; an empty stack throws whatever
        // EventErrors.EMPTY_STACK supplies.
        return (TimedEvent) Optional.ofNullable((TimedEvent) ((ArrayDeque) this.delegate).peek()).orElseThrow(EventErrors.EMPTY_STACK);
    }

    /**
     * Collects view signals under job 5, waiting at most collector.timeout milliseconds. Lite mode
     * detaches the prepared future, and only there is a timed-out task cancelled. A timeout
     * returns "17" and records event 58. A failed task returns "3" and an interrupt returns "",
     * each after failing the job. Any other throwable fails the job and is rethrown. The finally
     * always finishes the job and calls tracker.obtain.
     */
    public String fetchSignalsForView(Context context, View view, String str) {
        ChainedFuture listenableFuture;
        SignalCollector collector = (SignalCollector) this.delegate;
        EventTracker tracker = collector.tracker;
        TaskRunner taskManager = collector.taskRunner;
        TrackedJob enclosingJob = taskManager.startJob(5);
        boolean isLite = collector.lite;
        ExecutorSource executorService = collector.executor;
        if (isLite) {
            listenableFuture = Checks.detach(executorService.prepare());
        } else {
            listenableFuture = executorService.prepare();
        }

        ChainedFuture signalFuture = Checks.transform(listenableFuture, new ViewSignalTask(collector, context, str, view, (byte) 8), InlineExecutor.INSTANCE);
        try {
            enclosingJob.start();
            return (String) signalFuture.get(collector.timeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException unused) {
            if (isLite) {
                signalFuture.cancel(false);
            }

            taskManager.recordEvent(58);
            return "17";
        } catch (ExecutionException executionException) {
            Throwable cause = executionException.getCause();
            // When the ExecutionException has no cause, the exception itself is reported to the
            // job.
            Throwable throwable = cause == null ? executionException : executionException.getCause();
            enclosingJob.fail(throwable);
            return "3";
        } catch (InterruptedException interruptedException) {
            // The interrupt flag is restored so callers further up can still see the interrupt.
            Thread.currentThread().interrupt();
            enclosingJob.fail(interruptedException);
            return "";
        } catch (Throwable throwable) {
            enclosingJob.fail(throwable);
            throw throwable;
        } finally {
            enclosingJob.finish();
            tracker.obtain();
        }
    }

    /**
     * Same flow as fetchSignalsForView, under job 3, but with a cache window. The window is
     * decided once, before waiting. For example, with cachedAt 10000, now 12000 and cacheTtl 5000,
     * 2000 <= 5000, so the shorter cachedTimeout is used.
     */
    public String fetchSignals(Context context) {
        long tOut;
        int cache;
        ChainedFuture listenableFuture;
        SignalCollector collector = (SignalCollector) this.delegate;
        EventTracker tracker = collector.tracker;
        boolean isLite = collector.lite;
        TaskRunner taskManager = collector.taskRunner;
        long cachedAt = collector.cachedAt;
        if (collector.cacheEnabled && (System.currentTimeMillis() - cachedAt <= collector.cacheTtl)) {
            cache = 1;
        } else {
            cache = 0;
        }

        TrackedJob enclosingJob = taskManager.startJob(3);
        ExecutorSource executorService = collector.executor;
        if (isLite) {
            listenableFuture = Checks.detach(executorService.prepare());
        } else {
            listenableFuture = executorService.prepare();
        }

        ChainedFuture signalFuture = Checks.transform(listenableFuture, new SignalTask(collector, context, (byte) 15), InlineExecutor.INSTANCE);
        try {
            enclosingJob.start();
            if (cache != 0) {
                tOut = collector.cachedTimeout;
            } else {
                tOut = collector.timeout;
            }

            return (String) signalFuture.get(tOut, TimeUnit.MILLISECONDS);
        } catch (InterruptedException interruptedException) {
            Thread.currentThread().interrupt();
            enclosingJob.fail(interruptedException);
            return "";
        } catch (ExecutionException executionException) {
            Throwable cause = executionException.getCause();
            Throwable throwable = cause == null ? executionException : executionException.getCause();
            enclosingJob.fail(throwable);
            return "3";
        } catch (TimeoutException unused) {
            if (isLite) {
                signalFuture.cancel(false);
            }

            if (cache != 0) {
                // Within the cache window a timeout returns the cached signals stored at cachedAt,
                // instead of "17".
                return ((CachedSignals) collector.cacheProvider.obtain()).lookup(cachedAt);
            }

            // Event 56 is recorded only for timeouts outside the cache window.
            taskManager.recordEvent(56);
            return "17";
        } catch (Throwable throwable) {
            enclosingJob.fail(throwable);
            throw throwable;
        } finally {
            enclosingJob.finish();
            tracker.obtain();
        }
    }

    /**
     * Walks tag/length descriptors and returns the stored FrozenList when no 0x86 descriptor
     * appears. Each 0x86 descriptor starts a fresh list, so a later one discards entries from an
     * earlier one.
     */
    public List parseCaptions(StreamInfo caption) {
        ByteArrayBuffer parsableByteArray = new ByteArrayBuffer(caption.descriptorBytes);
        List captions = (FrozenList) this.delegate;
        while (parsableByteArray.bytesLeft() > 0) {
            int tag = parsableByteArray.readUnsignedByte();
            int length = parsableByteArray.readUnsignedByte();
            int nextPosition = parsableByteArray.position + length;
            // 0x86 is the caption service descriptor.
            if (tag == 0x86) {
                ArrayList list = new ArrayList<>();
                captions = list;
                // The low 5 bits give the service count, e.g. 0xE3 gives 3.
                int serviceCount = parsableByteArray.readUnsignedByte() & 0x1f;
                for (int counter = 0; counter < serviceCount; counter++) {
                    String language = parsableByteArray.readString(3, StandardCharsets.UTF_8);
                    int value = parsableByteArray.readUnsignedByte();
                    // For CEA-708 the channel is the low 6 bits, e.g. 0x85 gives channel 5;
                    // CEA-608 services always get channel 1.
                    boolean cea708 = (value & 0x80) != 0;
                    int channel;
                    String mimeType;
                    if (cea708) {
                        channel = value & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }

                    byte flags = (byte) parsableByteArray.readUnsignedByte();
                    // One byte after the flags is skipped unread, keeping each service entry at 6
                    // bytes.
                    parsableByteArray.skip(1);
                    List codecs;
                    if (cea708) {
                        byte[] empty = ByteArrays.EMPTY;
                        // For CEA-708 only, bit 0x40 of flags becomes single-byte initialization
                        // data, [1] if set and [0] if not.
                        codecs = Collections.singletonList((flags & 0x40) != 0 ? new byte[]{1} : new byte[]{0});
                    } else {
                        codecs = null;
                    }

                    FormatBuilder cea = new FormatBuilder();
                    cea.setMimeType(mimeType);
                    cea.language = language;
                    cea.accessibilityChannel = channel;
                    cea.initializationData = codecs;
                    list.add(new Format(cea));
                }
            }

            // Jumping to the offset taken from the length byte skips unknown descriptors and any
            // trailing bytes inside a known one.
            parsableByteArray.setPosition(nextPosition);
        }

        return captions;
    }

    /**
     * The unchecked generic cast lets a checked exception leave a method that declares none. The
     * method never returns normally; callers write throw sneakyThrow(e) only so the code compiles.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
