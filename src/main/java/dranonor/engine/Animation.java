/*
 * Plays animation clips on a game object and the transforms under it. playClip, playByName and
 * queueByName start or queue clips. advance(deltaTime) moves the playback time, maps it through a
 * wrap mode, samples and applies the clip's tracks, fires clip events, and moves on to the next
 * queued clip when one finishes. An animation sits in the static activeAnimations list while it
 * has a playback: playClip adds it, and stop, onDisable, deactivation and finishing remove it.
 * Tracks for each clip are built from its bindings on first use and kept in trackCache.
 */
package dranonor.engine;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AnimationTrack;
import unnamed.Animation2;
import unnamed.BaseTask;
import unnamed.CurveBinding;
import unnamed.DebugLogHolder;
import unnamed.EmptyLists;
import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.FloatCurveBinding;
import unnamed.LogLevel;
import unnamed.MultiRoleAdapter;
import unnamed.MethodInvoker;
import unnamed.ChainUtils;
import unnamed.Playback;
import unnamed.SharedHelpers;
import unnamed.SpriteAnimator;
import unnamed.StringSearch;
import unnamed.StringExtensions;
import unnamed.StringUtils;
import unnamed.ToggleBehaviour;
import unnamed.TransformAnimator;
import unnamed.TwoArgFunction;
import unnamed.ActionCallback;
import unnamed.ApiInfo;
import unnamed.AnimationEvent;
import unnamed.WrapModeParser;
import unnamed.WrapModes;
import unnamed.ValueTrack;
import unnamed.MaterialTrack;
import unnamed.ColorTrack;
import unnamed.MonoBehaviourTrack;

public final class Animation extends Behaviour {
    /**
     * Shared list of animations that currently hold a playback; each instance is added at most
     * once because playClip checks contains first.
     */
    public static final ArrayList activeAnimations = new ArrayList();
    public static Animation[] pool = new Animation[32];
    
    public AnimationClip clip;
    /**
     * Clips that can be looked up by name; deserialize appends resolved m_Animations entries here.
     */
    public ArrayList clips = new ArrayList();
    public boolean playAutomatically = true;
    public WrapModes wrapMode = WrapModes.Default;
    /** Playback speed: 1 is normal, 0 holds the current frame. */
    public float speed = 1f;

    /**
     * FIFO queue of clips waiting for the current playback to finish; only a finishing
     * non-repeating clip in advance takes the head. Starting a different clip or stopping clears
     * it.
     */
    public final ArrayList queuedClips = new ArrayList();
    
    /**
     * Current play state (clip, time, event marker); null means nothing is playing.
     */
    public Playback playback;

    /**
     * Per-clip list of built tracks, keyed by clip. It is created lazily in advance, and once a
     * clip's list exists it is reused, so targets and components are resolved only the first time
     * that clip is advanced.
     */
    public HashMap trackCache;
    /**
     * Set by setWrapMode; advance reads it only together with the clip's wrap mode.
     */
    public boolean dirty;
    
    /**
     * Copies the serialized settings from another Animation. The clip list goes into a new
     * ArrayList so later adds on either side don't show up in the other.
     */
    @Override
    public final void copyFrom(Component component, ApiInfo config) {
        super.copyFrom(component, config);
        Animation src = (Animation)component;
        clip = src.clip;
        clips = new ArrayList(src.clips);
        playAutomatically = src.playAutomatically;
        wrapMode = src.wrapMode;
    }

    /**
     * Reads serialized properties, resolving object references through the adapter.
     * m_PlayAutomatically may be stored as a number (non-zero means true) or a boolean; if it is
     * absent or of another type the default true is kept.
     */
    @Override
    public final void deserialize(Map props, MultiRoleAdapter r) {
        super.deserialize(props, r);

        // A reference that resolves to anything other than an AnimationClip leaves the default
        // clip null.
        Object animRef = r.resolveReference(props.get("m_Animation"));
        clip = animRef instanceof AnimationClip ? (AnimationClip)animRef : null;

        boolean autoPlay = true;
        Object autoVal = props.get("m_PlayAutomatically");
        if (autoVal instanceof Number) {
            autoPlay = ((Number)autoVal).intValue() != 0;
        } else if (autoVal instanceof Boolean) {
            autoPlay = (Boolean)autoVal;
        }
        playAutomatically = autoPlay;

        Object wrapVal = props.get("m_WrapMode");
        Number wrapNum = wrapVal instanceof Number ? (Number)wrapVal : null;
        // A missing or non-numeric m_WrapMode is parsed as 0.
        int wrapInt = wrapNum != null ? wrapNum.intValue() : 0;
        wrapMode = WrapModeParser.fromValue(wrapInt);

        Object animsVal = props.get("m_Animations");
        List anims = animsVal instanceof List ? (List)animsVal : null;
        List animList = anims != null ? anims : EmptyLists.EMPTY_LIST;
        // Each entry is resolved and only AnimationClip results are appended; entries that resolve
        // to anything else are dropped silently.
        Iterator it = animList.iterator();

        while (it.hasNext()) {
            Object refObj = it.next();
            Object resolved = r.resolveReference(refObj);
            AnimationClip refClip = resolved instanceof AnimationClip ? (AnimationClip)resolved : null;

            if (refClip != null) {
                this.clips.add(refClip);
            }
        }
    }

    /**
     * Drops the playback and leaves the shared list; the queue is left as it is, unlike stop and
     * deactivation.
     */
    @Override
    public final void onDisable() {
        playback = null;
        activeAnimations.remove(this);
    }
    
    /**
     * On activation, starts the default clip only when auto-play is on, the component is enabled,
     * nothing is playing yet and a clip is set. On deactivation it clears state the same way stop
     * does.
     */
    @Override
    public final void updateRegistration(boolean active) {
        if (active) {
            if (playAutomatically && enabled && playback == null) {
                AnimationClip autoClip = clip;
                if (autoClip != null) {
                    playClip(autoClip);
                }
            }
            
        } else {
            playback = null;
            queuedClips.clear();
            activeAnimations.remove(this);
        }
    }
    
    /**
     * Plays the first clip in clips whose name matches through MethodInvoker.valuesEqual; with no
     * match nothing happens.
     */
    public final void playByName(String clipName) {
        Iterator it = clips.iterator();

        // Linear search: the loop exits with the matching element, or with null once the iterator
        // runs out.
        Object match;
        while (true) {
            if (it.hasNext()) {
                Object element = it.next();
                if (!MethodInvoker.valuesEqual(((AnimationClip)element).name, clipName)) {
                    continue;
                }

                match = element;
                break;
            }

            match = null;
            break;
        }

        AnimationClip found = (AnimationClip)match;
        if (found != null) {
            playClip(found);
        }
    }
    
    /** Unity's Animation.Play(name): same as {@link #playByName}. */
    public final void play(String clipName) {
        playByName(clipName);
    }

    /**
     * Looks up a clip by name as playByName does. If nothing is playing it starts at once;
     * otherwise it is appended to the queue and starts when the current non-repeating clip
     * finishes.
     */
    public final void queueByName(String clipName) {
        Iterator it = clips.iterator();
        
        Object match;
        while (true) {
            if (it.hasNext()) {
                Object element = it.next();
                if (!MethodInvoker.valuesEqual(((AnimationClip)element).name, clipName)) {
                    continue;
                }
                
                match = element;
                break;
            }
            
            match = null;
            break;
        }
        
        AnimationClip found = (AnimationClip)match;
        if (found != null) {
            if (playback == null) {
                playClip(found);
            } else {
                queuedClips.add(found);
            }
        }
    }
    
    /**
     * Ends playback immediately, discards the queue and removes this animation from the shared
     * list.
     */
    public final void stop() {
        playback = null;
        queuedClips.clear();
        activeAnimations.remove(this);
    }
    
    /**
     * Starts the clip from a fresh Playback. It returns false without doing anything when the game
     * object is inactive in the hierarchy, and true otherwise.
     */
    public final boolean playClip(AnimationClip c) {
        if (!getGameObject().isActiveInHierarchy()) {
            return false;
        }

        Playback current = playback;
        // Asking for the clip already playing doesn't restart it or touch the queue.
        if (current != null && current.clip == c) {
            return true;
        }

        // A new clip replaces anything that was waiting.
        queuedClips.clear();
        playback = new Playback(c);
        if (!activeAnimations.contains(this)) {
            activeAnimations.add(this);
        }
        return true;
    }
    
    /**
     * Overrides the component-level wrap mode; it is used only by clips whose own wrap mode is
     * Default.
     */
    public final void setWrapMode(WrapModes mode) {
        wrapMode = mode;
        dirty = true;
    }
    
    /**
     * Advances playback by one step. Nothing happens when there is no playback or the component is
     * disabled. The steps run in a fixed order: time, then wrap mapping, then track build,
     * sampling and applying, then events, then the finish check.
     */
    public final void advance(float deltaTime) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        Playback pb = playback;
        if (pb != null) {
            AnimationClip clipAsset = pb.clip;
            if (enabled) {
                float duration = clipAsset.length;
                boolean finished = false;
                // A pending skipNext flag is consumed by this call and the time stays the same for
                // this one step.
                if (pb.skipNext) {
                    pb.skipNext = false;
                } else {
                    // Scaled step, e.g. deltaTime 0.02 at speed 0.5 adds 0.01; a negative speed
                    // runs time backwards.
                    pb.time += deltaTime * speed;
                }
                
                // The clip's own wrap mode is used unless it is Default
                WrapModes mode;
                if (dirty && clipAsset.wrapMode == WrapModes.Default || clipAsset.wrapMode == WrapModes.Default) {
                    mode = wrapMode;
                } else {
                    mode = clipAsset.wrapMode;
                }
                
                float t = pb.time;
                float sampleTime;
                // Maps the raw time t onto a sample time within the clip. Only the last branch can
                // report finished; the others run until stopped.
                switch (mode.ordinal()) {
                    // Repeats by modulo, e.g. duration 2 and t 5 gives 1. A clip of zero or
                    // negative length samples raw t.
                    case 1:
                        if (!(duration > 0.0F)) {
                            sampleTime = t;
                        } else {
                            sampleTime = t % duration;
                        }
                        break;
                    // Ping-pong over a cycle of twice the duration. With duration 2, t 5 gives
                    // cycle 4, phase 1 and triangle |1-2| = 1, so the sample is 1; t 3 gives phase
                    // 3, triangle 1 and sample 1 (moving backward).
                    case 2:
                        if (!(duration > 0.0F)) {
                            sampleTime = t;
                        } else {
                            float pingPongCycle = 2.0F * duration;
                            float phase = t - (float)Math.floor(t / pingPongCycle) * pingPongCycle;
                            
                            if (phase < 0.0F) {
                                phase = 0.0F;
                            } else if (phase > pingPongCycle) {
                                phase = pingPongCycle;
                            }
                            
                            float triangle = Math.abs(phase - duration);
                            sampleTime = duration - triangle;
                        }
                        break;
                    // Holds the last frame once t passes the duration but never finishes, so the
                    // playback stays active.
                    case 4:
                        if (t > duration) {
                            sampleTime = duration;
                        } else {
                            sampleTime = t;
                        }
                        break;
                    // Play once: when t reaches the duration the sample is clamped to the end and
                    // finished is set, so the last frame's events still fire before the playback
                    // is dropped or replaced.
                    default:
                        if (t >= duration) {
                            finished = true;
                            sampleTime = duration;
                        } else {
                            sampleTime = t;
                        }
                }
                
                HashMap cache = trackCache;
                if (cache == null) {
                    cache = new HashMap();
                    trackCache = cache;
                }
                
                // First use of this clip: each curve binding becomes a track, all Transform curves
                // for one target share one TransformAnimator, and sprite curves add their own
                // tracks.
                ArrayList tracks = (ArrayList)cache.get(clipAsset);
                if (tracks == null) {
                    tracks = new ArrayList();
                    HashMap animatorMap = new HashMap();
                    Iterator iterator = clipAsset.curveBindings.iterator();
                    while (iterator.hasNext()) {
                        CurveBinding binding = (CurveBinding)iterator.next();
                        Transform target = null;
                        String path = binding.path;
                        // An empty path targets this object's own transform; any other path is
                        // looked up under it, and a binding whose path isn't found is skipped
                        // without a warning.
                        if (path.length() == 0) {
                            target = getTransform();
                        } else {
                            Transform baseTransform = getTransform();
                            target = baseTransform.find(binding.path);
                        }

                        if (target != null) {
                            String propName = binding.propertyName;
                            AnimationTrack curve = binding.curve;
                            GameObject obj = target.getGameObject();
                            ArrayList components = obj.components;

                            String prefix;
                            String suffix;
                            // When a dot is found, the property splits there, e.g.
                            // "m_LocalPosition.x" gives prefix "m_LocalPosition" and suffix "x";
                            // without a dot the suffix is empty.
                            int dotIdxPrefix = StringSearch.indexOf(propName, '.', 0, 6);
                            if (dotIdxPrefix >= 0) {
                                prefix = propName.substring(0, dotIdxPrefix);
                                suffix = propName.substring(dotIdxPrefix + 1);
                            } else {
                                prefix = propName;
                                suffix = "";
                            }

                            Animation2 handler = null;
                            // Transform-related properties collect onto a single TransformAnimator
                            // per target through animatorMap, so every axis curve of one target is
                            // applied by one object.
                            switch (prefix) {
                                case "m_AnchoredPosition":
                                case "m_AnchorMax":
                                case "m_AnchorMin":
                                case "m_LocalPosition":
                                case "m_SizeDelta":
                                case "m_Pivot":
                                case "localEulerAngles":
                                case "m_LocalRotation":
                                case "m_LocalScale":
                                case "localEulerAnglesRaw":
                                case "localEulerAnglesBaked": {
                                    Object sa = animatorMap.get(target);
                                    if (sa == null) {
                                        sa = new TransformAnimator(target);
                                        animatorMap.put(target, sa);
                                    }

                                    ((TransformAnimator)sa).addKeyframe(prefix, suffix, curve);
                                    break;
                                }
                                // The 3D anchored position is fed into the same m_AnchoredPosition
                                // slot, keeping the axis suffix, e.g. "m_AnchoredPosition3D.y"
                                // goes in as m_AnchoredPosition with "y".
                                case "m_AnchoredPosition3D": {
                                    Object sa = animatorMap.get(target);
                                    if (sa == null) {
                                        sa = new TransformAnimator(target);
                                        animatorMap.put(target, sa);
                                    }

                                    ((TransformAnimator)sa).addKeyframe("m_AnchoredPosition", suffix, curve);
                                    break;
                                }
                                default:
                                    // Other properties match on the full name. Each component
                                    // lookup below takes the first component of the needed type on
                                    // the target's game object; when none exists the handler stays
                                    // null and the binding is dropped without a warning.
                                    switch (propName) {
                                        // m_Enabled and m_IsActive both make a ToggleBehaviour,
                                        // told apart only by the order of the constructor
                                        // arguments.
                                        case "m_Enabled":
                                            handler = new ToggleBehaviour(curve, obj);
                                            break;
                                        // Fill amount drives the first Image, with ValueTrack mode
                                        // byte 1.
                                        case "m_FillAmount": {
                                            int fillIndex = 0;

                                            Component fillComp;
                                            while (true) {
                                                if (fillIndex >= components.size()) {
                                                    fillComp = null;
                                                    break;
                                                }

                                                fillComp = (Component)components.get(fillIndex);
                                                if (fillComp instanceof Image) {
                                                    break;
                                                }

                                                ++fillIndex;
                                            }

                                            Image image = fillComp instanceof Image ? (Image) fillComp : null;
                                            if (image != null) {
                                                handler = new ValueTrack(image, curve, (byte) 1);
                                            }
                                            break;
                                        }
                                        case "m_IsActive":
                                            handler = new ToggleBehaviour(obj, curve);
                                            break;
                                        // Font size drives the first TextMeshProUGUI, with
                                        // ValueTrack mode byte 2.
                                        case "m_fontSize": {
                                            int fontIndex = 0;

                                            Component fontComp;
                                            while (true) {
                                                if (fontIndex >= components.size()) {
                                                    fontComp = null;
                                                    break;
                                                }

                                                fontComp = (Component)components.get(fontIndex);
                                                if (fontComp instanceof TextMeshProUGUI) {
                                                    break;
                                                }

                                                ++fontIndex;
                                            }

                                            TextMeshProUGUI tmp = fontComp instanceof TextMeshProUGUI ? (TextMeshProUGUI) fontComp : null;
                                            if (tmp != null) {
                                                handler = new ValueTrack(tmp, curve, (byte) 2);
                                            }
                                            break;
                                        }
                                        // Alpha drives the first CanvasGroup, with ValueTrack mode
                                        // byte 0.
                                        case "m_Alpha": {
                                            int alphaIndex = 0;

                                            Component alphaComp;
                                            while (true) {
                                                if (alphaIndex >= components.size()) {
                                                    alphaComp = null;
                                                    break;
                                                }

                                                alphaComp = (Component)components.get(alphaIndex);
                                                if (alphaComp instanceof CanvasGroup) {
                                                    break;
                                                }

                                                ++alphaIndex;
                                            }

                                            CanvasGroup cg = alphaComp instanceof CanvasGroup ? (CanvasGroup) alphaComp : null;
                                            if (cg != null) {
                                                handler = new ValueTrack(cg, curve, (byte) 0);
                                            }
                                            break;
                                        }
                                        default:
                                            // m_Color and m_fontColor both drive the first
                                            // Graphic; the suffix picks the channel.
                                            if (prefix.equals("m_Color") || prefix.equals("m_fontColor")) {
                                                int colorIdx = 0;

                                                Component colorComp;
                                                while (true) {
                                                    if (colorIdx >= components.size()) {
                                                        colorComp = null;
                                                        break;
                                                    }

                                                    colorComp = (Component)components.get(colorIdx);
                                                    if (colorComp instanceof Graphic) {
                                                        break;
                                                    }

                                                    ++colorIdx;
                                                }

                                                Graphic graphic = colorComp instanceof Graphic ? (Graphic) colorComp : null;
                                                if (graphic != null) {
                                                    // Channel index: r, g, b, anything else (alpha)
                                                    int channel = 3;
                                                    // For example "m_Color.g" gives channel 1, while
                                                    // "m_Color.a" or a suffix-less name keeps 3.
                                                    if (suffix.equals("r")) {
                                                        channel = 0;
                                                    } else if (suffix.equals("g")) {
                                                        channel = 1;
                                                    } else if (suffix.equals("b")) {
                                                        channel = 2;
                                                    }
                                                    handler = new ColorTrack(curve, graphic, channel);
                                                }
                                            } else if (StringExtensions.startsWith(propName, "material.", false)) {
                                                String matProp = StringSearch.substringAfter(propName, "material.");
                                                int rendererIdx = 0;

                                                Component rendererComp;
                                                while (true) {
                                                    if (rendererIdx >= components.size()) {
                                                        rendererComp = null;
                                                        break;
                                                    }

                                                    rendererComp = (Component)components.get(rendererIdx);
                                                    if (rendererComp instanceof Renderer) {
                                                        break;
                                                    }

                                                    ++rendererIdx;
                                                }

                                                Renderer renderer = rendererComp instanceof Renderer ? (Renderer) rendererComp : null;
                                                int graphicIdx = 0;

                                                Component graphicComp;
                                                while (true) {
                                                    if (graphicIdx >= components.size()) {
                                                        graphicComp = null;
                                                        break;
                                                    }

                                                    graphicComp = (Component)components.get(graphicIdx);
                                                    if (graphicComp instanceof Graphic) {
                                                        break;
                                                    }

                                                    ++graphicIdx;
                                                }

                                                Graphic graphic = graphicComp instanceof Graphic ? (Graphic) graphicComp : null;
                                                handler = new MaterialTrack(renderer, graphic, curve, suffix, matProp);
                                            } else if (propName.equals("m_RaycastTarget")) {
                                                int raycastIdx = 0;

                                                Component raycastComp;
                                                while (true) {
                                                    if (raycastIdx >= components.size()) {
                                                        raycastComp = null;
                                                        break;
                                                    }

                                                    raycastComp = (Component)components.get(raycastIdx);
                                                    if (raycastComp instanceof Graphic) {
                                                        break;
                                                    }

                                                    ++raycastIdx;
                                                }

                                                Graphic raycastTarget = raycastComp instanceof Graphic ? (Graphic) raycastComp : null;
                                                if (raycastTarget != null) {
                                                    handler = new ValueTrack(raycastTarget, curve, (byte) 3);
                                                }
                                            } else {
                                                // Any other name is looked up as a field on the
                                                // target's MonoBehaviours, in component order and
                                                // then in field-binding order.
                                                Iterator componentIt = components.iterator();

                                                // The first field with a matching name ends the search, even if its type can't be animated
                                                search:
                                                while (componentIt.hasNext()) {
                                                    Component behaviourComp = (Component)componentIt.next();
                                                    if (behaviourComp instanceof MonoBehaviour) {
                                                        MonoBehaviour behaviour = (MonoBehaviour)behaviourComp;
                                                        Iterator fieldIt = java.util.Arrays.asList(behaviour.getFieldBindings()).iterator();

                                                        while (fieldIt.hasNext()) {
                                                            FieldInfo info = (FieldInfo)fieldIt.next();
                                                            if (((String)info.name).equals(propName)) {
                                                                BaseTask fieldType = (BaseTask)info.type;
                                                                // Float, int and bool fields get mode bytes 0, 1 and
                                                                // 2. A matching field of any other type stops the
                                                                // search with no handler, which leads to the warning
                                                                // below.
                                                                if (MethodInvoker.valuesEqual(fieldType, FieldType.FLOAT)) {
                                                                    handler = new MonoBehaviourTrack(info, behaviour, curve, (byte) 0);
                                                                } else if (MethodInvoker.valuesEqual(fieldType, FieldType.INT)) {
                                                                    handler = new MonoBehaviourTrack(info, behaviour, curve, (byte) 1);
                                                                } else if (MethodInvoker.valuesEqual(fieldType, FieldType.BOOL)) {
                                                                    handler = new MonoBehaviourTrack(info, behaviour, curve, (byte) 2);
                                                                }
                                                                break search;
                                                            }
                                                        }
                                                    }
                                                }

                                                // The warning covers only this final fallback: the
                                                // property matched no special case and no usable
                                                // MonoBehaviour field. It goes to ChainUtils.logSink
                                                // and also to DebugLogHolder.callback when one is
                                                // set.
                                                if (handler == null) {
                                                    String warning = StringUtils.normalize(SharedHelpers.concat("Unsupported animated property: ", propName, " on ", obj.name));
                                                    TwoArgFunction logSink = ChainUtils.logSink;
                                                    LogLevel level = LogLevel.Warning;
                                                    logSink.invoke(level, warning);
                                                    ActionCallback callback = DebugLogHolder.callback;
                                                    if (callback != null) {
                                                        callback.report(warning, "", level);
                                                    }
                                                }
                                            }
                                    }
                            }

                            // Non-transform tracks are added in binding order.
                            if (handler != null) {
                                tracks.add(handler);
                            }
                        }
                    }

                    // Shared transform animators go after every other track, in HashMap order.
                    for (TransformAnimator animator : (Collection<TransformAnimator>)animatorMap.values()) {
                        tracks.add(animator);
                    }

                    // Only float curves for m_Sprite make tracks, each driving the first Image
                    // found (possibly null); curves whose path doesn't resolve or that name
                    // another property are ignored.
                    for (FloatCurveBinding floatCurve : (ArrayList<FloatCurveBinding>)clipAsset.floatCurves) {
                        Transform spriteTarget = floatCurve.path.length() == 0 ? this.getTransform() : this.getTransform().find(floatCurve.path);
                        if (spriteTarget != null && MethodInvoker.valuesEqual(floatCurve.property, "m_Sprite")) {
                            ArrayList spriteComponents = spriteTarget.getGameObject().components;
                            int compIndex = 0;

                            Component comp;
                            while (true) {
                                if (compIndex >= spriteComponents.size()) {
                                    comp = null;
                                    break;
                                }

                                comp = (Component)spriteComponents.get(compIndex);
                                if (comp instanceof Image) {
                                    break;
                                }

                                ++compIndex;
                            }

                            Image imageComponent = comp instanceof Image ? (Image) comp : null;
                            tracks.add(new SpriteAnimator(imageComponent, floatCurve));
                        }
                    }

                    cache.put(clipAsset, tracks);
                }

                // Every track samples the current time before any track applies, so no apply runs
                // in the middle of the sampling pass.
                for (Animation2 animation : (ArrayList<Animation2>)tracks) {
                    animation.update(sampleTime);
                }

                for (Animation2 animation : (ArrayList<Animation2>)tracks) {
                    animation.apply();
                }

                // Events fire once the tracks are applied and before the finish check, in the
                // order the clip lists them.
                ArrayList events = clipAsset.events;
                if (!events.isEmpty()) {
                    // A looping clip that wraps resets the marker to -1 so events at time 0 fire
                    // again; events after the old marker up to the clip end also fire that frame.
                    boolean wrapped = sampleTime < pb.lastEventTime && mode.ordinal() == 1;
                    // Keeps the old marker so the wrapped case can still fire the events between
                    // it and the clip end.
                    float prevEventTime = pb.lastEventTime;
                    if (wrapped) {
                        pb.lastEventTime = -1.0F;
                    }

                    Iterator iterator2 = events.iterator();

                    while (iterator2.hasNext()) {
                        AnimationEvent evt = (AnimationEvent)iterator2.next();
                        float eventTime = evt.time;
                        String funcName = evt.functionName;
                        String sp = evt.stringParam;
                        // An event fires when it lies after the marker and at or before the sample
                        // time. For example, a repeating clip of length 2 moving from 1.8 to 0.3
                        // fires events in (1.8, 2] and, since the marker is reset to -1, also in
                        // (-1, 0.3].
                        if (eventTime > pb.lastEventTime && eventTime <= sampleTime
                                || wrapped && eventTime > prevEventTime && eventTime <= duration) {
                            // Picks one argument: a non-empty stringParam wins, then a non-zero
                            // intParam, then a non-zero floatParam; if all are empty or zero the
                            // message is sent with no arguments.
                            Object message = sp;
                            if (sp.length() <= 0) {
                                int ip = evt.intParam;
                                if (ip != 0) {
                                    message = ip;
                                } else {
                                    float fp = evt.floatParam;
                                    message = fp == 0.0F ? null : fp;
                                }
                            }

                            GameObject objx = this.getGameObject();
                            if (message != null) {
                                objx.sendMessage(funcName, new Object[]{message});
                            } else {
                                objx.sendMessage(funcName, new Object[0]);
                            }
                        }
                    }

                    // The marker moves to this step's sample time, so each event fires only once
                    // per pass.
                    pb.lastEventTime = sampleTime;
                }

                // Only the play-once branch sets finished. The next queued clip then starts from a
                // fresh Playback and stays in the shared list; with an empty queue the animation
                // stops and leaves that list.
                if (finished && !queuedClips.isEmpty()) {
                    playback = new Playback((AnimationClip)queuedClips.remove(0));
                } else if (finished) {
                    playback = null;
                    activeAnimations.remove(this);
                }
            }
        }
    }
}
