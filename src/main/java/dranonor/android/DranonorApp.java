/*
 * Android application class that, only in the main process, starts the asset index load, opens the
 * player-prefs store, submits a background startup task and creates the render loop. Play Games
 * sign-in either runs at launch or is deferred. In the deferred case,
 * registerActivityLifecycleCallbacks keeps Play Games callbacks registered on the main thread, and
 * startPlayGamesSignIn later replays them once on the pending activity and then runs the queued
 * thunks. onFrame runs per-frame bookkeeping: every 30th frame it syncs the ads opt-out with the
 * subscription state, it logs the startup trace on the first call, and in verbose mode it logs
 * frame and memory stats every 10 seconds. updateRefreshRate turns a refresh rate into
 * frameIntervalNanos and posts the new rate to the loop's handler.
 */
package dranonor.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;

import dranonor.engine.RenderTexture;
import dranonor.engine.Texture;
import dranonor.engine.Texture2D;
import dranonor.game.InAppPurchaseControl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.AdsNoteTask;
import unnamed.AppLazyValue;
import unnamed.AppLifecycle;
import unnamed.ActivityLifecycleListener;
import unnamed.AssetIndexLoader;
import unnamed.AssetListener;
import unnamed.AssetLoader;
import unnamed.AssetPlatform;
import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.Collections2;
import unnamed.EglRenderer;
import unnamed.FileUtils;
import unnamed.Lazy;
import unnamed.MaxAdsManager;
import unnamed.NamedThreadFactory;
import unnamed.PlayGamesSetup;
import unnamed.PlayServicesProbe;
import unnamed.PlayerPrefsStore;
import unnamed.ProcessCallable;
import unnamed.PropertyAccessor;
import unnamed.RateController;
import unnamed.RefreshRateUpdate;
import unnamed.RenderState;
import unnamed.StartupTrace;
import unnamed.StreamUtils;
import unnamed.StringExtensions;
import unnamed.StringSearch;
import unnamed.TextSearch;
import unnamed.Thunk;

public final class DranonorApp extends Application implements AppLifecycle {
    public static final int DEFAULT_FLAG;

    public volatile Boolean playGamesPending;
    public EglRenderer loop;

    /** The running engine loop (its activity is the current one). */
    public final EglRenderer current() {
        return loop;
    }

    /**
     * Set on the first apply, so the first updateRefreshRate call always posts, even when the
     * interval equals the 60 Hz default.
     */
    public boolean refreshRateApplied;
    /**
     * A positive value replaces the display's reported rate; zero or a negative value means the
     * display rate is used.
     */
    public volatile float refreshRateOverride;
    public PlayerPrefsStore playerPrefs;
    public Future startupTask;
    public volatile boolean paused;
    public volatile String pendingTag;
    public volatile boolean statsEnabled;
    public ContentProviderClient contentClient;
    public boolean playGamesEnabled;
    /**
     * Held weakly so a deferred sign-in does not keep a finished activity alive;
     * startPlayGamesSignIn does nothing while this is null.
     */
    public WeakReference<Activity> pendingActivity;
    /**
     * Used only to report, in verbose mode, how long after the first screen sign-in began.
     */
    public long firstScreenUptimeMillis;
    /**
     * Makes sign-in one-shot: once an activity reference exists, later calls return at once.
     */
    public boolean signInStarted;
    /**
     * The stats window accumulators below are reset after every 10-second log; zero here means no
     * window has started yet.
     */
    public long lastStatsNanos;
    public int frameCount;
    public long frameTimeSum;
    public long maxFrameTime;
    public boolean startupLogged;
    public MaxAdsManager adsState;
    public volatile Boolean signedInCache;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 16666667 ns is 1e9 / 60, the interval for the 60 Hz default; it is volatile so other threads
     * see the value written by updateRefreshRate.
     */
    public volatile long frameIntervalNanos = 16666667L;

    /**
     * Each flag wraps an AppLazyValue chosen by a selector byte and is read through getValue, as
     * in isVerbose and signsInAtLaunch.
     */
    public final Lazy<Boolean> verboseLogging = new Lazy<>(new AppLazyValue(this, (byte) 0));
    public final Lazy<Boolean> signInAtLaunch = new Lazy<>(new AppLazyValue(this, (byte) 2));
    /**
     * Filled by registerActivityLifecycleCallbacks, then replayed and cleared by
     * startPlayGamesSignIn.
     */
    public final ArrayList<Application.ActivityLifecycleCallbacks> pendingLifecycleCallbacks = new ArrayList<>();
    /**
     * Run once by startPlayGamesSignIn, which copies and clears the list before invoking, so
     * thunks added during that run are not run in the same pass.
     */
    public final ArrayList<Thunk> pendingCallbacks = new ArrayList<>();
    public final Lazy<Boolean> adsAllowed = new Lazy<>(new AppLazyValue(this, (byte) 3));

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Takes the work time of one frame in nanoseconds; the same value feeds the average and
     * maximum in the verbose stats.
     */
    public final void onFrame(long workNanos) {
        MaxAdsManager ads = this.adsState;
        // Subscription state is checked every 30 frames
        if (ads != null && ++ads.frameCounter % 30 == 0) {
            InAppPurchaseControl control = InAppPurchaseControl.instance;
            if (control != null) {
                boolean statusLoaded = control.statusLoaded;
                boolean subscribed = control.subscriptionStatus == InAppPurchaseControl.subscription_status.SUBSCRIBED;
                // The sync runs only when the user is subscribed or the status has loaded, so a
                // status that has not loaded yet does not clear an existing opt-out.
                if (subscribed || statusLoaded) {
                    Boolean marked = ads.adsOptedOut;
                    // The marker file is read once and its result cached in adsOptedOut; later
                    // checks compare against the cache only.
                    if (marked == null) {
                        boolean exists = false;
                        try {
                            exists = ads.adsOffMarker.exists();
                        } catch (Exception e) {
                            // an unreadable marker counts as absent
                        }
                        marked = exists;
                        ads.adsOptedOut = marked;
                    }
                    // A thread is started only on a change. For example, a marker that exists
                    // (true) while the subscription has lapsed (false) sets adsOptedOut to false
                    // and runs AdsNoteTask with false.
                    if (!marked.equals(subscribed)) {
                        ads.adsOptedOut = subscribed;
                        new Thread(new AdsNoteTask(subscribed, ads), "ads-note").start();
                    }
                }
                Thunk pendingStart = ads.pendingLoad;
                // The deferred ads start runs only once the status is loaded and shows no
                // subscription; it is nulled before invoke, so it runs at most once.
                if (pendingStart != null && statusLoaded && !subscribed) {
                    ads.pendingLoad = null;
                    Log.i("DranonorAds", "Ads are not removed any more: starting MAX");
                    pendingStart.invoke();
                }
            }
        }
        // The first frame closes the startup trace, and the whole mark list is logged a single
        // time.
        if (!startupLogged) {
            startupLogged = true;
            StartupTrace.mark("first frame");
            Log.i("Dranonor", "startup: ".concat(CollectionUtils.joinToString(StartupTrace.marks.entrySet(), null, null, null,
                    (kotlin.jvm.functions.Function1) new PropertyAccessor((byte) 14), 31)));
        }
        if (isVerbose()) {
            frameCount++;
            frameTimeSum += workNanos;
            maxFrameTime = Math.max(maxFrameTime, workNanos);
            long now = System.nanoTime();
            long last = this.lastStatsNanos;
            // A zero lastStatsNanos means no window has started, so the first verbose frame opens
            // one instead of reporting a huge elapsed time.
            if (last == 0L) {
                this.lastStatsNanos = now;
                last = now;
            }
            long elapsed = now - last;
            // Stats are logged every 10 seconds
            if (elapsed >= 10000000000L) {
                Runtime runtime = Runtime.getRuntime();
                // Frames divided by seconds; for example, 600 frames over 1.0e10 ns gives 60.0
                // fps.
                Double fps = frameCount / (elapsed / 1E09);
                // Average work per frame in milliseconds; frameCount is at least 1 here because
                // this frame was counted above.
                Double workMs = frameTimeSum / 1E06 / frameCount;
                Double maxMs = maxFrameTime / 1E06;
                Double waitedMs = getLoop().waitNanos / 1E06;
                Long held = getLoop().heldFrames;
                Long drains = getLoop().drains;
                Integer draws = RenderState.drawCount;
                Long unchanged = getLoop().unchangedFrames;
                Long ageReused = getLoop().ageReusedFrames;
                Integer age = getLoop().age;
                String ageSource = getLoop().externalAge ? "ext" : "none";
                Integer quality = RateController.level;
                // 1.048576E06 is 1024 × 1024, so byte counts print as mebibytes.
                Double heapMb = (runtime.totalMemory() - runtime.freeMemory()) / 1.048576E06;
                Double nativeMb = Debug.getNativeHeapAllocatedSize() / 1.048576E06;
                long gpuTextureBytes = 0L;
                for (Texture2D texture : (Collection<Texture2D>) AssetLoader.textureCache.values()) {
                    if (texture.depth != 0) {
                        gpuTextureBytes += texture.timestamp;
                    }
                }
                Log.i("DranonorStats",
                        String.format("fps=%.1f work=%.2fms max=%.1fms waited=%.1fms held=%d drains=%d draws=%d unchanged=%d ageReused=%d age=%d(%s) quality=%d heap=%.1fMB native=%.1fMB gpuTex=%.1fMB",
                        fps, workMs, maxMs, waitedMs, held, drains, draws, unchanged, ageReused, age, ageSource, quality,
                        heapMb, nativeMb, Double.valueOf(gpuTextureBytes / 1.048576E06)));
                // bytes per kind (assets, generated, render targets), followed by counts per kind
                long[] totals = new long[6];
                Iterator iterator = RenderState.textureSizes.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Texture texture = (Texture) entry.getKey();
                    Long bytes = (Long) entry.getValue();
                    // Render textures go to index 2, file-backed Texture2D to 0 and everything
                    // else to 1; counts go to index kind + 3. For example, a 4 MiB RenderTexture
                    // adds 4194304 to totals[2] and 1 to totals[5].
                    int kind;
                    if (texture instanceof RenderTexture) {
                        kind = 2;
                    } else if (texture instanceof Texture2D && ((Texture2D) texture).fileName != null) {
                        kind = 0;
                    } else {
                        kind = 1;
                    }
                    totals[kind] += bytes;
                    totals[kind + 3] += 1L;
                }
                Log.i("DranonorStats",
                        String.format("gpu: assets %.1fMB (%d), generated %.1fMB (%d), render targets %.1fMB (%d)",
                        Double.valueOf(totals[0] / 1.048576E06), Long.valueOf(totals[3]),
                        Double.valueOf(totals[1] / 1.048576E06), Long.valueOf(totals[4]),
                        Double.valueOf(totals[2] / 1.048576E06), Long.valueOf(totals[5])));
                // Starts a new window from now, so each log covers only the frames since the
                // previous one.
                this.lastStatsNanos = now;
                frameCount = 0;
                frameTimeSum = 0L;
                maxFrameTime = 0L;
            }
        }
    }

    /**
     * Unlike current(), which may return null, this fails through Checks when the loop has not
     * been created, as in a secondary process.
     */
    public final EglRenderer getLoop() {
        EglRenderer loop = this.loop;
        if (loop == null) {
            Checks.throwUninitialized("loop");
            throw null;
        }
        return loop;
    }

    public final boolean signsInAtLaunch() {
        return signInAtLaunch.getValue();
    }

    /**
     * Any Throwable from initialization is logged as a warning and swallowed, so the app keeps
     * running without Play Games.
     */
    public final void setUpPlayGames() {
        try {
            PlayGamesSetup.initialize(this);
            if (isVerbose()) {
                Log.i("Dranonor", "Play Games set up (signs in at launch: " + signsInAtLaunch() + ")");
            }
        } catch (Throwable e) {
            Log.w("Dranonor", "Play Games unavailable: " + e);
        }
    }

    public final boolean isVerbose() {
        return verboseLogging.getValue();
    }

    /** True for a debuggable build (the launch-extra test switches are read only then). */
    public final boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Delegates to updateRefreshRate, which skips the post when the interval is unchanged.
     */
    public final void applyRefreshRate(Activity activity) {
        updateRefreshRate(activity);
    }

    /**
     * Returns null for a missing asset; other I/O errors are rethrown unwrapped through
     * sneakyThrow.
     */
    public final byte[] readAsset(String name) {
        try (InputStream stream = getAssets().open(name, AssetManager.ACCESS_BUFFER)) {
            return StreamUtils.readBytes(stream);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void startPlayGamesSignIn(String reason) {
        if (!signInStarted) {
            WeakReference<Activity> activityRef = this.pendingActivity;
            if (activityRef != null) {
                signInStarted = true;
                Activity activity = activityRef.get();
                ArrayList<Application.ActivityLifecycleCallbacks> deferred = this.pendingLifecycleCallbacks;
                int started = 0;
                // Callbacks are replayed with a null saved state, and only on a live activity; a
                // callback that throws is logged and skipped, and it does not count as started.
                if (activity != null && !activity.isDestroyed()) {
                    for (Application.ActivityLifecycleCallbacks callbacks : deferred) {
                        try {
                            callbacks.onActivityCreated(activity, null);
                            started++;
                        } catch (Throwable e) {
                            Log.w("Dranonor", "Play Games sign-in: " + e);
                        }
                    }
                }
                // Cleared even when none started; those callbacks were also registered with the
                // platform, so they still see the next activity that is created.
                deferred.clear();
                if (started == 0) {
                    Log.w("Dranonor", "Play Games sign-in not started here: it waits for the next screen");
                } else if (isVerbose()) {
                    Log.i("Dranonor",
                            "Play Games sign-in started " + (SystemClock.uptimeMillis() - firstScreenUptimeMillis)
                            + " ms after the first screen: " + reason);
                }
                ArrayList<Thunk> tasks = new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                for (Thunk task : tasks) {
                    try {
                        task.invoke();
                    } catch (Throwable e) {
                        Log.w("Dranonor", "Play Games: " + e);
                    }
                }
            }
        }
    }

    /**
     * The requested rate comes from the override, else from the display, else 60 Hz.
     */
    public final void updateRefreshRate(Activity activity) {
        float override = this.refreshRateOverride;
        float requested;
        if (override > 0.0F) {
            requested = override;
        } else {
            Float displayRate = null;
            // Activity.getDisplay exists from API 30 and can return null; older versions use the
            // window manager's default display.
            if (Build.VERSION.SDK_INT >= 30) {
                Display display = activity.getDisplay();
                if (display != null) {
                    displayRate = display.getRefreshRate();
                }
            } else {
                Display display = activity.getWindowManager().getDefaultDisplay();
                displayRate = display.getRefreshRate();
            }
            if (displayRate != null) {
                requested = displayRate;
            } else {
                requested = 60.0F;
            }
        }
        float refreshRate = 60.0F;
        // Rates outside 20 to 500 Hz, such as 0 or 1000, fall back to 60 Hz.
        if (20.0F <= requested && requested <= 500.0F) {
            refreshRate = requested;
        }
        // For example, 120 Hz gives (long) (1e9 / 120) = 8333333 ns.
        long interval = (long) (1E09 / refreshRate);
        if (interval == frameIntervalNanos && refreshRateApplied) {
            return;
        }
        refreshRateApplied = true;
        frameIntervalNanos = interval;
        if (isVerbose()) {
            Log.i("Dranonor", "Display refresh rate: " + refreshRate + " Hz");
        }
        // Posting hands the new rate to the loop handler's thread instead of applying it on the
        // caller's thread.
        getLoop().handler.post(new RefreshRateUpdate(refreshRate));
    }

    /** The process ends (an emulated host's teardown): the engine loop ends with it. */
    @Override
    public void onTerminate() {
        // Asks the loop thread to quit and waits at most one second; on interrupt the flag is
        // restored instead of being lost.
        super.onTerminate();
        if (loop != null) {
            loop.thread.quit();
            try {
                loop.thread.join(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        boolean mainProcess;
        // API 28 exposes the process name directly. Older versions scan the running processes for
        // this pid, and an unknown name counts as the main process.
        if (Build.VERSION.SDK_INT >= 28) {
            mainProcess = Checks.areEqual(Application.getProcessName(), getPackageName());
        } else {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            int myPid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                ActivityManager.RunningAppProcessInfo current = null;
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (info.pid == myPid) {
                        current = info;
                        break;
                    }
                }
                if (current != null && current.processName != null) {
                    mainProcess = current.processName.equals(getPackageName());
                } else {
                    mainProcess = true;
                }
            } else {
                mainProcess = true;
            }
        }
        // Secondary processes skip the game setup
        if (mainProcess) {
            // Process age at this point, in uptime milliseconds, recorded for the startup trace.
            StartupTrace.processStartMillis = SystemClock.uptimeMillis() - android.os.Process.getStartUptimeMillis();
            StartupTrace.mark("app");
            AssetPlatform platform = AssetLoader.platform;
            AssetListener listener = new AssetListener(this, (byte) 2);
            List assetRoots = Collections2.listOf("Assets/Game.unity");
            // The index load is registered under "index.json" in both pendingKeys and
            // pendingLoads, while the work itself runs on loadExecutor.
            AssetLoader.assetReader = listener;
            AssetLoader.pendingKeys.add("index.json");
            AssetLoader.pendingLoads.put("index.json",
                    AssetLoader.loadExecutor.submit(new AssetIndexLoader(listener, assetRoots, (byte) 0)));
            // Prefs live in the app's shared_prefs directory under the package name plus
            // ".v2.playerprefs".
            playerPrefs = new PlayerPrefsStore(new File(getApplicationInfo().dataDir, "shared_prefs"),
                    StringExtensions.concat(getPackageName(), ".v2.playerprefs"));
            // In verbose mode the prefs XML is copied to external files as prefs_at_start.xml; a
            // failed copy is only logged.
            if (isVerbose()) {
                try {
                    File file = new File(new File(getApplicationInfo().dataDir, "shared_prefs"),
                            getPackageName() + ".v2.playerprefs.xml");
                    if (file.isFile()) {
                        FileUtils.copyFile(file, new File(getExternalFilesDir(null), "prefs_at_start.xml"), 4);
                    }
                } catch (Exception e) {
                    Log.w("Dranonor", "prefs copy: " + e);
                }
            }
            // The startup work runs on its own single-thread executor, and its future is kept in
            // startupTask.
            startupTask = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 2))
                    .submit(new ProcessCallable(this, (byte) 0));
            // Created after the prefs and the startup task; getLoop works only from here on.
            this.loop = new EglRenderer(this);
            // With sign-in at launch, Play Games is set up now. Otherwise a daemon "gms-wake"
            // thread runs the probe and a lifecycle listener is registered.
            if (signsInAtLaunch()) {
                setUpPlayGames();
            } else {
                Thread thread = new Thread(new PlayServicesProbe(this, (byte) 1), "gms-wake");
                thread.setDaemon(true);
                thread.start();
                registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this, (byte) 0));
            }
        }
    }

    @Override
    public final void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        // Play Games callbacks registered on the main thread are kept to be replayed at sign-in
        if (playGamesEnabled && Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            String name = callbacks.getClass().getName();
            if (StringSearch.startsWith(name, "com.google.android.gms.", false) && TextSearch.contains(name, "games", false)) {
                pendingLifecycleCallbacks.add(callbacks);
            }
        }
        // Every callback is registered with the platform, whether or not it was also kept for
        // replay.
        super.registerActivityLifecycleCallbacks(callbacks);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
