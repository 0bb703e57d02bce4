/*
 * Runs one of many small jobs, picked by the kind byte, against a target object. This lets a
 * single Runnable class be posted to executors and handlers for unrelated work. Kinds 0 through 28
 * each have a case, and any other kind treats the target as a DeferredAction. Some kinds start
 * others: kind 0 posts kind 1 or kind 2, and kind 26 may hand off a kind-27 task. Kinds 18 and 19
 * share the TaskScheduler's map from futures to tasks, and both guard it with the scheduler's
 * lock. The target's type must match what the chosen case casts it to, or run throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RunnableTask implements Runnable {
    /**
     * Fixed at construction; it decides which branch of run executes and so which type target must
     * have.
     */
    public final byte kind;
    public final Object target;

    /**
     * Reads the WebView at construction, so a later change to holder.webView does not change which
     * view kind 22 destroys.
     */
    public RunnableTask(WebViewHolder holder) {
        this.kind = 22;
        this.target = holder.webView;
    }

    public RunnableTask(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Only the call that actually removes the task's entry from the scheduler map runs the task.
     * If another path has already removed or rescheduled that entry, nothing is run here.
     */
    private void runPendingTask() {
        ScheduledTask task = (ScheduledTask) this.target;
        TaskScheduler scheduler = task.scheduler;
        ScheduledTask removed;
        synchronized (scheduler) {
            ScheduledFuture scheduledFuture = task.future;
            // A task whose future is still null has no entry to remove, so it is not run.
            removed = scheduledFuture != null ? (ScheduledTask) scheduler.tasks.remove(scheduledFuture) : null;
        }
        // The runnable is handed to the executor after the lock is released, so the scheduler is
        // not locked while the task is submitted.
        if (removed != null) {
            task.scheduler.executor.execute(task.runnable);
        }
    }

    /**
     * Cancels each pending future and schedules its runnable again with the time left: runAt 3000
     * ms after now gives a 3000 ms delay, and a runAt already past gives 0.
     */
    private void rescheduleTasks() {
        TaskScheduler scheduler = (TaskScheduler) this.target;
        synchronized (scheduler) {
            HashMap hashMap = scheduler.tasks;
            // Iterates over a copy of the keys because the loop removes entries from the map while
            // walking it.
            ArrayList arrayList = new ArrayList(hashMap.keySet());
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ScheduledFuture scheduledFuture = (ScheduledFuture) arrayList.get(i);
                ScheduledTask task = (ScheduledTask) hashMap.get(scheduledFuture);
                // Futures that are already done keep their map entries and are not rescheduled.
                if (task != null && scheduledFuture != null && !scheduledFuture.isDone()) {
                    // cancel(false) lets a run already in progress finish instead of interrupting
                    // it.
                    scheduledFuture.cancel(false);
                    hashMap.remove(scheduledFuture);
                    scheduler.schedule(task.runnable, Math.max(0L, task.runAt - System.currentTimeMillis()));
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Builds ParseHandlers from the parent component's context, both executors, a lazy
                // service provider, the ad holder, the event message and the params. The null
                // checks fail fast before anything is constructed.
                ComponentBootstrap bootstrap = (ComponentBootstrap) this.target;
                AdComponent component = ((AdComponent) bootstrap.component).parent;
                ClientFactoryImpl.requireSet(Context.class, (Context) bootstrap.context);
                AdEventMessage adEventMessage = new AdEventMessage(component);
                LazyProvider paramsProvider = component.paramsProvider;
                ContextState contextState = component.contextState;
                ServiceFactory2 serviceFactory2 = (ServiceFactory2) adEventMessage.serviceFactory;
                Context context = contextState.context;
                ClientFactoryImpl.requireNonNull(context);
                AdExecutor secondaryExecutor = AdExecutors.secondary;
                ClientFactoryImpl.requireNonNull(secondaryExecutor);
                AdExecutor primaryExecutor = AdExecutors.primary;
                ClientFactoryImpl.requireNonNull(primaryExecutor);
                ProviderRef serviceRef = LazyProvider.of(serviceFactory2);
                AdHolder adHolder = contextState.adHolder;
                ClientFactoryImpl.requireNonNull(adHolder);
                ParseHandlers parseHandlers = new ParseHandlers(context, secondaryExecutor, primaryExecutor, serviceRef, adHolder, adEventMessage, (AdConfig3) paramsProvider.get());
                AdUtils utils = Billing.instance.utils;
                // Special packages initialise the handlers directly on the primary executor (kind
                // 1); others first connect a service on the secondary executor (kind 2), with a
                // kind-28 provider around the handlers.
                if (AdUtils.isSpecialPackage(context.getPackageName())) {
                    primaryExecutor.execute(new RunnableTask((Object) parseHandlers, (byte) 1));
                    return;
                } else {
                    secondaryExecutor.execute(new RunnableTask(new ServiceConnector(context, adHolder, new ContentsProvider(parseHandlers, (byte) 28)), (byte) 2));
                    return;
                }
            case 1:
                ((ParseHandlers) this.target).initialize();
                return;
            case 2:
                ServiceConnector connector = (ServiceConnector) this.target;
                synchronized (connector.lock) {
                    // The flag is checked and set under the lock, so concurrent runs create and
                    // connect at most one ServiceClient per connector.
                    if (!connector.connecting) {
                        connector.connecting = true;
                        Looper looper = Billing.instance.looperProvider.getLooper();
                        (connector.client = new ServiceClient(connector.context, looper, connector, connector, (byte) 2)).connect();
                    }
                }
                return;
            case 3:
                NetworkTypeNotifier notifier = (NetworkTypeNotifier) this.target;
                // When the listener reference yields null, there is no meter to update and the
                // task ends.
                BandwidthListener bandwidthListener = (BandwidthListener) notifier.listenerRef.get();
                if (bandwidthListener != null) {
                    int networkType = notifier.networkMonitor.getNetworkType();
                    BandwidthMeter meter = bandwidthListener.meter;
                    synchronized (meter) {
                        // Work is done only if the network type changed or no country is known
                        // yet. Types 0, 1 and 8 just store the new type and leave the estimate and
                        // counters as they are.
                        if (meter.networkType != networkType || meter.countryCode == null) {
                            meter.networkType = networkType;
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                // The country is looked up once and then cached: the telephony
                                // network country is used if available, otherwise the default
                                // locale's country, upper-cased in both cases.
                                if (meter.countryCode == null) {
                                    Context context2 = meter.context;
                                    String platformDescription = PlatformInfo.description;
                                    String country;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    if (context2 != null
                                            && (telephonyManager = (TelephonyManager) context2.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        country = TextUtil.toUpperCase(networkCountryIso);
                                    } else {
                                        country = TextUtil.toUpperCase(Locale.getDefault().getCountry());
                                    }
                                    meter.countryCode = country;
                                }
                                meter.bitrateEstimate = meter.initialBitrate(networkType);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // Time since the last sample counts only while streams are active;
                                // with none active, elapsed is 0.
                                int elapsed = meter.activeStreams > 0 ? (int) (elapsedRealtime - meter.lastSampleTime) : 0;
                                long bytes = meter.bytesSampled;
                                long bitrate = meter.bitrateEstimate;
                                // report the pending sample before the network type change resets the counters
                                if (elapsed == 0) {
                                    if (bytes != 0) {
                                        meter.lastReportedBitrate = bitrate;
                                        meter.eventDispatcher.onBandwidthSample(0, bytes, bitrate);
                                    } else if (bitrate != meter.lastReportedBitrate) {
                                        meter.lastReportedBitrate = bitrate;
                                        meter.eventDispatcher.onBandwidthSample(0, 0L, bitrate);
                                    }
                                } else {
                                    meter.lastReportedBitrate = bitrate;
                                    meter.eventDispatcher.onBandwidthSample(elapsed, bytes, bitrate);
                                }
                                // All counters and the sample window are cleared so that the
                                // estimate for the new network type starts only from new samples.
                                meter.lastSampleTime = elapsedRealtime;
                                meter.bytesSampled = 0L;
                                meter.totalBytes = 0L;
                                meter.totalElapsedTime = 0L;
                                SampleWindow sampleWindow = meter.sampleWindow;
                                sampleWindow.samples.clear();
                                sampleWindow.lastIndex = -1;
                                sampleWindow.count = 0;
                                sampleWindow.totalWeight = 0;
                            }
                        }
                    }
                    return;
                }
                return;
            case 4:
                TimingRecorder recorder = (TimingRecorder) this.target;
                synchronized (recorder) {
                    // Stores the time since startTime under the recorder's lock so readers of
                    // elapsed see a complete value.
                    recorder.elapsed = SystemClock.elapsedRealtime() - recorder.startTime;
                }
                return;
            case 5:
                ((com.google.android.gms.ads.internal.overlay.b) this.target).N3();
                return;
            case 6:
                // A null listener means nobody is told. A RemoteException is logged and swallowed,
                // so the task finishes normally either way.
                AdLoadListener listener = ((LoadFailureTrigger) this.target).loader.listener;
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        Log2.warn("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            case 7:
                SignalCollector signalCollector = (SignalCollector) this.target;
                synchronized (signalCollector) {
                    // Fails collection with code 3 while holding the collector's lock, so the
                    // failure does not interleave with other locked work on the collector.
                    signalCollector.fail(3, "Signal collection timeout.");
                }
                return;
            case 8:
                // The target is the Throwable itself; the flag picks unsampled reporting under one
                // tag or ordinary reporting under another.
                if (((Boolean) AdsConfig.instance.flags.get(AdFlags.TOPICS_UNSAMPLED_REPORTING)).booleanValue()) {
                    Billing.instance.errorReporter.reportUnsampled("TopicsSignalUnsampled.fetchTopicsSignal", (Throwable) this.target);
                    return;
                } else {
                    Billing.instance.errorReporter.report("TopicsSignal.fetchTopicsSignal", (Throwable) this.target);
                    return;
                }
            case 9:
                AdLoadListener listener2 = ((LoadFailureSignal) this.target).listener;
                if (listener2 != null) {
                    try {
                        listener2.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e2) {
                        Log2.warn("Could not notify onAdFailedToLoad event.", e2);
                        return;
                    }
                }
                return;
            case 10:
                ((LoadFailureRelay) this.target).callback.deliverError(AdErrors.create(6, null, null));
                return;
            case 11:
                InitCompletionListener initListener = ((MobileAdsStub) this.target).initListener;
                if (initListener != null) {
                    try {
                        // Reports completion with an empty list.
                        initListener.onInitComplete(Collections.EMPTY_LIST);
                        return;
                    } catch (RemoteException e3) {
                        Log2.warn("Could not notify onComplete event.", e3);
                        return;
                    }
                }
                return;
            case 12:
                ((LoadFailureForwarder) this.target).callback.deliverError(AdErrors.create(6, null, null));
                return;
            case 13:
                ((AdSignalSink) this.target).flush();
                return;
            case 14:
                ((LoadFailureReporter) this.target).callback.deliverError(AdErrors.create(6, null, null));
                return;
            case 15:
                ((SignalBuffer) this.target).flush();
                return;
            case 16:
                RemoteAdCallback remoteCallback = (RemoteAdCallback) this.target;
                // Here the target itself is the callback, so a null target is checked before
                // calling it.
                if (remoteCallback != null) {
                    try {
                        remoteCallback.onError(1);
                        return;
                    } catch (RemoteException e4) {
                        Log2.error("#007 Could not call remote method.", e4);
                        return;
                    }
                }
                return;
            case 17:
                ((LoadFailureNotifier) this.target).callback.deliverError(AdErrors.create(6, null, null));
                return;
            case 18:
                runPendingTask();
                return;
            case 19:
                rescheduleTasks();
                return;
            case 20:
                try {
                    // The user agent is fetched and discarded, and any Throwable is swallowed, so
                    // this task never fails.
                    WebSettings.getDefaultUserAgent((Context) this.target);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 21:
                VolumeObserver volumeObserver = (VolumeObserver) this.target;
                AtomicBoolean atomicBoolean = volumeObserver.pending;
                AudioManager audioManager = volumeObserver.audioManager;
                int streamVolume = audioManager.getStreamVolume(3);
                int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                float f = 0.0f;
                // Ratio of the current volume to the maximum for stream 3: 7 of 15 gives about
                // 0.467. A zero maximum or zero volume gives 0, and the result is capped at 1.
                if (streamMaxVolume > 0 && streamVolume > 0) {
                    f = (float) streamVolume / streamMaxVolume;
                    if (f > 1.0f) {
                        f = 1.0f;
                    }
                }
                // pending is cleared once the volume has been read.
                atomicBoolean.set(false);
                Float valueOf = Float.valueOf(f);
                // getAndSet stores the new level and returns the previous one, so a change task is
                // posted only when the level actually differs. That task receives this
                // RunnableTask and the level.
                if (((Float) volumeObserver.volume.getAndSet(valueOf)).floatValue() != f) {
                    volumeObserver.handler.post(new VolumeChangeTask(this, f));
                    return;
                }
                return;
            case 22:
                ((WebView) this.target).destroy();
                return;
            case 23:
                Channel channel = ((ChannelFlushRequest) this.target).channel;
                QueuedTask queuedTask = new ChannelTask(channel);
                EventBuilder eventBuilder = (EventBuilder) channel.taskQueue;
                queuedTask.queue = eventBuilder;
                ArrayDeque arrayDeque = (ArrayDeque) eventBuilder.pending;
                // Keeps one active task per event builder. The new task is appended, and only when
                // nothing is active is the oldest pending task polled and started on the builder's
                // executor.
                arrayDeque.add(queuedTask);
                if (((QueuedTask) eventBuilder.active) == null) {
                    AsyncTask next = (QueuedTask) arrayDeque.poll();
                    eventBuilder.active = next;
                    if (next != null) {
                        next.executeOnExecutor((ThreadPoolExecutor) eventBuilder.executor);
                        return;
                    }
                    return;
                }
                return;
            case 24:
                NoOpLogger logger = new NoOpLogger();
                Log.d("GASS", "Clearcut logging disabled");
                ((TaskCompletionSource) this.target).setResult(new LoggerHolder(logger));
                return;
            case 25:
                ((HttpURLConnection) this.target).disconnect();
                return;
            case 26:
                FallbackLoader fallbackLoader = (FallbackLoader) this.target;
                com.google.android.gms.internal.ads.k loader = (com.google.android.gms.internal.ads.k) fallbackLoader.provider.get();
                long delay = fallbackLoader.delayMillis;
                // A positive delay passes a kind-27 task and the delay to the loader's e.a.
                // Otherwise a() is called at once; kind 27 makes that same a() call.
                if (delay > 0) {
                    loader.e.a(new RunnableTask((Object) loader, (byte) 27), delay);
                    return;
                } else {
                    loader.a();
                    return;
                }
            case 27:
                ((com.google.android.gms.internal.ads.k) this.target).a();
                return;
            case 28:
                InfoCollector infoCollector = (InfoCollector) this.target;
                // Registers a fresh network callback adapter as the default network callback. If
                // the connectivity service is missing nothing happens, and any Throwable from
                // registration is swallowed.
                NetworkCallbackAdapter networkCallback = new NetworkCallbackAdapter(infoCollector, (byte) 6);
                try {
                    Object systemService = infoCollector.context.getSystemService("connectivity");
                    if (systemService != null) {
                        ((ConnectivityManager) systemService).registerDefaultNetworkCallback(networkCallback);
                        return;
                    }
                    return;
                } catch (Throwable unused2) {
                    return;
                }
            default:
                ((DeferredAction) this.target).perform();
                return;
        }
    }
}
