/*
 * Scrolls a RectTransform's content vertically between 0 and maxScroll, driven by mouse drags,
 * release momentum, a draggable nib on a strip, percent jumps and timed eased animations. onUpdate
 * reads the Globals mouse flags each frame and moves scrollTransform by the per-frame drag delta,
 * or drives it from the nib's position. onFixedUpdate samples drag deltas into velocityHistory
 * and, after release, applies the decaying scrollVelocity. clampScroller bounds every move and
 * kills momentum at the ends. velocityHistory is allocated only in initialize, so initialize has
 * to run before any path that reaches clearVelocities, trackVelocity or boostVelocity.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.Transform;

import java.util.ArrayList;

import unnamed.SharedHelpers;
import unnamed.LogLevel;
import unnamed.Quaternion;
import unnamed.DebugLogHolder;
import unnamed.Globals;
import unnamed.ChainUtils;
import unnamed.Unit;
import unnamed.Logger3;
import unnamed.ClassRefs;
import unnamed.Vector2;
import unnamed.NibBinding;
import unnamed.FieldGetter3;
import unnamed.FieldType;
import unnamed.Time;
import unnamed.Vector3;
import unnamed.PopupCallback;
import unnamed.ListTypeRef;
import unnamed.Base64Decoder;
import unnamed.ComponentTypeRef;
import unnamed.Asset;
import unnamed.ProtoUtil;
import unnamed.GameLoop;
import unnamed.FieldInfo;
import unnamed.ModCountArrayList;
import unnamed.FieldAssigner;
import unnamed.ActionCallback;

/**
 * Prefab copies built by createDynamicNibs sit in a grid under scrollTransform and are told
 * through jumpNibs which way the content moved; callMethod exposes most operations to callers that
 * only have a method name string.
 */
public class ScrollRegion extends MonoBehaviour
{
    /**
     * Binding table built once in the static block and handed out unchanged by getFieldBindings.
     */
    public static final FieldInfo[] fieldInfos;

    /**
     * Highest nib Y (local Y plus scroll Y) seen during the first createDynamicNibs pass; it is
     * only ever raised from whatever value it already holds.
     */
    public float dynamicNibsMaxY;

    /**
     * Upper bound for scrollTransform's anchored Y; the lower bound is always 0.
     * setMaxScrollSimple floors it at 0, setContentHeight writes it directly.
     */
    public float maxScroll;

    /**
     * Gates drag input, momentum and PressNibSkip; cleared by DisableScroll and deactivate, set by
     * enableScroll.
     */
    public boolean scrollEnabled;

    /**
     * Set when scrolling is enabled during a held press; onUpdate ignores all input until the next
     * mouseUp clears it.
     */
    public boolean awaitingRelease;

    /**
     * While true, a held drag moves the nib instead of the content; cleared on mouseUp and by
     * simulateScroll.
     */
    public boolean pressedNibSkip;

    /**
     * Most recent per-fixed-step drag deltas, newest at index 0; null until initialize.
     */
    public Float[] velocityHistory;

    /**
     * Distance added to anchored Y on each fixed step after release; multiplied by 0.93 every such
     * step.
     */
    public float scrollVelocity;

    /**
     * True after a release within 70 units of the press point; onFixedUpdate then applies no
     * momentum until the next press.
     */
    public boolean tapped;

    /**
     * True from mouseDown to mouseUp; while set, onFixedUpdate samples velocity instead of
     * coasting.
     */
    public boolean dragging;

    /**
     * While true, onUpdate skips all drag input and updateSimulatedScroll owns the position.
     */
    public boolean simulatingScroll;

    /**
     * Animation length, never below 0.0001 so the progress division is defined.
     */
    public float simulatedDuration;

    /**
     * Accumulated Time.getStepDelta since the animation began.
     */
    public float simulatedElapsed;

    /**
     * Anchored Y at the moment simulateScroll started the animation.
     */
    public float simulatedStartY;

    /**
     * Start plus requested distance; not pre-clamped, so clampScroller trims each frame instead.
     */
    public float simulatedTargetY;

    /**
     * Distance the content must move away from lastJumpPosition before jumpNibs notifies the nibs;
     * initialize sets it to a quarter of the nib spacing.
     */
    public float stopThreshold;

    /**
     * Content being scrolled; only its Y is driven, and clamping also resets X to 0.
     */
    public RectTransform scrollTransform;

    /**
     * When true, every scroll move is followed by updateNibPosition.
     */
    public boolean usesSkippers;

    /**
     * Its local Y along nibBgStrip mirrors the scroll fraction: top of the strip at 0, bottom at
     * maxScroll.
     */
    public GameObject nib;

    /**
     * Its sizeDelta.y is the nib's track length; the nib runs from +height/2 down to -height/2.
     */
    public RectTransform nibBgStrip;

    public GameObject skippersParent;

    /**
     * When true, scroll moves call jumpNibs and PressNibSkip walks to its target in steps instead
     * of jumping.
     */
    public boolean isClubhouseKey;

    /**
     * First grid row built; rows run from this value up to but not including dynamicRowsDownwards,
     * so -2 and 3 give five rows.
     */
    public int dynamicRowsUpwards;

    /**
     * Exclusive end of the row range; a value at or below dynamicRowsUpwards builds nothing.
     */
    public int dynamicRowsDownwards;

    /**
     * Columns per row; also the multiplier in each nib's index (row × columns + column).
     */
    public int dynamicNibsPerRow;

    /**
     * Grid pitch of the nibs, and also the unit for setMaxScrollSimple, PressNibSkip steps and
     * stopThreshold.
     */
    public float dynamicNibSpacing;

    public GameObject dynamicNibPrefab;

    /**
     * X of column 0; each further column adds one spacing.
     */
    public float dynamicNibsOriginX;

    /**
     * Y of row 0; each further row subtracts one spacing, so negative rows lie above it.
     */
    public float dynamicNibsOriginY;

    /**
     * Set after the first createDynamicNibs call so later rebuilds leave the min/max Y alone.
     */
    public boolean dynamicNibBoundsMeasured;

    public float dynamicNibsMinY;

    /**
     * Live list of built nibs; loops over it compare getTotalModCount before each step and throw
     * if the list changed mid-loop.
     */
    public ModCountArrayList instantiatedDynamicNibs = new ModCountArrayList();

    /**
     * Length of velocityHistory; boostVelocity averages at most this many samples.
     */
    public final byte velocitySampleCount;

    /**
     * Scaled mouse position at the last trackVelocity call; each sample is measured from it.
     */
    public Vector3 velocityMousePosition;

    /**
     * Scaled mouse position from the previous frame, refreshed at the end of every onUpdate so a
     * drag delta covers one frame.
     */
    public Vector3 dragMousePosition;

    /**
     * Press position used by the 70-unit tap test on release.
     */
    public Vector2 dragStart;

    /**
     * Averaged release speeds below this magnitude end momentum instead of starting it.
     */
    public final float minBoostSpeed;

    /**
     * Scroll position at the last nib notification; jumpNibs measures movement from here.
     */
    public Vector3 lastJumpPosition;

    /**
     * Sets the fixed sample count and minimum boost speed; velocityHistory stays null until
     * initialize.
     */
    public ScrollRegion()
    {
        velocitySampleCount = 3;
        velocityMousePosition = new Vector3();
        dragMousePosition = new Vector3();
        dragStart = new Vector2();
        minBoostSpeed = 7.0F;
        lastJumpPosition = new Vector3();
    }

    /**
     * Runs once per frame: input handling happens only when no release is pending, no animation
     * runs, scrolling is on and no popup is open, but the animation step and mouse refresh at the
     * end always run.
     */
    @Override
    public final void onUpdate()
    {
        // Function: Handle input (mouse/touch pressed tracking)
        if( this.awaitingRelease )
        {
            // A pending release swallows the whole press, so no drag, tap or momentum comes from
            // it.
            if( Globals.mouseUp )
                this.awaitingRelease = false;
        }
        else if( !this.simulatingScroll && this.scrollEnabled )
        {
            PopupController controller = PopupController.instance;
            // Any open popup blocks scroll input entirely.
            if( controller.activePopup == PopupController.popup.none )
            {
                if( Globals.mouseDown )
                {
                    // Both start from the same point: dragMousePosition for per-frame deltas,
                    // dragStart for the tap test on release.
                    this.dragMousePosition = this.getScaledMousePosition();
                    this.dragStart = this.getScaledMousePosition().toVector2();
                    this.tapped = false;
                    this.dragging = true;
                }

                if( Globals.mouseHeld )
                {
                    // Mouse Y movement since the previous frame, in content units; moving from 100
                    // to 130 gives 30, which raises anchored Y by 30.
                    float dragAmount = this.getScaledMousePosition().minus( this.dragMousePosition ).y;

                    if( !this.pressedNibSkip )
                    {
                        RectTransform rt = this.scrollTransform;
                        Vector2 scrollpos = rt.anchoredPosition.copy();
                        float newX = scrollpos.x + 0.0F;
                        float newY = scrollpos.y + dragAmount;
                        Vector2 current = rt.anchoredPosition;
                        // The transform is only written and marked dirty when the value actually
                        // changes; the same pattern recurs below.
                        if( current.x != newX || current.y != newY )
                        {
                            rt.anchoredPosition = new Vector2( newX, newY );
                            rt.markDirty();
                        }
                        // Clamping right after the move keeps the content within 0..maxScroll and
                        // zeroes momentum when it hits an end.
                        clampScroller();

                        if( this.usesSkippers )
                            updateNibPosition();
                    }
                    else if( this.usesSkippers )
                    {
                        // Dragging the nib itself: move it, then derive the scroll position from it
                        Transform t = this.nib.getTransform();
                        Vector3 localPos = t.getLocalPosition();
                        // The nib is moved by the raw drag first, then read back and snapped onto
                        // the strip below.
                        t.setLocalPosition( new Vector3( localPos.x + 0.0F, localPos.y + dragAmount, localPos.z + 0.0F ) );

                        // Strip ends: with height 200, top is 100 and bottom is -100.
                        float top = this.nibBgStrip.sizeDelta.y * 0.5F;
                        float half = this.nibBgStrip.sizeDelta.y * 0.5F;
                        float bottom = half - this.nibBgStrip.sizeDelta.y;

                        float nibY = this.nib.getTransform().getLocalPositionY();
                        float clamped = 1.0F;
                        float fraction;
                        // Fraction of the way from top to bottom; nib Y 50 on a 200 strip gives
                        // (50-100)/(-200) = 0.25. A zero-height strip or a nib above the top
                        // yields 0.
                        if( top != bottom && !( ( fraction = ( nibY - top ) / ( bottom - top ) ) < 0.0F ) )
                        {
                            if( fraction > 1.0F )
                                fraction = 1.0F;
                        }
                        else
                        {
                            fraction = 0.0F;
                        }

                        if( fraction < 0.0F ) fraction = 0.0F;
                        else if( fraction > 1.0F ) fraction = 1.0F;

                        Transform t2 = this.nib.getTransform();
                        float stripHalf = this.nibBgStrip.sizeDelta.y * 0.5F;
                        // Re-places the nib at the clamped fraction so it cannot leave the strip:
                        // dragged to Y 150, it snaps back to 100.
                        ProtoUtil.setLocalPosition( 0.0F, stripHalf - this.nibBgStrip.sizeDelta.y * fraction, 0.0F, t2 );

                        RectTransform rt = this.scrollTransform;
                        float range = this.maxScroll - 0.0F;
                        if( fraction < 0.0F ) clamped = 0.0F;
                        else if( !( fraction > 1.0F ) ) clamped = fraction;
                        // Content Y follows the nib linearly: fraction 0.25 with maxScroll 800
                        // gives 200.
                        float newY = clamped * range + 0.0F;
                        Vector2 current = rt.anchoredPosition;
                        if( current.x != 0.0F || current.y != newY )
                        {
                            rt.anchoredPosition = new Vector2( 0.0F, newY );
                            rt.markDirty();
                        }

                        // Dragging the nib leaves no momentum behind.
                        stopScrollVelocity();
                    }

                    // Runs for every held frame, whichever branch moved the content.
                    if( this.isClubhouseKey )
                        this.jumpNibs();
                }

                if( Globals.mouseUp )
                {
                    if( this.pressedNibSkip )
                        this.pressedNibSkip = false;
                    if( this.scrollEnabled )
                    {
                        // A short drag counts as a tap and leaves no momentum
                        if( this.dragStart.copy().minus( this.getScaledMousePosition().toVector2() ).magnitude() <= 70.0F )
                        {
                            this.tapped = true;
                            this.stopScrollVelocity();
                        }
                        else
                        {
                            // Momentum comes from the samples gathered while dragging; they are
                            // then cleared so the next release starts fresh.
                            this.boostVelocity();
                            this.clearVelocities();
                        }
                    }

                    this.dragging = false;
                }
            }
        }

        // Animation advances even while input is gated.
        updateSimulatedScroll();
        // Refreshing every frame, including gated ones, keeps the next frame's drag delta from
        // spanning skipped frames.
        this.dragMousePosition = this.getScaledMousePosition();
    }

    @Override
    public final FieldInfo[] getFieldBindings()
    {
        return fieldInfos;
    }

    /**
     * Dispatches by name: the switch keys on name.hashCode(), then equals and the argument count
     * confirm the match. Void methods return Unit.INSTANCE; unknown names, wrong counts or wrong
     * argument types fall through to MonoBehaviour.EMPTY_RESULT.
     */
    @Override
    public final Object callMethod( String name, Object[] args )
    {
        int hashCode = name.hashCode();
        Object unit = Unit.INSTANCE;
        switch( hashCode )
        {
        case -2090268284:
            if( name.equals( "UpdateSimulatedScroll" ) && args.length == 0 )
            {
                this.updateSimulatedScroll();
                return unit;
            }
            break;

        case -1754979095:
            if( name.equals( "Update" ) && args.length == 0 )
            {
                this.onUpdate();
                return unit;
            }
            break;

        case -1511568067:
            if( name.equals( "FixedUpdate" ) && args.length == 0 )
            {
                this.onFixedUpdate();
                return unit;
            }
            break;

        case -1430411344:
            if( name.equals( "Initialize" ) && args.length == 0 )
            {
                this.initialize();
                return unit;
            }
            break;

        case -975620185:
            if( name.equals( "UpdateNibPosition" ) && args.length == 0 )
            {
                this.updateNibPosition();
                return unit;
            }
            break;

        case -926675747:
            if( name.equals( "ChangeScrollBarHeight" ) && args.length == 1 )
            {
                Object arg = args[0];
                if( arg instanceof Number )
                {
                    // Any Number is accepted and narrowed with floatValue.
                    this.setScrollBarHeight( ( ( Number )arg ).floatValue() );
                    return unit;
                }
            }
            break;

        case -771186304:
            if( name.equals( "BoostVelocity" ) && args.length == 0 )
            {
                this.boostVelocity();
                return unit;
            }
            break;

        case -486816267:
            if( name.equals( "ClampScroller" ) && args.length == 0 )
            {
                this.clampScroller();
                return unit;
            }
            break;

        case -471384162:
            if( name.equals( "GetScaledMousePosition" ) && args.length == 0 )
            {
                return this.getScaledMousePosition();
            }
            break;

        case -190866246:
            if( name.equals( "JumpNibs" ) && args.length == 0 )
            {
                this.jumpNibs();
                return unit;
            }
            break;

        case -112799860:
            if( name.equals( "StopScrollVelocity" ) && args.length == 0 )
            {
                this.stopScrollVelocity();
                return unit;
            }
            break;

        case -57911371:
            if( name.equals( "DisableScroll" ) && args.length == 0 )
            {
                // Only clears the flag; momentum and the dragging state are left as they are.
                this.scrollEnabled = false;
                return unit;
            }
            break;

        case 141903215:
            if( name.equals( "CreateDynamicNibs" ) && args.length == 0 )
            {
                this.createDynamicNibs();
                return unit;
            }
            break;

        case 184820161:
            if( name.equals( "SetMaxScrollSimple" ) && args.length == 1 )
            {
                Object arg = args[0];
                if( arg instanceof Integer )
                {
                    // Only an Integer matches here; a Long or Float argument falls through to
                    // EMPTY_RESULT.
                    this.setMaxScrollSimple( ( Integer )arg );
                    return unit;
                }
            }
            break;

        case 205395953:
            if( name.equals( "DestroyDynamicNibs" ) && args.length == 0 )
            {
                this.destroyDynamicNibs();
                return unit;
            }
            break;

        case 248727336:
            if( name.equals( "TrackVelocity" ) && args.length == 0 )
            {
                this.trackVelocity();
                return unit;
            }
            break;

        case 502841276:
            if( name.equals( "EaseInOut01" ) && args.length == 1 )
            {
                Object arg = args[0];
                if( arg instanceof Number )
                {
                    float value = ( ( Number )arg ).floatValue();
                    // Smoothstep without clamping: 0.25 gives (3-0.5)×0.0625 = 0.15625, and 0.5
                    // gives 0.5.
                    return ( 3.0F - value * 2.0F ) * ( value * value );
                }
            }
            break;

        case 585201201:
            if( name.equals( "SimulateScroll" ) && args.length == 2 )
            {
                Object arg = args[0];
                if( arg instanceof Number && args[1] instanceof Number )
                {
                    float duration = ( ( Number )arg ).floatValue();
                    this.simulateScroll( duration, ( ( Number )args[1] ).floatValue() );
                    return unit;
                }
            }
            break;

        case 840511107:
            if( name.equals( "PressNibSkip" ) && args.length == 1 )
            {
                Object arg = args[0];
                if( arg instanceof Number )
                {
                    // Takes a percent: 25 becomes fraction 0.25. pressedNibSkip is set even when
                    // scrolling is disabled, so the next held drag moves the nib until release.
                    float percent = ( ( Number )arg ).floatValue();
                    this.pressedNibSkip = true;
                    float fraction = percent * 0.01F;
                    if( this.scrollEnabled )
                    {
                        if( this.isClubhouseKey )
                        {
                            float range = this.maxScroll - 0.0F;
                            if( fraction < 0.0F ) fraction = 0.0F;
                            else if( fraction > 1.0F ) fraction = 1.0F;
                            // Target Y is the clamped fraction of maxScroll; 25 percent of 800 is
                            // 200.
                            float target = fraction * range + 0.0F;

                            // Ballpark: move in large steps so the dynamic nibs can keep up
                            float step = this.dynamicNibSpacing * 8.0F;
                            float direction;
                            // Direction 1 means the content is above the target, so each step
                            // subtracts; the direction is fixed before the loop.
                            if( this.scrollTransform.anchoredPosition.y - target >= 0.0F ) direction = 1.0F;
                            else direction = -1.0F;
                            int iLoopCount = 0;
                            // Stops once within 1.1 steps; with spacing 50 the step is 400, so
                            // from Y 1000 toward 200 one step lands at 600, and 400 is not above
                            // 440.
                            while( Math.abs( this.scrollTransform.anchoredPosition.y - target ) > step * 1.1F )
                            {
                                RectTransform rt = this.scrollTransform;
                                rt.setAnchoredPosition( rt.anchoredPosition.copy().plus( new Vector2( 0.0F * direction * step, -1.0F * direction * step ) ) );
                                // Nibs are notified after every step, so they can follow the walk.
                                this.jumpNibs();
                                // After 99 steps the walk logs and stops wherever it reached.
                                if( ++iLoopCount >= 99 )
                                {
                                    String message = SharedHelpers.toInvariantString( "ERROR: MAX BALLPARK_LOOPS" );
                                    ChainUtils.logSink.invoke( LogLevel.Log, message );
                                    ActionCallback listener = DebugLogHolder.listener;
                                    if( listener != null )
                                        listener.log( message, "", LogLevel.Log );
                                    break;
                                }
                            }

                            // Refine: finish in quarter-spacing steps
                            float fineStep = this.dynamicNibSpacing * 0.25F;
                            float fineDirection;
                            if( this.scrollTransform.anchoredPosition.y - target >= 0.0F ) fineDirection = 1.0F;
                            else fineDirection = -1.0F;
                            int fineLoopCount = 0;
                            // With spacing 50 the fine step is 12.5, so the 400 left in the
                            // example take 32 steps; each fine step equals stopThreshold, which
                            // jumpNibs needs exceeded before it notifies.
                            while( Math.abs( this.scrollTransform.anchoredPosition.y - target ) > fineStep * 1.1F )
                            {
                                RectTransform rt = this.scrollTransform;
                                rt.setAnchoredPosition( rt.anchoredPosition.copy().plus( new Vector2( 0.0F * fineDirection * fineStep, -1.0F * fineDirection * fineStep ) ) );
                                this.jumpNibs();
                                if( ++fineLoopCount >= 99 )
                                {
                                    String message = SharedHelpers.toInvariantString( "ERROR: MAX REFINE_LOOPS" );
                                    ChainUtils.logSink.invoke( LogLevel.Log, message );
                                    ActionCallback listener = DebugLogHolder.listener;
                                    if( listener != null )
                                        listener.log( message, "", LogLevel.Log );
                                    break;
                                }
                            }
                        }
                        else
                        {
                            // Without stepping, the content jumps straight to the target; the
                            // fraction is already clamped, so no clampScroller is needed.
                            RectTransform rt = this.scrollTransform;
                            float range = this.maxScroll - 0.0F;
                            if( fraction < 0.0F ) fraction = 0.0F;
                            else if( fraction > 1.0F ) fraction = 1.0F;
                            float target = fraction * range + 0.0F;
                            Vector2 scrollpos = rt.anchoredPosition;
                            if( scrollpos.x != 0.0F || scrollpos.y != target )
                            {
                                rt.anchoredPosition = new Vector2( 0.0F, target );
                                rt.markDirty();
                            }
                        }
                        // The nib is re-placed here whether or not usesSkippers is set.
                        this.updateNibPosition();
                    }
                    return unit;
                }
            }
            break;

        case 1835702001:
            if( name.equals( "ClearVelocitiesArray" ) && args.length == 0 )
            {
                this.clearVelocities();
                return unit;
            }
            break;

        default:
            break;
        }

        return MonoBehaviour.EMPTY_RESULT;
    }

    /**
     * Averages the nonzero samples in each sign group, and the larger group wins. With samples 12,
     * 9, -2, the positive group averages 10.5; since that is at least 7, a velocity of 0 or more
     * grows by 10.5, while a negative one is replaced by 10.5. Equal group sizes leave
     * scrollVelocity unchanged.
     */
    public final void boostVelocity()
    {
        float negativeSum = 0.0F;
        float positiveSum = 0.0F;
        int positiveCount = 0;
        int negativeCount = 0;
        for( int i = 0; i < this.velocitySampleCount; i++ )
        {
            float sample = this.velocityHistory[i];
            // Zero samples, such as frames with no movement, count toward neither group.
            if( sample != 0.0F )
            {
                float sign;
                if( sample >= 0.0F ) sign = 1.0F;
                else sign = -1.0F;
                if( sign > 0.0F )
                {
                    positiveSum += sample;
                    positiveCount++;
                }
                else
                {
                    negativeSum += sample;
                    negativeCount++;
                }
            }
        }

        float positiveCountF = positiveCount;
        // No movement in any sample means a release with no momentum.
        if( positiveCountF == 0.0F && negativeCount == 0.0F )
        {
            this.scrollVelocity = 0.0F;
            return;
        }
        float minSpeed = this.minBoostSpeed;
        // A winning average below minBoostSpeed zeroes the velocity rather than keeping the old
        // one.
        if( positiveCount > negativeCount )
        {
            float average = positiveSum / positiveCountF;
            if( Math.abs( average ) >= minSpeed )
            {
                float current = this.scrollVelocity;
                if( ( current >= 0.0F ? 1.0F : -1.0F ) > 0.0F )
                {
                    this.scrollVelocity = current + average;
                    return;
                }
                this.scrollVelocity = average;
                return;
            }
            this.scrollVelocity = 0.0F;
            return;
        }
        if( negativeCount > positiveCount )
        {
            float average = negativeSum / negativeCount;
            if( Math.abs( average ) >= minSpeed )
            {
                float current = this.scrollVelocity;
                // A negative current velocity is added to; a positive one is replaced; with zero
                // both give the same result.
                if( ( current >= 0.0F ? 1.0F : -1.0F ) < 1.0F )
                {
                    this.scrollVelocity = current + average;
                    return;
                }
                this.scrollVelocity = average;
                return;
            }
            this.scrollVelocity = 0.0F;
        }
    }

    /**
     * Keeps the strip's width and changes only its height, then re-places the nib because the
     * nib's Y range is derived from that height.
     */
    public final void setScrollBarHeight( float height )
    {
        // Function: Resize the nib background strip
        RectTransform rt = this.nibBgStrip;
        float width = this.nibBgStrip.sizeDelta.x;
        Vector2 size = rt.sizeDelta;
        if( size.x != width || size.y != height )
        {
            rt.sizeDelta = new Vector2( width, height );
            rt.markDirty();
        }
        this.updateNibPosition();
    }

    /**
     * Snaps the content to 0 or maxScroll when it is outside, and in that case also sets X to 0
     * and stops momentum; in-range positions are untouched. A Y of -15 becomes 0.
     */
    public final void clampScroller()
    {
        // Function: Clamp scroll position within bounds
        float y = this.scrollTransform.anchoredPosition.y;
        RectTransform rt = this.scrollTransform;
        if( y < 0.0F )
        {
            Vector2 scrollpos = rt.anchoredPosition;
            if( scrollpos.x != 0.0F || scrollpos.y != 0.0F )
            {
                rt.anchoredPosition = new Vector2( 0.0F, 0.0F );
                rt.markDirty();
            }
            this.stopScrollVelocity();
            return;
        }
        // Checked against the current position again because the first branch returns early.
        if( rt.anchoredPosition.y > this.maxScroll )
        {
            RectTransform rt2 = this.scrollTransform;
            float max = this.maxScroll;
            Vector2 scrollpos = rt2.anchoredPosition;
            if( scrollpos.x != 0.0F || scrollpos.y != max )
            {
                rt2.anchoredPosition = new Vector2( 0.0F, max );
                rt2.markDirty();
            }
            this.stopScrollVelocity();
        }
    }

    /**
     * Zeroes the samples in place; velocityHistory must already be allocated.
     */
    public final void clearVelocities()
    {
        for( int i = 0; i < this.velocitySampleCount; i++ )
            this.velocityHistory[i] = 0.0F;
    }

    /**
     * Builds rows × columns copies of the prefab under scrollTransform, so they scroll with the
     * content. With origin (10, 500) and spacing 50, row 2 column 3 sits at (160, 400) with index
     * columns×2+3; negative rows give negative indices.
     */
    public final void createDynamicNibs()
    {
        for( int row = this.dynamicRowsUpwards; row < this.dynamicRowsDownwards; row++ )
        {
            for( int column = 0; column < this.dynamicNibsPerRow; column++ )
            {
                Asset copy = ChainUtils.copyObject( this.dynamicNibPrefab );
                GameObject nibObject;
                if( copy instanceof GameObject )
                    nibObject = ( GameObject )copy;
                else
                    nibObject = null;
                ArrayList components = nibObject.components;
                // Parenting comes before positioning so the coordinates below are local to the
                // content.
                nibObject.getTransform().setParent( this.scrollTransform );
                Transform t1 = nibObject.getTransform();
                float originX = this.dynamicNibsOriginX;
                float originY = this.dynamicNibsOriginY;
                float spacing = this.dynamicNibSpacing;
                Transform t2 = ProtoUtil.setLocalPositionChained( originX + column * spacing, originY + spacing * -row, 0.0F, t1, nibObject );
                // Rotation and scale are reset to identity after parenting.
                Quaternion rotation = t2.localRotation;
                if( rotation.x != 0.0F || rotation.y != 0.0F || rotation.z != 0.0F || rotation.w != 1.0F )
                {
                    t2.localRotation = new Quaternion( 0.0F, 0.0F, 0.0F, 1.0F );
                    t2.markDirty();
                }
                Transform t3 = nibObject.getTransform();
                Vector3 scale = t3.localScale;
                if( scale.x != 1.0F || scale.y != 1.0F || scale.z != 1.0F )
                {
                    t3.localScale = new Vector3( 1.0F, 1.0F, 1.0F );
                    t3.markDirty();
                }

                // The first NibGeneric component on the copy receives the index, the row and, if
                // it has one, a binding reset with null.
                Component comp_nibgen = null;
                for( int i = 0; i < components.size(); i++ )
                {
                    Component comp_i = ( Component )components.get( i );
                    if( comp_i instanceof NibGeneric )
                    {
                        comp_nibgen = comp_i;
                        break;
                    }
                }
                ( ( NibGeneric )comp_nibgen ).index = this.dynamicNibsPerRow * row + column;

                comp_nibgen = null;
                for( int i = 0; i < components.size(); i++ )
                {
                    Component comp_i = ( Component )components.get( i );
                    if( comp_i instanceof NibGeneric )
                    {
                        comp_nibgen = comp_i;
                        break;
                    }
                }
                ( ( NibGeneric )comp_nibgen ).row = row;

                comp_nibgen = null;
                for( int i = 0; i < components.size(); i++ )
                {
                    Component comp_i = ( Component )components.get( i );
                    if( comp_i instanceof NibGeneric )
                    {
                        comp_nibgen = comp_i;
                        break;
                    }
                }
                if( ( ( NibGeneric )comp_nibgen ).binding != null )
                {
                    comp_nibgen = null;
                    for( int i = 0; i < components.size(); i++ )
                    {
                        Component comp_i = ( Component )components.get( i );
                        if( comp_i instanceof NibGeneric )
                        {
                            comp_nibgen = comp_i;
                            break;
                        }
                    }
                    NibBinding binding = ( ( NibGeneric )comp_nibgen ).binding;
                    binding.bind( null );
                }

                this.instantiatedDynamicNibs.add( nibObject );

                // Record the vertical extent of the nibs the first time they are built
                if( !this.dynamicNibBoundsMeasured )
                {
                    // Adding scroll Y removes the current scroll offset from the measured extent;
                    // the comparison starts from whatever min/max the fields already hold.
                    float scrollY = this.scrollTransform.anchoredPosition.y;
                    float nibY = nibObject.getTransform().getLocalPositionY() + scrollY;
                    if( nibY < this.dynamicNibsMinY )
                        this.dynamicNibsMinY = nibY;
                    if( nibY > this.dynamicNibsMaxY )
                        this.dynamicNibsMaxY = nibY;
                }
            }
        }
        // Set only after the whole grid is built, so every nib of the first build takes part in
        // the measurement.
        this.dynamicNibBoundsMeasured = true;
    }

    /**
     * Destroys each built nib through GameLoop.destroy, then empties the list; an empty list just
     * gets cleared.
     */
    public final void destroyDynamicNibs()
    {
        // Function: Destroy dynamic nib instances
        ModCountArrayList nibs = this.instantiatedDynamicNibs;
        int modCount = nibs.getTotalModCount();
        int i = 0;
        // If the list is modified during the loop, the loop ends and an invalid-operation error is
        // raised instead of clearing.
        while( nibs.getTotalModCount() == modCount )
        {
            if( i >= nibs.size() )
            {
                this.instantiatedDynamicNibs.clear();
                return;
            }
            GameObject nibObject = ( GameObject )nibs.get( i );
            GameLoop.destroy( nibObject );
            i++;
        }
        Logger3.throwInvalidOperation( "Collection was modified; enumeration operation may not execute." );
    }

    /**
     * Converts the Globals mouse coordinates into content units by dividing by the content's world
     * Y scale; at scale 2, mouse Y 300 becomes 150. A zero scale is treated as 1, and X is also
     * divided by the Y scale.
     */
    public final Vector3 getScaledMousePosition()
    {
        // Function: Get mouse position divided by the scroll transform's world scale
        Transform t = this.scrollTransform;
        float scaleY = t.getWorldScale().y;
        if( scaleY == 0.0F )
            scaleY = 1.0F;
        float x = Globals.scaleX;
        float y = Globals.scaleY;
        return new Vector3( x / scaleY, y / scaleY, 0.0F / scaleY );
    }

    /**
     * Allocates zeroed velocity samples, returns the content to the top, places the nib and
     * derives stopThreshold; spacing 48 gives a threshold of 12. It does not touch scrollVelocity
     * or the nibs.
     */
    public final void initialize()
    {
        byte count = this.velocitySampleCount;
        Float[] samples = new Float[count];
        for( int i = 0; i < count; i++ )
            samples[i] = 0.0F;
        this.velocityHistory = samples;

        RectTransform rt = this.scrollTransform;
        Vector2 scrollpos = rt.anchoredPosition;
        if( scrollpos.x != 0.0F || scrollpos.y != 0.0F )
        {
            rt.anchoredPosition = new Vector2( 0.0F, 0.0F );
            rt.markDirty();
        }
        if( this.usesSkippers )
            this.updateNibPosition();
        this.stopThreshold = this.dynamicNibSpacing / 4.0F;
    }

    /**
     * Fires once per threshold crossing, however far the content moved: each live nib gets
     * onScrollIncrease when Y grew and onScrollDecrease otherwise, including a zero Y change.
     */
    public final void jumpNibs()
    {
        // Function: Notify the dynamic nibs once the scroll has moved past the threshold
        Vector3 savepos = this.lastJumpPosition.copy();
        // Distance is a full vector magnitude, so any X movement counts toward the threshold too.
        if( savepos.minus( this.scrollTransform.anchoredPosition.copy().toVector3() ).magnitude() > this.stopThreshold )
        {
            float y_diff = this.scrollTransform.anchoredPosition.y - this.lastJumpPosition.y;
            ModCountArrayList nibs = this.instantiatedDynamicNibs;
            int modCount = nibs.getTotalModCount();
            int i = 0;
            while( nibs.getTotalModCount() == modCount )
            {
                if( i >= nibs.size() )
                {
                    // The reference point moves only after every nib has been notified.
                    this.lastJumpPosition = this.scrollTransform.anchoredPosition.copy().toVector3();
                    return;
                }
                GameObject nibObject = ( GameObject )nibs.get( i );
                // Destroyed or null entries are skipped but still advance the index.
                if( !SharedHelpers.isNullOrFalseValue( nibObject ) )
                {
                    Component nibgen = null;
                    if( y_diff > 0.0F )
                    {
                        ArrayList components = nibObject.components;
                        for( int j = 0; j < components.size(); j++ )
                        {
                            Component comp_j = ( Component )components.get( j );
                            if( comp_j instanceof NibGeneric )
                            {
                                nibgen = comp_j;
                                break;
                            }
                        }
                        ( ( NibGeneric )nibgen ).onScrollIncrease();
                    }
                    else
                    {
                        ArrayList components = nibObject.components;
                        for( int j = 0; j < components.size(); j++ )
                        {
                            Component comp_j = ( Component )components.get( j );
                            if( comp_j instanceof NibGeneric )
                            {
                                nibgen = comp_j;
                                break;
                            }
                        }
                        ( ( NibGeneric )nibgen ).onScrollDecrease();
                    }
                }
                i++;
            }
            // Reached only when the list changed mid-loop; lastJumpPosition is then left
            // unchanged.
            Logger3.throwInvalidOperation( "Collection was modified; enumeration operation may not execute." );
        }
    }

    /**
     * Converts a row count into scroll range: 12 rows at spacing 40 gives 480, and negative counts
     * give 0. The current position is not re-clamped.
     */
    public final void setMaxScrollSimple( int nLineBreaks )
    {
        this.maxScroll = nLineBreaks * this.dynamicNibSpacing;
        if( this.maxScroll < 0.0F )
            this.maxScroll = 0.0F;
    }

    /**
     * Starts an eased animation when both duration and distance are far enough from zero;
     * otherwise a nonzero distance is applied at once, and any running animation is cancelled.
     */
    public final void simulateScroll( float duration, float distance )
    {
        // Function: Initiate simulated scroll animation
        if( !Base64Decoder.isNearZero( distance ) && !Base64Decoder.isNearZero( duration ) )
        {
            // Cancels momentum and any drag or nib-skip state so input cannot fight the animation.
            stopScrollVelocity();
            this.dragging = false;
            this.pressedNibSkip = false;
            this.tapped = false;
            this.simulatingScroll = true;
            // Also turns a negative duration into 0.0001, which finishes on the next frame.
            this.simulatedDuration = 0.0001F > duration ? 0.0001F : duration;
            this.simulatedElapsed = 0.0F;
            this.simulatedStartY = this.scrollTransform.anchoredPosition.y;
            this.simulatedTargetY = this.simulatedStartY + distance;
            // Nib notifications are measured from where the animation starts.
            this.lastJumpPosition = this.scrollTransform.anchoredPosition.copy().toVector3();
            return;
        }

        // Too short to animate: apply the distance at once
        if( !Base64Decoder.isNearZero( distance ) )
        {
            RectTransform rt = this.scrollTransform;
            Vector2 scrollpos = rt.anchoredPosition.copy();
            float x_new = scrollpos.x + 0.0F;
            float y_new = scrollpos.y + distance;
            Vector2 current = rt.anchoredPosition;
            if( current.x != x_new || current.y != y_new )
            {
                rt.anchoredPosition = new Vector2( x_new, y_new );
                rt.markDirty();
            }
            clampScroller();
            if( this.usesSkippers )
                this.updateNibPosition();
            if( this.isClubhouseKey )
                this.jumpNibs();
        }
        // Also reached when the distance is near zero, which cancels an animation already running.
        this.simulatingScroll = false;
    }

    /**
     * Clears both the sample history and the live velocity, so the next release starts from
     * nothing.
     */
    public final void stopScrollVelocity()
    {
        this.clearVelocities();
        this.scrollVelocity = 0.0F;
    }

    /**
     * Records how far the mouse moved in Y since the previous call, shifting the history so
     * samples [a, b, c] become [new, a, b].
     */
    public final void trackVelocity()
    {
        float delta_scroll = this.getScaledMousePosition().minus( this.velocityMousePosition ).y;
        for( int i = this.velocitySampleCount - 1; i > 0; i-- )
            this.velocityHistory[i] = this.velocityHistory[i - 1];

        this.velocityHistory[0] = delta_scroll;
        this.velocityMousePosition = this.getScaledMousePosition();
    }

    /**
     * Places the nib along the strip at Y / maxScroll clamped to 0..1: height 200, maxScroll 800
     * and Y 600 give 0.75, so the nib sits at 100 - 150 = -50. A maxScroll of 0 puts the nib at
     * the top.
     */
    public final void updateNibPosition()
    {
        float max = this.maxScroll;
        float curr_pos = this.scrollTransform.anchoredPosition.y;
        float clamped_nib_pos;
        if( 0.0F != max && !( ( clamped_nib_pos = ( curr_pos - 0.0F ) / ( max - 0.0F ) ) < 0.0F ) )
        {
            if( clamped_nib_pos > 1.0F )
                clamped_nib_pos = 1.0F;
        }
        else
        {
            clamped_nib_pos = 0.0F;
        }

        Transform t = this.nib.getTransform();
        float half = this.nibBgStrip.sizeDelta.y * 0.5F;
        ProtoUtil.setLocalPosition( 0.0F, half - this.nibBgStrip.sizeDelta.y * clamped_nib_pos, 0.0F, t );
    }

    /**
     * Advances the animation by one frame. With start 0, target 300 and duration 1, elapsed 0.25
     * gives progress 0.25, eased 0.15625 and Y 46.875.
     */
    public final void updateSimulatedScroll()
    {
        if( this.simulatingScroll )
        {
            float elapsed = this.simulatedElapsed;
            float progress = ( this.simulatedElapsed = Time.getStepDelta() + elapsed ) / this.simulatedDuration;
            if( progress < 0.0F ) progress = 0.0F;
            else if( progress > 1.0F ) progress = 1.0F;

            // Smoothstep easing
            float eased = ( 3.0F - 2.0F * progress ) * ( progress * progress );
            float start = this.simulatedStartY;
            float range = this.simulatedTargetY - start;
            if( eased < 0.0F ) eased = 0.0F;
            else if( eased > 1.0F ) eased = 1.0F;
            float targetY = eased * range + start;
            // Moving by the difference to the eased target puts the content on the curve even if
            // something else shifted it.
            float deltaY = targetY - this.scrollTransform.anchoredPosition.y;

            // Tiny corrections are skipped, so frames where the curve barely moves cause no writes
            // or nib updates.
            if( Math.abs( deltaY ) > 0.0001F )
            {
                RectTransform rt = this.scrollTransform;
                Vector2 scrollpos = rt.anchoredPosition.copy();
                float newX = scrollpos.x + 0.0F;
                float newY = scrollpos.y + deltaY;
                Vector2 current = rt.anchoredPosition;
                if( current.x != newX || current.y != newY )
                {
                    rt.anchoredPosition = new Vector2( newX, newY );
                    rt.markDirty();
                }
                // A target beyond the bounds is clamped every frame, and the animation runs to its
                // full duration anyway.
                this.clampScroller();
                if( this.usesSkippers )
                    this.updateNibPosition();
                if( this.isClubhouseKey )
                    this.jumpNibs();
            }
            // Ends only after the final frame has placed the content at the target.
            if( progress >= 1.0F )
                this.simulatingScroll = false;
        }
    }

    public final void enableScroll()
    {
        // Ignore the press that is still held when scrolling is enabled
        if( Globals.mouseHeld )
            this.awaitingRelease = true;
        // Enabling does not reset the position or velocity.
        this.scrollEnabled = true;
    }

    /**
     * Fixed-step physics: while dragging with scrolling on, it only samples velocity; after
     * release, unless the release was a tap, it coasts and decays the momentum.
     */
    public final void onFixedUpdate()
    {
        // Function: Update scroll physics step
        if( this.dragging )
        {
            if( this.scrollEnabled )
            {
                trackVelocity();
                return;
            }
        }
        else if( !this.tapped )
        {
            if( this.scrollEnabled )
            {
                // Velocities of 0.1 or less no longer move the content, but clamping still runs.
                if( Math.abs( this.scrollVelocity ) > 0.1F )
                {
                    RectTransform rt = this.scrollTransform;
                    Vector2 scrollpos = rt.anchoredPosition.copy();
                    float velocity = this.scrollVelocity;
                    float newX = scrollpos.x + 0.0F;
                    float newY = scrollpos.y + velocity;
                    Vector2 current = rt.anchoredPosition;
                    if( current.x != newX || current.y != newY )
                    {
                        rt.anchoredPosition = new Vector2( newX, newY );
                        rt.markDirty();
                    }
                }
                clampScroller();
                // Nib updates stop below 0.5 to avoid notifying nibs for tiny drifts.
                if( Math.abs( this.scrollVelocity ) > 0.5F )
                {
                    if( this.usesSkippers )
                        this.updateNibPosition();
                    if( this.isClubhouseKey )
                        this.jumpNibs();
                }
            }
            // Decay happens even while scrolling is disabled; 20 falls to 18.6, then about 17.3,
            // and drops below 0.1 after about 73 steps.
            this.scrollVelocity *= 0.93F;
        }
    }

    static
    {
        // Each entry pairs an external field name with a type and getter/assigner objects; the
        // byte arguments are passed through as given.
        FieldInfo fieldInfo0 = new FieldInfo( "scroll_parent_", new ComponentTypeRef( ClassRefs.of( RectTransform.class ) ), new FieldGetter3( ( byte )3 ), new FieldAssigner( ( byte )0x17 ), ( byte )2 );

        FieldInfo fieldInfo1 = new FieldInfo( "uses_skippers", FieldType.BOOLEAN, new FieldGetter3( ( byte )0xA ), new FieldAssigner( ( byte )4 ), ( byte )2 );

        FieldInfo fieldInfo2 = new FieldInfo( "nib", new ComponentTypeRef( ClassRefs.of( GameObject.class ) ), new FieldGetter3( ( byte )0xF ), new FieldAssigner( ( byte )5 ), ( byte )2 );

        FieldInfo fieldInfo3 = new FieldInfo( "nib_bg_strip", new ComponentTypeRef( ClassRefs.of( RectTransform.class ) ), new FieldGetter3( ( byte )0x10 ), new FieldAssigner( ( byte )6 ), ( byte )2 );

        FieldInfo fieldInfo4 = new FieldInfo( "skippers_parent", new ComponentTypeRef( ClassRefs.of( GameObject.class ) ), new FieldGetter3( ( byte )0x11 ), new FieldAssigner( ( byte )7 ), ( byte )2 );

        FieldInfo fieldInfo5 = new FieldInfo( "dynamic_nibs", FieldType.BOOLEAN, new FieldGetter3( ( byte )8 ), new FieldAssigner( ( byte )2 ), ( byte )2 );

        FieldInfo fieldInfo6 = new FieldInfo( "n_dynamic_rows_upwards", FieldType.INT, new FieldGetter3( ( byte )0x12 ), new FieldAssigner( ( byte )8 ), ( byte )2 );

        FieldInfo fieldInfo7 = new FieldInfo( "n_dynamic_rows_downwards", FieldType.INT, new FieldGetter3( ( byte )0x13 ), new FieldAssigner( ( byte )9 ), ( byte )2 );

        FieldInfo fieldInfo8 = new FieldInfo( "n_dynamic_nibs_per_row", FieldType.INT, new FieldGetter3( ( byte )0x14 ), new FieldAssigner( ( byte )0xA ), ( byte )2 );

        FieldInfo fieldInfo9 = new FieldInfo( "dynamic_nib_spacing", FieldType.FLOAT, new FieldGetter3( ( byte )0x15 ), new FieldAssigner( ( byte )0x16 ), ( byte )2 );

        FieldInfo fieldInfo10 = new FieldInfo( "dynamic_nib_prefab", new ComponentTypeRef( ClassRefs.of( GameObject.class ) ), new FieldGetter3( ( byte )4 ), new FieldAssigner( ( byte )0x18 ), ( byte )2 );

        FieldInfo fieldInfo11 = new FieldInfo( "dynamic_nibs_origin_x", FieldType.FLOAT, new FieldGetter3( ( byte )5 ), new FieldAssigner( ( byte )0x19 ), ( byte )2 );

        FieldInfo fieldInfo12 = new FieldInfo( "dynamic_nibs_origin_y", FieldType.FLOAT, new FieldGetter3( ( byte )6 ), new FieldAssigner( ( byte )0x1a ), ( byte )2 );

        FieldInfo fieldInfo13 = new FieldInfo( "dynamic_nibs_min_y", FieldType.FLOAT, new FieldGetter3( ( byte )7 ), new FieldAssigner( ( byte )0x1b ), ( byte )2 );

        FieldInfo fieldInfo14 = new FieldInfo( "dynamic_nibs_max_y", FieldType.FLOAT, new FieldGetter3( ( byte )9 ), new FieldAssigner( ( byte )0x1c ), ( byte )2 );

        FieldInfo fieldInfo15 = new FieldInfo( "instantiated_dynamic_nibs", new ListTypeRef( new ComponentTypeRef( ClassRefs.of( GameObject.class ) ), new PopupCallback( ( byte )0x12 ) ), new FieldGetter3( ( byte )0xb ), new FieldAssigner( ( byte )0x1d ), ( byte )2 );

        FieldInfo fieldInfo16 = new FieldInfo( "max_scroll", FieldType.FLOAT, new FieldGetter3( ( byte )0xc ), new FieldAssigner( ( byte )0 ), ( byte )2 );

        FieldInfo fieldInfo17 = new FieldInfo( "pressed_nib_skip", FieldType.BOOLEAN, new FieldGetter3( ( byte )0xd ), new FieldAssigner( ( byte )1 ), ( byte )2 );

        FieldInfo fieldInfo18 = new FieldInfo( "drag_start", FieldType.VECTOR2, new FieldGetter3( ( byte )0xe ), new FieldAssigner( ( byte )3 ), ( byte )2 );

        FieldInfo flist3[] =
        {
            fieldInfo0, fieldInfo1, fieldInfo2, fieldInfo3, fieldInfo4, fieldInfo5, fieldInfo6, fieldInfo7, fieldInfo8, fieldInfo9, fieldInfo10, fieldInfo11, fieldInfo12, fieldInfo13, fieldInfo14, fieldInfo15, fieldInfo16, fieldInfo17, fieldInfo18
        };
        // The array order is the order getFieldBindings reports.
        fieldInfos = flist3;
    }

    // ---- other names the screens use

    /** The nibs currently built (the screens call them items or buttons). */
    public final ModCountArrayList getItems() { return instantiatedDynamicNibs; }

    /**
     * Same live list as getItems, not a copy.
     */
    public final ModCountArrayList getButtons() { return instantiatedDynamicNibs; }

    /**
     * The content transform itself, so changes made through it affect scrolling directly.
     */
    public final RectTransform getContent() { return scrollTransform; }

    /** Height the content scrolls through (maxScroll). */
    public final int getContentHeight() { return (int) maxScroll; }

    /**
     * Writes maxScroll as given, with no floor at 0, no multiplication by the spacing, no clamp
     * and no nib update.
     */
    public final void setContentHeight(int height) { maxScroll = height; }

    /**
     * These getters return the grid layout fields that createDynamicNibs uses.
     */
    public final float getCellSize() { return dynamicNibSpacing; }

    public final int getColumns() { return dynamicNibsPerRow; }

    public final float getOriginX() { return dynamicNibsOriginX; }

    public final float getOriginY() { return dynamicNibsOriginY; }

    /**
     * initialize runs first so velocityHistory exists before enableScroll lets input reach it; a
     * press still held at this moment is ignored until release.
     */
    public final void activate() { initialize(); enableScroll(); }

    /** Stops scrolling and input until activate. */
    public final void deactivate()
    {
        // awaitingRelease is left as it is, and any running animation continues.
        this.scrollEnabled = false;
        this.dragging = false;
        stopScrollVelocity();
    }

    /**
     * Same row-count conversion as setMaxScrollSimple: count × spacing, floored at 0.
     */
    public final void setItemCount( int nLineBreaks ) { setMaxScrollSimple( nLineBreaks ); }

    /**
     * Alias of setItemCount.
     */
    public final void setScrollRows( int nLineBreaks ) { setMaxScrollSimple( nLineBreaks ); }

    /** Rebuilds the dynamic nibs for the current contents. */
    public final void refresh()
    {
        // Destroy runs before create so old nibs never share the list with new ones; the rebuild
        // does not re-measure min/max Y because the measured flag is already set.
        destroyDynamicNibs();
        createDynamicNibs();
    }

    /**
     * Re-places the nib only when nibs are in use.
     */
    public final void refreshLayout() { if( this.usesSkippers ) updateNibPosition(); }

    /** Back to the top, with no scroll motion left. */
    public final void scrollToTop()
    {
        stopScrollVelocity();
        // Cancelling the animation keeps the next updateSimulatedScroll from pulling the content
        // back toward its old target.
        this.simulatingScroll = false;
        RectTransform rt = this.scrollTransform;
        if( rt.anchoredPosition.x != 0.0F || rt.anchoredPosition.y != 0.0F )
        {
            rt.anchoredPosition = new Vector2( 0.0F, 0.0F );
            rt.markDirty();
        }
        if( this.usesSkippers )
            updateNibPosition();
    }

    /**
     * Same as scrollToTop.
     */
    public final void resetPosition() { scrollToTop(); }

    /**
     * Arguments go in the order duration, then distance.
     */
    public final void scrollBy( float duration, float distance ) { simulateScroll( duration, distance ); }
}
