/*
 * Positions two arrow objects, one for each side of an arena matchup, by blending per-arrow start
 * and end coordinates with a shared shiftPercent. Each arrow's start x is offset by its own
 * additional x before blending, while y uses the plain start and end values. The LateUpdate
 * message, routed to onEnableHook, either runs that blend while animating is set or pins both
 * arrows at their end points. All fourteen fields, including the flag and both arrows, are exposed
 * through fieldDescriptors, so they can be set through those bindings.
 */
package dranonor.game;

import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;

import unnamed.Base64Decoder;
import unnamed.ArenaFieldGetter;
import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.FieldAccessor3;
import unnamed.FieldInfo;
import unnamed.FieldSetter8;
import unnamed.FieldType;
import unnamed.ObjectEquality;
import unnamed.ProtoUtil;
import unnamed.SetterFunction;
import unnamed.Unit;

public class ArenaUsernamesAnimation extends MonoBehaviour {

    @Override
    public final FieldInfo[] getFieldBindings() {
        return fieldDescriptors;
    }

    @Override
    public final Object callMethod(String name, Object[] args) {
        // Names are compared with ObjectEquality.areEqual instead of a hash switch. Only
        // LateUpdate and UpdateArrows with no arguments are handled; anything else returns
        // EMPTY_RESULT.
        if (ObjectEquality.areEqual(name, "LateUpdate")) {
            if (args.length == 0) {
                onEnableHook();
                return Unit.INSTANCE;
            }
        } else if (ObjectEquality.areEqual(name, "UpdateArrows") && args.length == 0) {
            updateArrows();
            return Unit.INSTANCE;
        }
        return EMPTY_RESULT;
    }

    /**
     * When false, each LateUpdate snaps both arrows to their end coordinates, so outside an
     * animation the arrows rest at the end point.
     */
    public boolean animating;
    /**
     * Added to the matching start x before blending and ignored for y and for the end point, so it
     * only shifts where the motion begins.
     */
    public float upperAdditionalX;
    public float lowerAdditionalX;
    /**
     * The blend factor shared by both arrows and both axes. Nothing in this class writes it.
     */
    public float shiftPercent;

    public float upperStartX;
    public float upperEndX;
    public float lowerStartX;
    public float lowerEndX;
    public float upperStartY;
    public float upperEndY;
    public float lowerStartY;
    public float lowerEndY;

    public GameObject arrowLower;
    public GameObject arrowUpper;

    /** The opponent's side (the upper arrow). */
    public final GameObject getOpponentSide() {
        return arrowUpper;
    }

    /** The player's side (the lower arrow). */
    public final GameObject getPlayerSide() {
        return arrowLower;
    }

    public static final FieldInfo[] fieldDescriptors;

    static {
        // Fourteen bindings cover every field here. Their snake_case names differ from the Java
        // names; for example, animating is bound as animating_anything.
        fieldDescriptors = new FieldInfo[14];
        fieldDescriptors[0] =
            new FieldInfo("animating_anything",
                /* type */
                (FieldType) (FieldType.BOOLEAN),
                /* getter */
                new FieldAccessor3((byte)26),
                /* setter */
                new SetterFunction((byte)20),
                (byte) 2);
        fieldDescriptors[1] =
            new FieldInfo("upper_additional_x",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new ArenaFieldGetter((byte)2),
                /* setter */
                new SetterFunction((byte)25),
                (byte) 2);
        fieldDescriptors[2] =
            new FieldInfo("lower_additional_x",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new ArenaFieldGetter((byte)3),
                /* setter */
                new SetterFunction((byte)26),
                (byte) 2);
        fieldDescriptors[3] =
            new FieldInfo("shift_percent",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new ArenaFieldGetter((byte)4),
                /* setter */
                new SetterFunction((byte)27),
                (byte) 2);
        fieldDescriptors[4] =
            new FieldInfo("arrow_lower",
                /* type */
                new ComponentTypeRef(ClassRefs.of(GameObject.class)),
                /* getter */
                new ArenaFieldGetter((byte)5),
                /* setter */
                new SetterFunction((byte)28),
                (byte) 2);
        fieldDescriptors[5] =
            new FieldInfo("arrow_upper",
                /* type */
                new ComponentTypeRef(ClassRefs.of(GameObject.class)),
                /* getter */
                new ArenaFieldGetter((byte)1),
                /* setter */
                new SetterFunction((byte)29),
                (byte) 2);
        fieldDescriptors[6] =
            new FieldInfo("upper_start_x",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new ArenaFieldGetter((byte)6),
                /* setter */
                new FieldSetter8((byte)0),
                (byte) 2);
        fieldDescriptors[7] =
            new FieldInfo("upper_end_x",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new ArenaFieldGetter((byte)7),
                /* setter */
                new FieldSetter8((byte)1),
                (byte) 2);
        fieldDescriptors[8] =
            new FieldInfo("lower_start_x",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new ArenaFieldGetter((byte)8),
                /* setter */
                new FieldSetter8((byte)2),
                (byte) 2);
        fieldDescriptors[9] =
            new FieldInfo("lower_end_x",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new ArenaFieldGetter((byte)9),
                /* setter */
                new SetterFunction((byte)19),
                (byte) 2);
        fieldDescriptors[10] =
            new FieldInfo("upper_start_y",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new FieldAccessor3((byte)27),
                /* setter */
                new SetterFunction((byte)21),
                (byte) 2);
        fieldDescriptors[11] =
            new FieldInfo("upper_end_y",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new FieldAccessor3((byte)28),
                /* setter */
                new SetterFunction((byte)22),
                (byte) 2);
        fieldDescriptors[12] =
            new FieldInfo("lower_start_y",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new FieldAccessor3((byte)29),
                /* setter */
                new SetterFunction((byte)23),
                (byte) 2);
        fieldDescriptors[13] =
            new FieldInfo("lower_end_y",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new ArenaFieldGetter((byte)0),
                /* setter */
                new SetterFunction((byte)24),
                (byte) 2);
    }

    // instance methods

    public final void updateArrows() {
        var lowerArrow = arrowLower;
        // The first argument is the start x plus the offset: lowerStartX 10 and lowerAdditionalX 5
        // pass 15, together with lowerEndX and shiftPercent, to Base64Decoder.lerp.
        var lowerX = Base64Decoder.lerp((lowerStartX + lowerAdditionalX), lowerEndX, shiftPercent);
        var lowerY = Base64Decoder.lerp(lowerStartY, lowerEndY, shiftPercent);
        var lowerTransform = lowerArrow.getTransform();
        // z is always set to 0. The lower arrow is placed before the upper one, and both arrows
        // must be non-null.
        ProtoUtil.setPosition(lowerX, lowerY, 0.0f, lowerTransform);

        var upperArrow = arrowUpper;
        var upperX = Base64Decoder.lerp((upperStartX + upperAdditionalX), upperEndX, shiftPercent);
        var upperY = Base64Decoder.lerp(upperStartY, upperEndY, shiftPercent);
        var upperTransform = upperArrow.getTransform();
        ProtoUtil.setPosition(upperX, upperY, 0.0f, upperTransform);
    }

    @Override
    public final void onEnableHook() {
        // Runs on every LateUpdate. While animating, the arrows follow shiftPercent each frame.
        // Afterwards they are held at their end coordinates, whatever value shiftPercent was left
        // at.
        if (animating) updateArrows();
        else {
            var lowerArrow = arrowLower;
            var lowerTransform = lowerArrow.getTransform();
            ProtoUtil.setPosition(lowerEndX, lowerEndY, 0.0f, lowerTransform);

            var upperArrow = arrowUpper;
            var upperTransform = upperArrow.getTransform();
            ProtoUtil.setPosition(upperEndX, upperEndY, 0.0f, upperTransform);
        }
    }

}
