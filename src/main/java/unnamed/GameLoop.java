package unnamed;

import dranonor.engine.Animation;
import dranonor.engine.Component;
import dranonor.engine.EventSystem;
import dranonor.engine.GameObject;
import dranonor.engine.Light;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.ParticleSystem;
import dranonor.engine.RectTransform;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Texture;
import dranonor.engine.Transform;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.functions.Function0;

/**
 * Owns the scene graph and drives behaviour lifecycles, coroutines and destruction.
 */
public final class GameLoop {

    /* --------------------------------------------------------------------- */
    /* Graph                                                                  */
    /* --------------------------------------------------------------------- */

    /** The active scene's top-level transforms. */
    public static final ArrayList rootObjects = new ArrayList();

    public static String currentSceneName;

    public static AsyncOperation activeHandler;

    /**
     * Holds each behaviour at most once: enableBehaviour adds only while paused is false and then
     * sets it, and paused is cleared on every removal.
     */
    public static final ArrayList enabledBehaviours = new ArrayList();
    /** Behaviours whose first {@code Start()} still has to run, in registration order. */
    public static final ArrayList pendingStarts = new ArrayList();
    /** Running coroutines. */
    public static final ArrayList coroutines = new ArrayList();
    /**
     * Never holds duplicates, since queueForDestroy checks contains before adding; drained by
     * flushDestroyQueue.
     */
    public static final ArrayList destroyQueue = new ArrayList();

    public static final HashSet pendingComponents = new HashSet();
    /** The same set: root transforms kept across scene loads (DontDestroyOnLoad). */
    public static final HashSet trackedTransforms = pendingComponents;

    public static float deltaTime;

    public static final ArrayList deferredCalls = new ArrayList();

    /** Entries tied to components; a destroyed component's entries are removed. */
    public static final ArrayList updateListeners = new ArrayList();

    public static final ArrayList pendingActions = new ArrayList();

    /** Callbacks queued from any thread by {@link #enqueueCallback}. */
    public static final ConcurrentLinkedQueue callbackQueue = new ConcurrentLinkedQueue();

    /** Set when a scene has been loaded. */
    public static boolean needsRefresh = true;

    public static final HashMap objectMap = new HashMap();
    public static Callback defaultCallback = new EngineCallback((byte) 2);
    public static final LinkedHashSet orderedSet = new LinkedHashSet();
    /** The same set under the name RectTransform uses: transforms whose size changed. */
    public static final LinkedHashSet errorSet = orderedSet;
    /* Other names of rootObjects that callers read only to initialize this class. */
    public static final ArrayList callbacks = rootObjects;
    public static final ArrayList pendingCallbacks = rootObjects;
    public static final ArrayList objects = rootObjects;

    /** Size of the drawing surface in pixels; the renderer sets it when the surface changes. */
    public static int surfaceWidth = 1;
    public static int surfaceHeight = 1;
    /** Longest frame step the game clock advances by, as Unity's maximumDeltaTime. */
    public static final float MAX_DELTA_TIME = 1f / 3f;
    /** Fixed update step in seconds. */
    public static final float FIXED_STEP = 0.02f;
    public static final ObjectBuffer scratchBuffer = new ObjectBuffer();
    public static final ObjectBuffer secondScratchBuffer = new ObjectBuffer();
    public static final ObjectBuffer thirdScratchBuffer = new ObjectBuffer();
    /** Snapshot of {@link #coroutines} used while stepping them. */
    public static final ObjectBuffer coroutineBuffer = new ObjectBuffer();
    public static final ReporterHook errorReporter = new ReporterHook((byte) 20);


    /* --------------------------------------------------------------------- */
    /* Lifecycle                                                              */
    /* --------------------------------------------------------------------- */

    /** Queues a callback on {@link #callbackQueue}. Safe to call from any thread. */
    public static void enqueueCallback(Thunk thunk) {
        callbackQueue.add(thunk);
    }

    /** Another name for {@link #enqueueCallback}. */
    public static void post(Thunk thunk) {
        enqueueCallback(thunk);
    }

    /**
     * Runs one frame of {@code dt} seconds (real time since the last frame) on the surface size
     * last set: queued callbacks, a requested scene switch, the clocks, input, Start, fixed
     * updates, Update, coroutines, animations and particles, LateUpdate, rendering, end-of-frame
     * coroutines and the destroy queue.
     */
    public static void tick(float dt) {
        runQueuedCallbacks();
        switchSceneIfRequested();

        // Clocks: Time.deltaTime is the scaled game clock (Unity time), fixedDeltaTime the fixed
        // clock; rawDeltaTime is this frame's step.
        float step = Math.min(Math.max(dt, 0f), MAX_DELTA_TIME);
        Time.frameCount++;
        Time.rawDeltaTime = step;
        float scaledStep = step * Time.timeScale;
        Time.deltaTime += scaledStep;
        Time.scaledDelta = Time.deltaTime;
        deltaTime = scaledStep;

        try {
            EventSystem.processInput();
        } catch (Throwable t) {
            logException("input", t);
        }

        flushStarts();

        // Fixed steps catch the fixed clock up with the game clock, 0.02 s at a time.
        Time.fixedStep = true;
        try {
            while (Time.fixedDeltaTime + FIXED_STEP <= Time.deltaTime) {
                Time.fixedDeltaTime += FIXED_STEP;
                sendToBehaviours("FixedUpdate");
            }
        } finally {
            Time.fixedStep = false;
        }

        // Behaviours enabled during the fixed steps get their Start before their first Update.
        flushStarts();
        sendToBehaviours("Update");
        flushCoroutines(false, false);
        advanceAnimations(Time.getStepDelta());
        sendToBehaviours("LateUpdate");

        try {
            CanvasRenderer.renderScene(surfaceWidth, surfaceHeight);
        } catch (Throwable t) {
            logException("render", t);
        }

        flushCoroutines(true, false);
        flushDestroyQueue();
        needsRefresh = false;
    }

    /** Sets the surface size, then runs one frame (see {@link #tick(float)}). */
    public static void tick(float dt, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        tick(dt);
    }

    /** Runs the callbacks queued from other threads and the actions queued by the game. */
    static void runQueuedCallbacks() {
        Object queued;
        while ((queued = callbackQueue.poll()) != null) {
            try {
                ((Function0) queued).invoke();
            } catch (Throwable t) {
                logException("queued callback", t);
            }
        }
        if (!pendingActions.isEmpty()) {
            // Actions queued while these run wait for the next frame.
            Object[] actions = pendingActions.toArray();
            pendingActions.clear();
            for (Object action : actions) {
                try {
                    ((Function0) action).invoke();
                } catch (Throwable t) {
                    logException("pending action", t);
                }
            }
        }
    }

    /**
     * Loads {@link #currentSceneName} when {@link #activeHandler} asks for it: the roots not kept
     * across loads are destroyed first, and the handler is marked done once the scene is in.
     */
    static void switchSceneIfRequested() {
        AsyncOperation handler = activeHandler;
        if (handler == null || handler.done) return;
        activeHandler = null;
        try {
            Transform[] roots = (Transform[]) rootObjects.toArray(new Transform[0]);
            for (Transform root : roots) {
                if (!pendingComponents.contains(root)) queueForDestroy(root.getGameObject());
            }
            flushDestroyQueue();
            loadScene(currentSceneName);
        } catch (Throwable t) {
            logException("scene load", t);
        } finally {
            handler.done = true;
        }
    }

    /** Sends a per-frame message to a snapshot of the enabled behaviours. */
    static void sendToBehaviours(String message) {
        MonoBehaviour[] snap = (MonoBehaviour[]) enabledBehaviours.toArray(new MonoBehaviour[0]);
        Object[] noArgs = new Object[0];
        for (MonoBehaviour mb : snap) {
            // One disabled or destroyed by an earlier handler this frame is skipped, and so is one
            // whose Start has not run yet (it gets its first Update next frame, after Start).
            if (mb.destroyed || !mb.paused || !mb.enabled || !mb.awakeCalled) continue;
            try {
                mb.callMethod(message, noArgs);
            } catch (Throwable t) {
                logException(mb.getGameObject().name + "." + message, t);
            }
        }
    }

    /** Moves the playing animations and the active particle systems on by {@code step}. */
    static void advanceAnimations(float step) {
        Animation[] animations = (Animation[]) Animation.activeAnimations.toArray(new Animation[0]);
        for (Animation animation : animations) {
            if (animation.destroyed) continue;
            try {
                animation.advance(step);
            } catch (Throwable t) {
                logException(animation.getGameObject().name + ".Animation", t);
            }
        }
        ParticleSystem[] systems = ParticleSystem.activeSystems.toArray(new ParticleSystem[0]);
        for (ParticleSystem system : systems) {
            if (system.destroyed) continue;
            try {
                system.updateParticles(step);
            } catch (Throwable t) {
                logException(system.getGameObject().name + ".ParticleSystem", t);
            }
        }
    }

    /** Destroys everything queued by {@link #queueForDestroy}. */
    public static void flushDestroyQueue() {
        if (destroyQueue.isEmpty()) return;
        // Snapshot, then clear, so anything queued by destroy callbacks lands in the fresh list
        // and waits for the next flush instead of altering the array being walked.
        Asset[] queued = (Asset[]) destroyQueue.toArray(new Asset[0]);
        destroyQueue.clear();
        for (Asset a : queued) {
            if (a instanceof GameObject) {
                GameObject go = (GameObject) a;
                // Already destroyed together with an ancestor.
                if (go.destroyed) continue;
                // Captured before the detach below, while the object still has its parent.
                boolean disable = go.isActiveInHierarchy();
                Transform t = go.getTransform();
                // Detach from the root list or from the parent's children.
                Transform par = t.parent;
                if (par == null) rootObjects.remove(t);
                else par.children.remove(t);
                t.parent = null;
                destroyHierarchy(go, disable);
            } else if (a instanceof Component) {
                Component component = (Component) a;
                GameObject go = component.getGameObject();
                boolean disable = go.isActiveInHierarchy();
                destroyComponent(component, disable);
                // Removed only after destroyComponent, so code run during its destruction still
                // finds it in go.components.
                go.components.remove(component);
            } else if (a instanceof Texture) {
                a.destroyed = true;
                RenderState.deleteTexture((Texture) a);
            } else {
                a.destroyed = true;
            }
        }
    }

    /* --------------------------------------------------------------------- */
    /* Frame loop                                                             */
    /* --------------------------------------------------------------------- */

    /**
     * Runs {@code Start()} on queued behaviours that are enabled, not destroyed and not yet
     * started, until nothing is left in {@link #pendingStarts}.
     */
    public static void flushStarts() {
        // Loops because a Start can enable other behaviours, which queue new entries; those run in
        // this same flush.
        while (!pendingStarts.isEmpty()) {
            MonoBehaviour[] snap = (MonoBehaviour[]) pendingStarts.toArray(new MonoBehaviour[0]);
            pendingStarts.clear();
            for (MonoBehaviour mb : snap) {
                // A behaviour disabled before its turn is dropped here; enableBehaviour queues it
                // again when it is re-enabled.
                if (mb.awakeCalled || mb.destroyed || !mb.updateCalled) continue;
                // Set before the call, so a Start that throws is never retried.
                mb.awakeCalled = true;
                try {
                    mb.onStart();
                } catch (Throwable t) {
                    logException(mb.getGameObject().name + ".Start", t);
                }
            }
        }
    }

    /**
     * Steps the running coroutines and drops the finished ones.
     *
     * @param isLateUpdate {@code true} to step the coroutines waiting for the end of the frame,
     *                     {@code false} for the others.
     * @param ageSignalPhase when {@code true}, nothing is stepped; dead coroutines are only
     *                       marked and removed.
     */
    public static void flushCoroutines(boolean isLateUpdate, boolean ageSignalPhase) {
        if (coroutines.size() == 0) {
            // Fast path: keep the common "no coroutines" case cheap.
            return;
        }
        // Snapshot the coroutine list so a coroutine started during this pass is not stepped
        // until the next one.
        ObjectBuffer snap = coroutineBuffer;
        snap.addAll(coroutines);
        int count = snap.size;
        for (int n = 0; n < count; n++) {
            CoroutineHandle cr = (CoroutineHandle) snap.items[n];
            if (cr.finished) continue;
            if (cr.stopped || cr.owner.destroyed) {
                // Stopped, or its owner was destroyed.
                cr.finished = true;
                continue;
            }
            // A coroutine is stepped only in the pass whose isLateUpdate matches its endOfFrame
            // flag; ageSignalPhase stops here after the dead checks.
            if (cr.endOfFrame != isLateUpdate || ageSignalPhase) continue;
            // End-of-frame coroutines need no other check: stepCoroutine clears every wait before
            // each step and sets only one.
            if (isLateUpdate) stepCoroutine(cr);
            else {
                // Skip the frame the coroutine was started in.
                if (cr.startFrame == Time.frameCount) continue;
                // resumeTime is an absolute target on the Time.getScaledDelta() clock and -1 means
                // no wait. E.g. clock 10.0 plus WaitForSeconds 2 gives 12.0, so the coroutine is
                // stepped once the clock reaches 12.0.
                if (cr.resumeTime >= 0f && Time.getScaledDelta() < cr.resumeTime) continue;
                if (cr.resumeRealtime >= 0f && Time.getElapsedSeconds() < cr.resumeRealtime) continue;
                CoroutineHandle jn = cr.awaited;
                // Waits while the awaited coroutine is neither finished nor stopped.
                if (jn != null && !jn.finished && !jn.stopped) continue;

                // Condition not yet met, skip this tick
                Thunk cond = cr.condition;
                if (cond != null) {
                    boolean ready;
                    try {
                        // A null or non-Boolean result throws here and counts as not ready, so the
                        // condition is tried again on the next pass.
                        ready = (Boolean) cond.invoke();
                    } catch (Throwable t) {
                        logException("coroutine condition", t);
                        ready = false;
                    }
                    if (!ready) continue;
                }
                stepCoroutine(cr);
            }
        }
        // The buffer is shared by every pass; clearing its slots drops the references and leaves
        // it empty for the next call.
        Arrays.fill(snap.items, 0, snap.size, null);
        snap.size = 0;
        // Compact the dead slots.
        int write = 0;
        // In-place compaction keeps the survivors' order; size() is re-read, so coroutines started
        // during the pass are kept.
        for (int read = 0; read < coroutines.size(); read++) {
            CoroutineHandle cr = (CoroutineHandle) coroutines.get(read);
            if (!cr.finished) coroutines.set(write++, cr);
        }
        while (coroutines.size() > write) coroutines.remove(coroutines.size() - 1);
    }

    /**
     * Sends {@code OnApplicationPause} and then {@code OnApplicationFocus} with the inverse
     * value to every enabled behaviour; on pause also releases the caches.
     */
    public static void dispatchAppState(boolean paused) {
        // Snapshot before dispatch: handlers may register/unregister behaviours.
        MonoBehaviour[] snap = (MonoBehaviour[]) enabledBehaviours.toArray(new MonoBehaviour[0]);
        for (MonoBehaviour mb : snap) {
            try {
                mb.onPauseChanged(paused);
            } catch (Throwable t) {
                logException("OnApplicationPause", t);
            }
        }
        // Focus is the inverse of pause.
        snap = (MonoBehaviour[]) enabledBehaviours.toArray(new MonoBehaviour[0]);
        for (MonoBehaviour mb : snap) {
            try {
                mb.onFocusChanged(!paused);
            } catch (Throwable t) {
                logException("OnApplicationFocus", t);
            }
        }
        AppStateHub.INSTANCE.refresh();
        // Caches are released only on pause, and only after every handler has run.
        if (paused) {
            ConcurrentHashMap map = TextMeshProUGUI.fontSizeCache;
            ResourceCache.release(true);
            BufferPool.release(true);
        }
    }

    /**
     * Copies {@code src} and its descendants under {@code dstParent}. Every original and its
     * copy are recorded in {@code ctx}; fields are copied later by {@link #cloneProperties}.
     */
    public static GameObject cloneHierarchy(GameObject src, Transform dstParent, ApiInfo ctx) {
        try {
            GameObject clone = new GameObject(src.name, 0);
            clone.activeSelf = src.activeSelf;
            clone.tag = src.tag;
            IdentityHashMap cloneMap = (IdentityHashMap) ctx.first;
            ArrayList pairs = (ArrayList) ctx.second;
            // Every original goes into cloneMap with its copy before its children are cloned; ctx
            // is handed to copyFrom later.
            cloneMap.put(src, clone);
            Transform tr;
            // The copy keeps the transform kind: a RectTransform source gets a RectTransform.
            if (src.getTransform() instanceof RectTransform) {
                tr = new RectTransform();
            } else {
                tr = new Transform();
            }
            tr.gameObject = clone;
            clone.transform = tr;
            ArrayList cloneComponents = clone.components;
            // The transform sits at index 0; the loop below skips the source's transform so it is
            // not copied twice.
            cloneComponents.add(0, tr);
            cloneMap.put(src.getTransform(), tr);
            pairs.add(new ObjectPair(src.getTransform(), tr));
            for (Component srcComp : (ArrayList<Component>) src.components) {
                if (srcComp != src.getTransform()) {
                    // Every component class needs an accessible no-argument constructor; otherwise
                    // the reflective exception propagates unchecked from the catch below.
                    Component dstComp = (Component) srcComp.getClass().getDeclaredConstructor().newInstance();
                    dstComp.gameObject = clone;
                    cloneComponents.add(dstComp);
                    cloneMap.put(srcComp, dstComp);
                    pairs.add(new ObjectPair(srcComp, dstComp));
                }
            }
            // The parent is set even when dstParent has no children list; the copy is then not
            // listed as its child.
            tr.parent = dstParent;
            if (dstParent != null) {
                ArrayList siblings = dstParent.children;
                if (siblings != null) {
                    siblings.add(tr);
                }
            }
            // Depth-first, so pairs lists a parent's components before those of its children.
            for (Transform child : (ArrayList<Transform>) src.getTransform().children) {
                cloneHierarchy(child.getGameObject(), tr, ctx);
            }
            return clone;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Copies the fields of every original recorded in {@code ctx} into its copy, then names the
     * clone, adds it as a root and awakens it when active.
     */
    public static void cloneProperties(GameObject clone, ApiInfo ctx) {
        // Runs after cloneHierarchy has recorded every pair, so the copy of any original in the
        // tree is already in ctx.
        for (ObjectPair pair : (ArrayList<ObjectPair>) ctx.second) {
            Component srcComp = (Component) pair.first;
            ((Component) pair.second).copyFrom(srcComp, ctx);
        }
        clone.name = StringFormatter.append(clone.name, "(Clone)");
        rootObjects.add(clone.getTransform());
        clone.getTransform().markDirty();
        // Awakened only after the fields are copied, so Awake and OnEnable see the copied values.
        if (clone.isActiveInHierarchy()) awakeHierarchy(clone);
    }

    /** Another name for {@link #cloneProperties}. */
    public static void finishClone(GameObject clone, ApiInfo ctx) {
        cloneProperties(clone, ctx);
    }

    /**
     * Every lifecycle call logs through here, so one throwing handler does not stop the others.
     */
    public static void logException(String where, Throwable t) {
        // Unwrap reflective-call wrappers so users see the real cause.
        Throwable real = t instanceof InvocationTargetException ? ((InvocationTargetException) t).getTargetException() : t;
        String stack = StringSearch.take(1800, Throwables.stackTraceToString(real));
        ChainUtils.logError("Exception in " + where + ": " + real + "\n" + stack);
        errorReporter.getClass();
    }

    /**
     * Runs {@code Awake} once, then {@code OnEnable} if the behaviour is enabled and its object
     * active in the hierarchy; queues {@code Start} until it has run.
     */
    public static void enableBehaviour(MonoBehaviour mb) {
        // startCalled marks that onPreRender, logged as Awake, has run; it is set before the call,
        // so Awake runs at most once even if it throws.
        if (!mb.startCalled) {
            mb.startCalled = true;
            try {
                mb.onPreRender();
            } catch (Throwable t) {
                logException(mb.getGameObject().name + ".Awake", t);
            }
            // Awake may have destroyed the behaviour.
            if (mb.destroyed) return;
        }
        // OnEnable, which is onAwake here, needs the behaviour enabled, not already done and its
        // object active in the hierarchy; otherwise only Awake has run.
        if (!mb.enabled) return;
        if (mb.updateCalled) return;
        if (!mb.getGameObject().isActiveInHierarchy()) return;

        // Set before the call, so an enable re-entered from OnEnable does not run it twice.
        mb.updateCalled = true;
        try {
            mb.onAwake();
        } catch (Throwable t) {
            logException(mb.getGameObject().name + ".OnEnable", t);
        }
        // paused is true exactly while the behaviour is in enabledBehaviours.
        if (!mb.paused) {
            mb.paused = true;
            enabledBehaviours.add(mb);
        }
        // Queue Start until it has run once.
        if (!mb.awakeCalled) {
            // Re-enabling before flushStarts can list a behaviour twice; flushStarts runs Start
            // once and skips the rest by awakeCalled.
            pendingStarts.add(mb);
        }
    }

    /**
     * Reverse {@link #enableBehaviour}: call {@code OnDisable} and pull the behaviour out of the
     * enabled list.
     */
    public static void disableBehaviour(MonoBehaviour mb) {
        // OnDisable, which is onUpdate here, runs only if OnEnable ran; the flag is cleared first
        // so it cannot run twice.
        if (mb.updateCalled) {
            mb.updateCalled = false;
            try {
                mb.onUpdate();
            } catch (Throwable t) {
                logException(mb.getGameObject().name + ".OnDisable", t);
            }
        }
        if (mb.paused) {
            mb.paused = false;
            enabledBehaviours.remove(mb);
        }
    }

    /**
     * Registers the components of {@code root} and its descendants and enables their
     * behaviours. Does nothing for an object that is inactive itself.
     */
    public static void awakeHierarchy(GameObject root) {
        if (!root.activeSelf) return;
        // Register every component first, then enable the behaviours, so the whole object is
        // registered before any OnEnable runs.
        Component[] snap = (Component[]) root.components.toArray(new Component[0]);
        for (Component c : snap) c.updateRegistration(true);
        for (Component c : snap) {
            if (!(c instanceof MonoBehaviour)) continue;
            MonoBehaviour mb = (MonoBehaviour) c;
            // A behaviour destroyed by an earlier OnEnable in this loop is skipped.
            if (mb.destroyed) continue;
            enableBehaviour(mb);
        }
        Transform tr = root.getTransform();
        // Snapshot, so OnEnable handlers that add or reparent children do not disturb the walk.
        Transform[] childSnap = (Transform[]) tr.children.toArray(new Transform[0]);
        for (Transform ct : childSnap) awakeHierarchy(ct.getGameObject());
    }

    public static void addComponent(GameObject go, Component c) {
        c.gameObject = go;
        go.components.add(c);
        if (!go.isActiveInHierarchy()) return; // will awake when activated
        c.updateRegistration(true);
        if (c instanceof MonoBehaviour) enableBehaviour((MonoBehaviour) c);
    }

    /**
     * Does not change go.activeSelf; callers set it first, since awakeHierarchy does nothing while
     * activeSelf is false.
     */
    public static void setActiveHierarchy(GameObject go, boolean active) {
        if (active) awakeHierarchy(go);
        else disableHierarchy(go);
    }

    /**
     * Stops coroutines, disables behaviours and unregisters the components of {@code go} and of
     * its descendants that are active themselves.
     */
    public static void disableHierarchy(GameObject go) {
        Component[] snap = (Component[]) go.components.toArray(new Component[0]);
        for (Component c : snap) {
            if (c instanceof MonoBehaviour) {
                MonoBehaviour mb = (MonoBehaviour) c;
                // coroutines on that owner stop.
                for (Object cr : mb.coroutines) ((CoroutineHandle) cr).stopped = true;
                mb.coroutines.clear();
                disableBehaviour(mb);
            }
            c.updateRegistration(false);
        }
        Transform tr = go.getTransform();
        Transform[] childSnap = (Transform[]) tr.children.toArray(new Transform[0]);
        for (Transform ct : childSnap) {
            // Children inactive themselves were never enabled, so they are skipped.
            if (ct.getGameObject().activeSelf) disableHierarchy(ct.getGameObject());
        }
    }

    /** Another name for {@link #queueForDestroy}. */
    public static void destroy(Asset a) {
        queueForDestroy(a);
    }

    /**
     * Schedule {@code a} for removal at the next {@link #flushDestroyQueue()} pass. Null or
     * already destroyed objects are ignored.
     */
    public static void queueForDestroy(Asset a) {
        if (a == null || a.destroyed) return;
        // A second Destroy of the same object before the flush is queued once.
        if (!destroyQueue.contains(a)) destroyQueue.add(a);
    }

    public static void destroyComponent(Component c, boolean disable) {
        // Repeat calls do nothing once destroyed is set at the end.
        if (c.destroyed) return;
        // Stop coroutines owned by this behaviour before re-entering user code.
        if (c instanceof MonoBehaviour) {
            MonoBehaviour mb = (MonoBehaviour) c;
            for (Object cr : mb.coroutines) ((CoroutineHandle) cr).stopped = true;
            mb.coroutines.clear();
            // Drop this component's entries from updateListeners.
            CollectionUtils2.removeAll(updateListeners,
                    new ActionFunction(c, (byte) 14));
            // With disable, OnDisable runs if OnEnable had run; without it, the behaviour only
            // leaves enabledBehaviours.
            if (disable) disableBehaviour(mb);
            else if (mb.paused) {
                mb.paused = false;
                enabledBehaviours.remove(c);
            }
            // Drop a pending Start.
            pendingStarts.remove(c);
            // Only behaviours whose Awake ran get OnDestroy.
            if (mb.startCalled) {
                try {
                    ((MonoBehaviour) c).onDisableHook();
                } catch (Throwable t) {
                    logException(c.getGameObject().name + ".OnDestroy", t);
                }
            }
        }
        c.updateRegistration(false);
        c.onDisable();
        // Set last, so the calls above still see the component as live.
        c.destroyed = true;
    }

    /**
     * Destroys every component of {@code go} and its descendants, then marks {@code go}
     * destroyed. Behaviours are disabled first only when {@code disable} is set and the
     * object is active itself.
     */
    public static void destroyHierarchy(GameObject go, boolean disable) {
        // False for an inactive object and passed down, so no descendant of an inactive object
        // gets OnDisable.
        boolean rootActive = disable && go.activeSelf;
        Component[] snap = (Component[]) go.components.toArray(new Component[0]);
        // Components before children, so a parent's OnDestroy runs before its children's.
        for (Component c : snap) destroyComponent(c, rootActive);
        // Iterate a stable copy of the children.
        Transform[] childSnap = (Transform[]) go.getTransform().children.toArray(new Transform[0]);
        for (Transform ch : childSnap) destroyHierarchy(ch.getGameObject(), rootActive);
        // Flagged after the children; flushDestroyQueue skips queued descendants by this flag.
        go.destroyed = true;
    }

    /** Another name for {@link #findAgeSignalsDispatcher}. */
    public static GameObject findCallbackDispatcher(Transform tr) {
        return findAgeSignalsDispatcher(tr);
    }

    /** Depth-first search for an active object named {@code AgeSignalsCallbackDispatcher}. */
    public static final GameObject findAgeSignalsDispatcher(Transform tr) {
        // Pre-order: the node is checked before its children, and an inactive match is passed over
        // while its children are still searched.
        if (Checks.areEqual(tr.getGameObject().name, "AgeSignalsCallbackDispatcher") && tr.getGameObject().isActiveInHierarchy()) {
            return tr.getGameObject();
        }
        for (Transform child : (ArrayList<Transform>) tr.children) {
            GameObject found = findAgeSignalsDispatcher(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Loads the scene at {@code Assets/<sceneName>.unity}: applies its render settings, adds
     * its roots and awakens them.
     */
    public static void loadScene(String sceneName) {
        // E.g. "Level1" gives "Assets/Level1.unity".
        String path = StringJoin.join3("Assets/", sceneName, ".unity");
        Map paths = AssetDatabase.paths;
        if (paths == null) {
            Checks.throwUninitialized("paths");
            throw null;
        }
        // A path missing from AssetDatabase.paths loads nothing and is reported as not found.
        String id = (String) paths.get(path);
        if (id != null) {
            Map scene = (Map) AssetDatabase.loadJson("objects/" + id + ".json");
            ObjectPair loaded = SharedHelpers.loadSceneObjects(scene, false);
            List roots = (List) loaded.first;
            HashMap byId = (HashMap) loaded.second;
            for (Map entry : (List<Map>) scene.get("objects")) {
                if (Checks.areEqual(entry.get("t"), "RenderSettings")) {
                    Map data = (Map) entry.get("d");
                    RenderSettings.ambientMode = JsonValues.toInt(3, data.get("m_AmbientMode"));
                    RenderSettings.ambientSkyColor = JsonValues.toColor(data.get("m_AmbientSkyColor"));
                    JsonValues.toColor(data.get("m_AmbientEquatorColor"));
                    JsonValues.toColor(data.get("m_AmbientGroundColor"));
                    RenderSettings.ambientIntensity = JsonValues.toFloat(data.get("m_AmbientIntensity"), 1.0F);
                    Object sunValue = data.get("m_Sun");
                    Map sunRef;
                    if (sunValue instanceof Map) {
                        sunRef = (Map) sunValue;
                    } else {
                        sunRef = null;
                    }
                    // "$" refers to an object of this scene, "@" to an asset.
                    Object sun;
                    if (sunRef != null) {
                        Object localId = sunRef.get("$");
                        if (localId != null) {
                            // An unknown local id gives null, and any result that is not a Light
                            // leaves RenderSettings.sun null.
                            sun = byId.get((String) localId);
                        } else {
                            Object assetValue = sunRef.get("@");
                            String assetId;
                            if (assetValue instanceof String) {
                                assetId = (String) assetValue;
                            } else {
                                assetId = null;
                            }
                            if (assetId != null) {
                                sun = AssetDatabase.resolve(assetId);
                            } else {
                                sun = null;
                            }
                        }
                    } else {
                        sun = null;
                    }
                    RenderSettings.sun = sun instanceof Light ? (Light) sun : null;
                    int mode = RenderSettings.ambientMode;
                    if (mode != 3) {
                        String message = SharedHelpers.tagMessage(IntFormat.between(mode, "Ambient mode ", " is lit as Flat; only Flat matches Unity exactly"));
                        TwoArgFunction sink = ChainUtils.logSink;
                        LogLevel level = LogLevel.Warning;
                        sink.invoke(level, message);
                        LogListener listener = DebugConsole.listener;
                        if (listener != null) {
                            listener.onLog(message, "", level);
                        }
                    }
                }
            }
            for (Transform root : (List<Transform>) roots) {
                // Roots already in the graph are not added twice.
                if (!rootObjects.contains(root)) {
                    rootObjects.add(root);
                }
            }
            // Every root is in the graph before any awake, so OnEnable code can reach all roots of
            // the new scene.
            needsRefresh = true;
            for (Transform root : (List<Transform>) roots) {
                awakeHierarchy(root.getGameObject());
            }
            return;
        }
        Diagnostics.reportError("Scene not found: ".concat(path));
    }

    /** Runs the coroutine to its next yield and records what it waits for. */
    public static void stepCoroutine(CoroutineHandle cr) {
        MonoBehaviour owner = cr.owner;
        // Every wait is cleared before stepping, so only what this step yields applies.
        cr.condition = null;
        ArrayList top = cr.stack;
        cr.resumeTime = -1f;
        cr.resumeRealtime = -1f;
        cr.endOfFrame = false;
        cr.awaited = null;
        try {
            while (!top.isEmpty()) {
                // top is a stack of iterators: the innermost nested enumerator is advanced, and an
                // exhausted one hands control back to its parent.
                Iterator inner = (Iterator) top.get(top.size() - 1);
                if (!inner.hasNext()) {
                    top.remove(top.size() - 1);
                    continue;
                }
                Object yielded = inner.next();
                // Checked after next(), so a body that stops its own coroutine ends here and its
                // yielded value is ignored.
                if (cr.stopped) {
                    // Stopped while running the body: detach without another step.
                    cr.finished = true;
                    owner.coroutines.remove(cr);
                    return;
                }
                // null waits one frame.
                if (yielded == null) return;
                if (yielded instanceof WaitForSeconds) {
                    // Absolute target: the clock's value now plus the wait.
                    float target = Time.getScaledDelta()
                            + ((WaitForSeconds) yielded).seconds;
                    cr.resumeTime = target;
                    return;
                }
                if (yielded instanceof WaitForSecondsRealtime) {
                    // Real-time (unscaled) absolute.
                    cr.resumeRealtime = Time.getElapsedSeconds()
                            + ((WaitForSecondsRealtime) yielded).seconds;
                    return;
                }
                if (yielded instanceof WaitForEndOfFrame) {
                    cr.endOfFrame = true;
                    return;
                }
                if (yielded instanceof WaitUntil) {
                    cr.condition =
                            ((WaitUntil) yielded)
                                    .predicate;
                    return;
                }
                if (yielded instanceof AsyncOperation) {
                    // Wait until the operation completes.
                    cr.condition = new YieldCondition(yielded, (byte) 0);
                    return;
                }
                if (yielded instanceof RequestState) {
                    cr.condition = new YieldCondition(yielded, (byte) 1);
                    return;
                }
                if (yielded instanceof CoroutineHandle) {
                    cr.awaited = (CoroutineHandle) yielded;
                    return;
                }
                if (yielded instanceof Iterator) {
                    // Nested enumerator: drop it on top and pump it on the next inner iteration.
                    top.add((Iterator) yielded);
                    // continue advances the nested enumerator in this same call, without waiting a
                    // frame.
                    continue;
                }
                // Any other value waits one frame.
                return;
            }
            // Stack empty: the coroutine ran to its end.
            cr.finished = true;
            owner.coroutines.remove(cr);
        } catch (Throwable t) {
            // A throwing body ends only its own coroutine; the owner's others go on.
            logException("coroutine of " + owner.getGameObject().name, t);
            cr.finished = true;
            owner.coroutines.remove(cr);
        }
    }

    /**
     * T is inferred as RuntimeException, so a checked exception passes without wrapping or a
     * throws clause; the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T { throw (T) t; }
}
