/*
 * Packs many small deferred jobs into one Runnable: the tag chosen at construction selects a case
 * in run, and the two Object fields carry that case's inputs, cast to the types the case needs.
 * The general constructor takes second before first, and the two-argument constructor fixes tag 21
 * for an action and its result holder. Most cases only forward the pair to a static helper. The
 * others read saved games, open links, cancel or report background work, push constraint states,
 * update an input field and run guarded actions; case 0 starts WebView off the UI thread and keeps
 * a failure count in a file.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;
import dranonor.engine.AggregateException;
import dranonor.engine.TMP_InputField;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.tiktok.appevents.TTAppEventLogger;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class TaskRunnable implements Runnable {
    public final byte tag;
    public final Object first;
    public final Object second;

    /**
     * Parameter order differs from field order: the first parameter becomes second and the second
     * becomes first, and every case's casts depend on this.
     */
    public TaskRunnable(Object second, Object first, byte tag) {
        this.tag = tag;
        this.second = second;
        this.first = first;
    }

    public TaskRunnable(Thunk action, ActionResult result) {
        this.tag = (byte) 21;
        this.first = action;
        this.second = result;
    }

    @Override
    public final void run() {
        // Tags 0 to 28 have their own cases; any other value, negative ones included, reaches the
        // default case.
        switch (tag) {
            case 0:
                {
                    MaxAdsManager starter = (MaxAdsManager) this.second;
                    Thunk onReady = (Thunk) this.first;
                    // Counts WebView starts that did not come back, so a crashing WebView is skipped for a while.
                    try {
                        // The note holds three lines: the WebView version, the failure count, and
                        // the time of the last attempt in milliseconds.
                        long currentTimeMillis = System.currentTimeMillis();
                        String version = starter.getWebViewVersion();
                        File file = new File(starter.app.getFilesDir(), "");
                        List lines;
                        if (file.isFile()) {
                            lines = FileTexts.readLines(file);
                        } else {
                            lines = null;
                        }
                        int failures;
                        // A missing or short note, or one written for another WebView version,
                        // restarts the count at 0, so a WebView update lifts any block.
                        if (lines == null || lines.size() < 3 || !Checks.areEqual(lines.get(0), version)) {
                            failures = 0;
                        } else {
                            String countText = (String) lines.get(1);
                            Integer count = NumberParsing.toIntOrNull(10, countText);
                            if (count != null) {
                                failures = count;
                            } else {
                                failures = 0;
                            }
                            Long since = NumberParsing.toLongOrNull((String) lines.get(2));
                            // An unreadable time counts as 0, which makes elapsed the whole
                            // current time and puts it far outside the block window.
                            long elapsed = currentTimeMillis - (since != null ? since.longValue() : 0L);
                            // Blocking needs a count of three or more and an elapsed time from 0
                            // up to just under 259200000 ms; a negative elapsed, from a clock set
                            // back, never blocks. The log divides the remaining time by 3600000 to
                            // show whole hours, so a block noted just now reports 72 h.
                            if (failures >= 3 && elapsed >= 0L && elapsed < 259200000L) {
                                Log.e("DranonorAds",
                                        "Starting WebView (" + version + ") ended the game's process "
                                        + failures
                                        + " times in a row: not started, no ads in this run (next try in "
                                        + (259200000L - elapsed) / 3600000L
                                        + " h, or when WebView is updated)");
                                // Returning here skips the start, and onReady is never called.
                                return;
                            }
                        }
                        if (failures > 0) {
                            Log.w("DranonorAds",
                                    "The last WebView start did not come back (" + failures + " in a row)");
                        }
                        // The raised count is written before WebView is touched, so if this start
                        // ends the process, the next run finds it. For example, a note with count
                        // 2 is rewritten with 3; if the process then dies, the next run reads 3
                        // inside the window and blocks. A start that comes back deletes the note
                        // further down.
                        failures++;
                        FileTexts.writeText(file, version + "\n" + failures + "\n" + currentTimeMillis + "\n");
                    } catch (Throwable e) {
                        Log.w("DranonorAds", "WebView start note: " + e);
                    }
                    // In debug builds with the crash tag, the process is killed right after the
                    // raised count is written, which exercises the counting path.
                    if (starter.debugBuild && Checks.areEqual(starter.app.pendingTag, "crash")) {
                        Log.w("DranonorAds", "Test build: the process ends here, as if WebView's start had crashed it");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    // Loading WebView's code is timed through CookieManager.getInstance; a failure
                    // there is logged and does not stop the start.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    try {
                        CookieManager.getInstance();
                    } catch (Throwable e) {
                        Log.w("DranonorAds", "WebView's code did not load: " + e);
                    }
                    long loadMillis = SystemClock.uptimeMillis() - uptimeMillis;
                    String testMode;
                    if (starter.debugBuild) {
                        testMode = starter.app.pendingTag;
                    } else {
                        testMode = null;
                    }
                    // In debug builds, the sync, fail and failonce tags force the careful path,
                    // which posts UiThreadWebViewStart to the UI thread instead of starting here.
                    boolean careful;
                    if (!Checks.areEqual(testMode, "sync") && !Checks.areEqual(testMode, "fail")
                            && !Checks.areEqual(testMode, "failonce")) {
                        careful = false;
                    } else {
                        careful = true;
                    }
                    if (!careful && starter.isWebViewDataLocked()) {
                        Log.w("DranonorAds",
                                "WebView's data folder is locked by another process (the previous run?): waiting for it");
                        // Polls every 250 ms for at most 10000 ms of counted sleep, so about 40
                        // checks; an interrupt only cuts one sleep short, and the count still
                        // advances.
                        for (int waited = 0; waited < 10000 && starter.isWebViewDataLocked(); waited += 250) {
                            try {
                                Thread.sleep(250L);
                            } catch (InterruptedException e) {}
                        }
                        // If the lock is still held after the wait, the careful path is taken.
                        careful = starter.isWebViewDataLocked();
                        Log.w("DranonorAds",
                                careful ? "Still locked: WebView is started the careful way" : "The lock is free again");
                    }
                    if (!careful) {
                        UiThreadWatchdog watchdog;
                        if (starter.debugBuild) {
                            // Only debug builds watch how long the UI thread is held up while the
                            // engine starts.
                            watchdog = new UiThreadWatchdog(starter.app.mainHandler);
                        } else {
                            watchdog = null;
                        }
                        long engineStart = SystemClock.uptimeMillis();
                        boolean started;
                        try {
                            // Asking for the default user agent starts the WebView engine on this
                            // background thread.
                            WebSettings.getDefaultUserAgent(starter.app);
                            started = true;
                        } catch (Throwable e) {
                            Log.w("DranonorAds", "WebView did not start from the background thread: " + e);
                            started = false;
                        }
                        long engineMillis = SystemClock.uptimeMillis() - engineStart;
                        Long longestStall;
                        if (watchdog != null) {
                            watchdog.running = false;
                            // A stall still running when the watchdog stops also counts, measured
                            // from the watchdog's last tick.
                            longestStall = Math.max(watchdog.longestStall, SystemClock.uptimeMillis() - watchdog.lastTick);
                        } else {
                            longestStall = null;
                        }
                        if (started) {
                            starter.webViewReady = true;
                            try {
                                // Deleting the note resets the failure count after a start that
                                // came back.
                                new File(starter.app.getFilesDir(), "").delete();
                            } catch (Throwable e) {}
                            String stallText = longestStall != null ? "; longest UI-thread hold-up " + longestStall + "" : "";
                            Log.i("DranonorAds",
                                    ProtoUtil.startBuilder(loadMillis, "WebView is up (code loaded in ", " ms, engine started in ")
                                    .append(engineMillis)
                                    .append(" ms, asked off the UI thread").append(stallText).append(")").toString());
                            // The caller's continuation runs on the UI thread, here only after a
                            // successful start on this thread.
                            MaxAdsManager.postToUiThread(onReady);
                            return;
                        }
                    }
                    // Reached on the careful path or when the background start threw; the
                    // UI-thread start receives the code load time and the continuation.
                    MaxAdsManager.postToUiThread(new UiThreadWebViewStart(starter, loadMillis, onReady));
                    return;
                }
            case 1:
                {
                    // Reads the saved game's bytes on the current thread and reports through the
                    // callback: Success with the wrapped bytes, or InternalError with null when
                    // any Exception occurs.
                    SnapshotPair snapshots = (SnapshotPair) this.second;
                    TwoArgFunction callback = (TwoArgFunction) this.first;
                    try {
                        byte[] data = snapshots.getSnapshot().readContents();
                        OperationStatus status = OperationStatus.Success;
                        callback.invoke(status, new ByteArrayWrapper(data));
                    } catch (Exception e) {
                        Log.w("DranonorPGS", "Saved game read failed: " + e);
                        callback.invoke(OperationStatus.InternalError, null);
                    }
                    return;
                }
            case 2:
                {
                    Context activity = (GameActivity) this.second;
                    String url = (String) this.first;
                    int counter = DranonorApp.DEFAULT_FLAG;
                    try {
                        // If no app can handle the ACTION_VIEW intent, startActivity throws and
                        // the URL is only logged.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        Log.w("Dranonor", "No app for " + url);
                    }
                    return;
                }
            case 3:
                // Like the other one-line cases, this passes second and then first to a static
                // helper of the named class; no state of this runnable is involved.
                AppLovinAdServiceImpl.h((AppLovinAdLoadListener) this.second, (com.applovin.impl.sdk.ad.b) this.first);
                return;
            case 4:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.second, (AppLovinAd) this.first);
                return;
            case 5:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) this.second, (Long) this.first);
                return;
            case 6:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) this.second, (com.applovin.impl.r2) this.first);
                return;
            case 7:
                {
                    WorkDatabase database = (WorkDatabase) this.second;
                    WorkRuntime runtime = (WorkRuntime) this.first;
                    WorkSpecStore store = database.w();
                    // Each id the query returns is cancelled in turn through the work runtime; an
                    // empty result cancels nothing.
                    for (String id : (List<String>) RoomQueries.performQuery(store.database, true, false, new WorkSpecQuery((byte) 1))) {
                        WorkCancellation.cancel(runtime, id);
                    }
                    return;
                }
            case 8:
                {
                    WorkRuntime runtime = (WorkRuntime) this.second;
                    // Cancels one work item, identified by the string form of its UUID.
                    String id = ((UUID) this.first).toString();
                    WorkCancellation.cancel(runtime, id);
                    return;
                }
            case 9:
                {
                    ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.second;
                    BillingCallback callback = (BillingCallback) this.first;
                    int flags = BillingSupport.flags;
                    // The forwarder passed on carries both the billing callback and the activity.
                    activity.a.a(new BillingResultForwarder(callback, activity));
                    return;
                }
            case 10:
                {
                    List listeners = (List) this.second;
                    StateTracker tracker = (StateTracker) this.first;
                    for (TrackedListener listener : (List<TrackedListener>) listeners) {
                        // The tracker's current state is read again for each listener, and each
                        // channel is sent Met, or Unmet with the controller's reason, in list
                        // order.
                        Object state = tracker.currentState;
                        BaseConstraint controller = listener.controller;
                        ConstraintState constraintState = controller.isConstrained(state)
                                ? new ConstraintsUnmet(controller.reason()) : ConstraintsMet.INSTANCE;
                        StateChannel channel = listener.channel;
                        channel.trySend(constraintState);
                    }
                    return;
                }
            case 11:
                FilePreferences.a((File) this.second, (HashMap) this.first);
                return;
            case 12:
                {
                    TMP_InputField field = (TMP_InputField) this.second;
                    String text = (String) this.first;
                    // Equal text does nothing, so setting the same text fires no change event;
                    // text must not be null, while a null field.text simply counts as different.
                    if (!text.equals(field.text)) {
                        field.text = text;
                        field.updateDisplay();
                        field.onValueChanged.invoke(text);
                    }
                    return;
                }
            case 13:
                ImageViewUtils.c((ImageView) this.second, (Bitmap) this.first);
                return;
            case 14:
                {
                    JobService service = (JobInfoSchedulerService) this.second;
                    JobParameters parameters = (JobParameters) this.first;
                    int jobFlag = JobInfoSchedulerService.a;
                    // The false argument tells the job scheduler not to reschedule the finished
                    // job.
                    service.jobFinished(parameters, false);
                    return;
                }
            case 15:
                MaxFullscreenAdImpl.s((MaxFullscreenAdImpl) this.second, (Long) this.first);
                return;
            case 16:
                MaxFullscreenAdImpl.b.e((MaxFullscreenAdImpl.b) this.second, (MaxAd) this.first);
                return;
            case 17:
                MaxFullscreenAdImpl.b.f((MaxFullscreenAdImpl.b) this.second, (com.applovin.impl.g3) this.first);
                return;
            case 18:
                MediationServiceImpl.b.g((MediationServiceImpl.b) this.second, (MaxAd) this.first);
                return;
            case 19:
                {
                    WorkProcessor processor = (WorkProcessor) this.second;
                    WorkId workId = (WorkId) this.first;
                    ArrayList listeners;
                    synchronized (processor.lock) {
                        // Listeners are copied under the lock and called outside it, so the lock
                        // is released before any callback runs, and changes to the list during
                        // callbacks do not affect this pass.
                        listeners = new ArrayList<>(processor.listeners);
                    }
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) listeners) {
                        listener.onExecuted(workId, false);
                    }
                    return;
                }
            case 20:
                TTAppEventLogger.i((TTAppEventLogger) this.second, (TTAppEventLogger.FlushReason) this.first);
                return;
            case 21:
                {
                    Thunk action = (Thunk) this.first;
                    ActionResult result = (ActionResult) this.second;
                    try {
                        // A throw is wrapped in an AggregateException that holds the message and a
                        // one-element list with the cause; isCompleted is set last on both paths.
                        action.invoke();
                    } catch (Throwable e) {
                        result.exception = new AggregateException(e.getMessage(), CollectionUtils.listOf(e));
                        result.isFaulted = true;
                    }
                    result.isCompleted = true;
                    return;
                }
            case 22:
                {
                    HttpResult result = (HttpResult) this.second;
                    Thunk action = (Thunk) this.first;
                    try {
                        // result.result changes only on success; after a throw it keeps its
                        // earlier value, and isFaulted and isCompleted are both set.
                        result.result = action.invoke();
                        result.isCompleted = true;
                    } catch (Throwable e) {
                        result.exception = new AggregateException(e.getMessage(), CollectionUtils.listOf(e));
                        result.isFaulted = true;
                        result.isCompleted = true;
                    }
                    return;
                }
            case 23:
                ((ApiInfo) ((Combatant) this.second).apiInfo).handle((ApiRequest) this.first, 3);
                return;
            case 24:
                {
                    Runnable task = (Runnable) this.second;
                    CompletionSignal completion = (CompletionSignal) this.first;
                    try {
                        // The finally block signals completion even when the task throws, and the
                        // exception still propagates after the signal.
                        task.run();
                    } finally {
                        completion.signal();
                    }
                    return;
                }
            case 25:
                com.applovin.impl.adview.a.E((com.applovin.impl.adview.a) this.second, (MotionEvent) this.first);
                return;
            case 26:
                com.applovin.impl.adview.a.P((com.applovin.impl.adview.a) this.second, (WebView) this.first);
                return;
            case 27:
                com.applovin.impl.adview.a.L((com.applovin.impl.adview.a) this.second, (AppLovinAd) this.first);
                return;
            case 28:
                com.applovin.impl.mediation.b.f((com.applovin.impl.mediation.b) this.second, (com.applovin.impl.g3) this.first);
                return;
            default:
                com.applovin.impl.sdk.nativeAd.b.q((com.applovin.impl.sdk.nativeAd.b) this.second,
                        (AppLovinNativeAdImpl) this.first);
                return;
        }
    }
}
