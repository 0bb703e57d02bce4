/*
 * Runs the engine on its own HandlerThread. The constructor starts the thread, publishes itself as
 * current and posts start, which installs the logger, asset platform, asset index and prefs before
 * it loads the first scene and schedules frames. start, installIndex, installPrefs and doFrame all
 * run on that thread. Frames are a self-rescheduling Runnable: doFrame ticks GameLoop with the
 * real elapsed time and posts itself for the next due time, and setPaused cancels or restarts that
 * chain. Frames keep running whether or not a surface is set.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * The engine loop: its own thread and handler, on which it starts the engine (asset platform,
 * asset index, player prefs, first scene) and then ticks GameLoop once per frame, paced by the
 * app's frame interval, with or without a surface. Activity events reach it as tasks posted to
 * {@link #handler}. Drawing to the surface is a stand-in: frames are ticked, nothing is put on
 * screen.
 */
public final class EglRenderer {
    /** The running loop, for engine-thread tasks that carry no reference to it. */
    public static volatile EglRenderer current;

    public final DranonorApp app;
    public final HandlerThread thread;
    public final Handler handler;
    public final InputQueue inputQueue = new InputQueue();
    /**
     * volatile, so a write from another thread is seen by the engine thread's next read.
     */
    public volatile GameActivity activity;

    /** Stats counters, logged by DranonorApp in verbose mode. */
    public long waitNanos;
    public long heldFrames;
    public long drains;
    public long unchangedFrames;
    public long ageReusedFrames;
    public int age;
    public boolean externalAge;

    /** Set once the start step has run on the engine thread. */
    public volatile boolean initialized;
    /**
     * Taken from the asset platform in start; it stays null if the platform fails to start.
     */
    public TextRenderer renderer;

    /** The window surface while the activity shows one; frames are ticked without it too. */
    public Surface surface;
    /**
     * renderWidth and renderHeight are set by updateResolution from the screen size times the
     * quality scale.
     */
    public int renderWidth;
    public int renderHeight;
    /**
     * paused is checked by both postFrame and doFrame, so a frame that is already queued when
     * pausing returns without ticking.
     */
    public boolean paused;
    public long frameCount;
    /**
     * Zero means there was no previous frame: doFrame then uses one interval as the step, and
     * setPaused clears it so a resume does not count the pause as elapsed time.
     */
    private long lastFrameNanos;
    /** When the next frame is due, in nanoseconds of the handler's clock (uptime). */
    private long frameDueNanos;
    /**
     * One shared Runnable, so removeCallbacks can find and cancel the pending frame; a new method
     * reference each time would not match it.
     */
    private final Runnable frameTask = this::doFrame;

    public EglRenderer(DranonorApp app) {
        this.app = app;
        this.thread = new HandlerThread("engine");
        // getLooper returns null for a thread that is not alive, which is why the thread is
        // started first.
        thread.start();
        this.handler = new Handler(thread.getLooper());
        // current is published before start is posted, so tasks on the engine thread that read it
        // find this loop.
        current = this;
        RateController.listener = new ActionFunction(this, (byte) 1);
        // Setup is posted rather than run here, so the constructor returns at once and every setup
        // step runs on the engine thread.
        handler.post(this::start);
    }

    /** The start step, on the engine thread. */
    private void start() {
        StartupTrace.mark("engine");
        // Installed first, so anything logged through ChainUtils during the steps below uses it.
        ChainUtils.logSink = new UnityLogger(app.isVerbose());
        // A failing asset platform is logged and skipped, leaving AssetLoader.platform and
        // renderer unset; the index, prefs and first scene are still attempted.
        try {
            AssetPlatform platform = new AssetPlatform(app);
            AssetLoader.platform = platform;
            renderer = platform.textRenderer;
        } catch (Throwable t) {
            Log.e("Dranonor", "Asset platform failed to start", t);
        }
        // A path set earlier is kept; only an empty one is replaced by the app's files directory.
        if (Platform.persistentDataPath.isEmpty()) Platform.persistentDataPath = app.getFilesDir().getPath();
        installIndex();
        installPrefs();
        StartupTrace.mark("engine ready");
        // initialized becomes true before the first scene loads, so setPaused can restart frames
        // even when the load below throws.
        initialized = true;
        try {
            GameLoop.loadScene("Game");
        } catch (Throwable t) {
            Log.e("Dranonor", "Loading the first scene failed", t);
        }
        // The first frame is due at once; after that doFrame reschedules itself.
        scheduleFrame(0L);
    }

    /** Takes the queued index.json load and installs its asset table and paths. */
    @SuppressWarnings("unchecked")
    private void installIndex() {
        Map<String, Object> index = null;
        // remove takes the preloaded future out of the shared map, so it is used once; with none
        // queued, the index is decoded here instead.
        Future<?> load = AssetLoader.pendingLoads.remove("index.json");
        try {
            // load.get blocks the engine thread until the preload finishes; its exceptions land in
            // the catch below and leave index null.
            Object result = load != null ? load.get() : AssetLoader.decodeAsset("index.json", new AssetListener(app, (byte) 2));
            if (result instanceof Map) {
                index = (Map<String, Object>) result;
            }
        } catch (Throwable t) {
            Log.e("Dranonor", "Could not read the asset index", t);
        }
        Object assets = index != null ? index.get("assets") : null;
        Object paths = index != null ? index.get("paths") : null;
        // A missing or non-map section becomes an empty mutable map, so readers of these fields
        // get an empty map rather than null.
        AssetLoader.index = assets instanceof Map ? (Map<String, Map<String, Object>>) assets : new HashMap<>();
        AssetLoader.paths = paths instanceof Map ? (Map<String, String>) paths : new HashMap<>();
        // Every guid in the table is mapped to itself in guidPaths, so an index with two guids
        // adds two such entries.
        for (String guid : AssetLoader.index.keySet()) {
            AssetLoader.guidPaths.put(guid, guid);
        }
        if (index == null) {
            Log.w("Dranonor", "No asset index (index.json): starting with no assets");
        }
    }

    /** Waits for the player-prefs load (ProcessCallable kind 0) and installs the values. */
    private void installPrefs() {
        Future<?> task = app.startupTask;
        // Without a startup task nothing is installed, and prefs stay as they were.
        if (task == null) {
            return;
        }
        try {
            // get blocks until the load finishes; a result that is not a map installs an empty
            // map.
            Object prefs = task.get();
            PlayerPrefsStore.install(prefs instanceof Map ? (Map<?, ?>) prefs : Collections.emptyMap());
        } catch (Throwable t) {
            Log.e("Dranonor", "Could not load PlayerPrefs", t);
        }
    }

    private void scheduleFrame(long delayNanos) {
        // The due time is kept in nanoseconds of uptime, so the fractional milliseconds of each
        // interval add up instead of being rounded away every frame.
        frameDueNanos = SystemClock.uptimeMillis() * 1000000L + delayNanos;
        postFrame(delayNanos);
    }

    /** Posts the frame for the first whole millisecond (the handler's unit) at or after it is due. */
    private void postFrame(long delayNanos) {
        // The pending frame is removed first, so at most one frame stays queued.
        handler.removeCallbacks(frameTask);
        if (!paused) {
            // waitNanos adds up the requested delays, not the waits actually measured.
            waitNanos += delayNanos;
            // Rounding up keeps a frame from running before it is due: a due time 16,666,667 ns
            // past a whole millisecond is posted 17 ms past it.
            handler.postAtTime(frameTask, (frameDueNanos + 999999L) / 1000000L);
        }
    }

    /** One frame: tick the engine, report the work time, and schedule the next frame. */
    private void doFrame() {
        if (paused) {
            return;
        }
        long start = System.nanoTime();
        long interval = app.frameIntervalNanos;
        // The frame step follows the system clock the frames are scheduled on.
        long now = SystemClock.elapsedRealtimeNanos();
        // The first frame after start or a resume has no previous time, so it steps by exactly one
        // interval.
        long elapsed = lastFrameNanos == 0L ? interval : now - lastFrameNanos;
        lastFrameNanos = now;
        try {
            // Nanoseconds become seconds, so 16,666,667 ns is about 0.0167 s; a tick that throws
            // is logged, and the frame is still counted and rescheduled.
            GameLoop.tick(elapsed / 1E09f, ChainUtils.screenWidth, ChainUtils.screenHeight);
        } catch (Throwable t) {
            Log.e("Dranonor", "Frame failed", t);
        }
        frameCount++;
        // heldFrames counts the frames ticked while no surface was set.
        if (surface == null) {
            heldFrames++;
        }
        // work covers the tick only and is measured before onFrame and the stats call.
        long work = System.nanoTime() - start;
        try {
            app.onFrame(work);
        } catch (Throwable t) {
            Log.e("Dranonor", "onFrame failed", t);
        }
        RateController.recordSample(work, interval, interval);
        // The next frame is due one interval after this one was due (a late one does not make the
        // next hurry), so frames keep the display's rate though the handler counts milliseconds.
        long uptime = SystemClock.uptimeMillis() * 1000000L;
        // With a 16,666,667 ns interval, if the last frame was due at 100 ms and uptime is 110 ms,
        // the next is due at about 116.67 ms; at an uptime of 120 ms the late frame is not made
        // up, and the next is due at 120 ms.
        frameDueNanos = Math.max(frameDueNanos + interval, uptime);
        // The max above keeps this delay from going negative.
        postFrame(frameDueNanos - uptime);
    }

    /** Pauses or resumes the frames (activity pause and resume). */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            // Removing the pending frame ends the chain; doFrame also checks paused for a frame
            // already taken off the queue.
            handler.removeCallbacks(frameTask);
        } else if (initialized) {
            // Clearing lastFrameNanos keeps the paused time out of the next tick's elapsed time.
            lastFrameNanos = 0L;
            scheduleFrame(0L);
        }
    }

    /** Applies the quality level's resolution scale to the render size. */
    public void updateResolution() {
        // level indexes qualityScales; a scale of 0.5 on a 1080 x 2400 screen gives 540 x 1200.
        float scale = RateController.qualityScales[RateController.level];
        // max(1, …) keeps each side at least one pixel, even for a tiny scale or a zero screen
        // size.
        renderWidth = Math.max(1, Math.round(ChainUtils.screenWidth * scale));
        renderHeight = Math.max(1, Math.round(ChainUtils.screenHeight * scale));
    }
}
