/*
 * Animates an experience bar. The width of a yellow mask over a background follows current XP
 * divided by the XP needed for the next level, and the yellow fill is shifted the other way so it
 * stays put while the mask grows. setInitialExp sets the starting values and draws at once. addXp
 * sets a target and starts the animation. Each onPostRender step moves currentXp toward targetXp,
 * wraps it at nextLevelXp and fires the level-up and completion callbacks. Script calls reach
 * these methods by name through callMethod, and fieldDescriptors exposes the three transforms and
 * the three XP values to field binding.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;

import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.FieldInfo;
import unnamed.FieldSetter7;
import unnamed.FieldType;
import unnamed.SharedHelpers;
import unnamed.SparkleFieldGetter;
import unnamed.Thunk;
import unnamed.Time;
import unnamed.Unit;
import unnamed.ProtoUtil;
import unnamed.Vector2;

public class AnimatedXPBar extends MonoBehaviour {

    /**
     * redrawYellow dereferences all three transforms without null checks, so they must be bound
     * before setInitialExp or the first animated frame.
     */
    public RectTransform xpBackground;
    public RectTransform xpYellowMask;
    public RectTransform xpYellow;

    /**
     * Set by addXp, and cleared by setInitialExp or when currentXp reaches targetXp. onPostRender
     * does nothing while it is false.
     */
    public boolean animating;
    public float currentXp;
    /**
     * Kept in the same frame as currentXp. Each level-up subtracts nextLevelXp from both, which
     * carries the remainder into the new level.
     */
    public float targetXp;
    public float nextLevelXp;
    /**
     * Either callback may be null, because onPostRender checks before invoking them.
     */
    public Thunk onLevelUp;
    public Thunk onComplete;

    @Override
    public final FieldInfo[] getFieldBindings() {
        return fieldDescriptors;
    }

    @Override
    public final Object callMethod(String name, Object[] args) {
        var callArgs = args;
        // Dispatches on the hash code first and then confirms with equals, so a colliding name
        // still falls through. A wrong name, argument count or argument type breaks out and
        // returns EMPTY_RESULT.
        switch (name.hashCode()) {
            default:
                break;
            case 960756075:
                if (name.equals("RedrawYellow"))
                    if (callArgs.length == 2) {
                        var e1 = callArgs[0];
                        // RedrawYellow accepts any Number and narrows it with floatValue.
                        // SetInitialExp and AddXp below require Integer instances exactly, so they
                        // reject a Long or Double argument.
                        if (!(e1 instanceof Number)) break;
                        var e2 = callArgs[1];
                        if (!(e2 instanceof Number)) break;
                        redrawYellow(((Number)e1).floatValue(), ((Number)e2).floatValue());
                        return Unit.INSTANCE;
                    }
                break;
            case 2146400795:
                if (name.equals("SetInitialExp"))
                    if (callArgs.length == 4) {
                        var e1 = callArgs[0];
                        if (!(e1 instanceof Integer)) break;
                        var e2 = callArgs[1];
                        if (!(e2 instanceof Integer)) break;
                        var e3 = callArgs[2];
                        SharedHelpers.checkFunctionArity(0, e3);
                        var e4 = callArgs[3];
                        SharedHelpers.checkFunctionArity(0, e4);
                        setInitialExp(((Integer)e1).intValue(), ((Integer)e2).intValue(), (Thunk)e3, (Thunk)e4);
                        return Unit.INSTANCE;
                    }
                break;
            case -1511568067:
                // The FixedUpdate message is routed to onPostRender, which holds the per-frame
                // animation step.
                if (name.equals("FixedUpdate"))
                    if (callArgs.length == 0) {
                        onPostRender();
                        return Unit.INSTANCE;
                    }
                break;
            case 63106905:
                if (name.equals("AddXp"))
                    if (callArgs.length == 1) {
                        var e1 = callArgs[0];
                        if (!(e1 instanceof Integer)) break;
                        addXp(((Integer)e1).intValue());
                        return Unit.INSTANCE;
                    }
                break;
        }
        return EMPTY_RESULT;
    }

    /**
     * Six bindings under snake_case names. animating and the two callbacks are not exposed, so
     * only the methods set them.
     */
    public static final FieldInfo[] fieldDescriptors;

    static {
        fieldDescriptors = new FieldInfo[6];
        fieldDescriptors[0] =
            new FieldInfo("xp_bg",
                /* type */
                new ComponentTypeRef(ClassRefs.of(RectTransform.class)),
                /* getter */
                new SparkleFieldGetter((byte)7),
                /* setter */
                new FieldSetter7((byte)11),
                (byte) 2);
        fieldDescriptors[1] =
            new FieldInfo("xp_yellow_mask",
                /* type */
                new ComponentTypeRef(ClassRefs.of(RectTransform.class)),
                /* getter */
                new SparkleFieldGetter((byte)10),
                /* setter */
                new FieldSetter7((byte)12),
                (byte) 2);
        fieldDescriptors[2] =
            new FieldInfo("xp_yellow",
                /* type */
                new ComponentTypeRef(ClassRefs.of(RectTransform.class)),
                /* getter */
                new SparkleFieldGetter((byte)11),
                /* setter */
                new FieldSetter7((byte)13),
                (byte) 2);
        fieldDescriptors[3] =
            new FieldInfo("curr_xp",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new SparkleFieldGetter((byte)12),
                /* setter */
                new FieldSetter7((byte)14),
                (byte) 2);
        fieldDescriptors[4] =
            new FieldInfo("target_xp",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new SparkleFieldGetter((byte)8),
                /* setter */
                new FieldSetter7((byte)9),
                (byte) 2);
        fieldDescriptors[5] =
            new FieldInfo("next_level_xp",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new SparkleFieldGetter((byte)9),
                /* setter */
                new FieldSetter7((byte)10),
                (byte) 2);
    }

    // instance methods

    public final void addXp(int amount) {
        // The target is measured from the value currently shown, not from any earlier target: with
        // currentXp 40, addXp(30) sets targetXp to 70.
        targetXp = currentXp + amount;
        animating = true;
    }

    public final void redrawYellow(float xp, float maxXp) {
        // The zero check avoids dividing by zero. The ratio is not clamped, so xp above maxXp
        // gives a mask wider than the background. Example: xp 30, maxXp 120 and background width
        // 200 give ratio 0.25 and mask width 50.
        float nXp = maxXp == 0.0f ? 0f : xp/maxXp;
        float maskWidth = nXp * xpBackground.sizeDelta.x;
        float maskHeight = xpBackground.sizeDelta.y;
        Vector2 maskSize = xpYellowMask.sizeDelta;
        // The size is written and marked dirty only when it differs, so redrawing an unchanged bar
        // every frame does not dirty the transform.
        if (maskSize.x != maskWidth || maskSize.y != maskHeight) {
            xpYellowMask.sizeDelta = new Vector2(maskWidth, maskHeight);
            xpYellowMask.markDirty();
        }

        // left-align the mask inside the background
        float maskX = (xpBackground.sizeDelta.x - maskWidth) * -0.5f;
        // The background is refreshed before its posY is read, and the mask copies that y. With
        // the example numbers, maskX is (200 - 50) * -0.5 = -75.
        xpBackground.refreshLocalPosition();
        float maskY = xpBackground.posY;
        xpYellowMask.refreshLocalPosition();
        float maskLocalX = xpYellowMask.posX;
        if (maskX != maskLocalX || maskY != xpYellowMask.posY || 0.0f != xpYellowMask.z) {
            Vector2 maskPos = xpYellowMask.anchoredPosition;
            // The anchored position moves by the gap between the wanted and the current local
            // position, which lands the mask at (maskX, maskY). z is forced to 0 in the same
            // write.
            xpYellowMask.anchoredPosition = new Vector2(maskX - maskLocalX + maskPos.x, maskY - xpYellowMask.posY + maskPos.y);
            xpYellowMask.z = 0.0f;
            xpYellowMask.markDirty();
        }

        // shift the yellow opposite to the mask horizontally
        xpYellowMask.refreshLocalPosition();
        // The mask is refreshed again because its position may have just been written. Placing the
        // yellow at the negative of the mask's x cancels the mask's offset: with the mask at -75,
        // the yellow sits at +75 inside it, so it holds still on screen as the mask widens.
        float yellowX = -xpYellowMask.posX;
        xpYellowMask.refreshLocalPosition();
        float yellowY = xpYellowMask.posY;
        xpYellow.refreshLocalPosition();
        float yellowLocalX = xpYellow.posX;
        if (yellowX != yellowLocalX || yellowY != xpYellow.posY || 0.0f != xpYellow.z) {
            Vector2 yellowPos = xpYellow.anchoredPosition;
            xpYellow.anchoredPosition = new Vector2(yellowX - yellowLocalX + yellowPos.x, yellowY - xpYellow.posY + yellowPos.y);
            xpYellow.z = 0.0f;
            xpYellow.markDirty();
        }
    }

    public final void setInitialExp(int xp, int nextLevelXp, Thunk onLevelUp, Thunk onComplete) {
        // The starting XP is shown at once without animation. targetXp is left as it was, and
        // animating stays off until addXp is called.
        this.currentXp = xp;
        this.nextLevelXp = nextLevelXp;
        this.onLevelUp = onLevelUp;
        this.onComplete = onComplete;
        animating = false;
        redrawYellow(xp, nextLevelXp);
    }

    @Override
    public final void onPostRender() {
        if (animating) {
            float deltaTime = Time.deltaTime;
            currentXp = ProtoUtil.stepTowards(targetXp, currentXp, 0.099999994f, currentXp);
            // Level-up is checked before completion, within 0.1 of the threshold. Example:
            // nextLevelXp 120, targetXp 150 and currentXp 119.95 wrap to currentXp -0.05 and
            // targetXp 30, and onLevelUp fires. nextLevelXp itself stays the same, and at most one
            // level-up happens per frame.
            if (currentXp >= nextLevelXp - 0.1f) {
                currentXp -= nextLevelXp;
                targetXp -= nextLevelXp;
                if (onLevelUp != null)
                    onLevelUp.invoke();
            }
            // Because the wrap comes first, a target exactly on the threshold still fires
            // onLevelUp. Example: targetXp 120 and currentXp 119.95 become 0 and -0.05, which
            // passes this check and snaps to 0 before onComplete runs.
            if (currentXp >= targetXp - 0.1f) {
                currentXp = targetXp;
                animating = false;
                if (onComplete != null)
                    onComplete.invoke();
            }
            // Redraws on every animating frame, including the one that finishes, so the bar ends
            // drawn at targetXp.
            redrawYellow(currentXp, nextLevelXp);
        }
    }

}
