/*
 * Drives a Transform's local position, scale and rotation, and a RectTransform's anchored
 * position, size delta and anchors, from animation tracks. addKeyframe registers each track under
 * a property slot and an axis, and sets the matching valid flag and dirtyMask bit. applyTime
 * evaluates every track at a given time and stores the results in values. applyTransform then
 * writes each dirty slot onto the transform. Components with no track keep the transform's current
 * value, except in the quaternion slot, which uses the stored values as they are.
 */
package unnamed;

import dranonor.engine.RectTransform;
import dranonor.engine.Transform;

import java.util.ArrayList;

public final class TransformAnimator extends Animation2 {
    public final Transform transform;
    public final ArrayList<AnimatedChannel> keyframes;
    /**
     * Rows are property slots 0 to 7, in the order addKeyframe assigns them; columns are the x, y
     * and z axes plus a fourth component. valid marks the cells that have a track.
     */
    public final float[][] values = new float[8][4];
    public final boolean[][] valid = new boolean[8][4];
    /**
     * Bit i is set once slot i has any track, and applyTransform skips every slot whose bit is
     * clear.
     */
    public int dirtyMask;
    /**
     * Scratch result for the Euler slot, overwritten on every update of that slot.
     */
    public final Quaternion quaternion = new Quaternion();

    public TransformAnimator(Transform transform) {
        this.transform = transform;
        this.keyframes = new ArrayList<>();
    }

    @Override
    public final void applyTime(float time) {
        // When two channels share a cell, the one added later wins because it writes last.
        for (AnimatedChannel channel : keyframes) {
            values[channel.property][channel.axis] = channel.track.evaluate(time);
        }
    }

    @Override
    public final void applyTransform() {
        Transform t = transform;
        RectTransform rt = t instanceof RectTransform ? (RectTransform) t : null;

        if ((dirtyMask & 1) != 0) {
            boolean[] m = valid[0];
            float[] v = values[0];
            t.setLocalPosition(
                    m[0] ? v[0] : t.getLocalPositionX(),
                    m[1] ? v[1] : t.getLocalPositionY(),
                    m[2] ? v[2] : t.getLocalPositionZ()
            );
        }

        // Slots 1 to 4 are applied only to a RectTransform and are ignored for a plain Transform.
        if (rt != null) {
            if ((dirtyMask & (1 << 1)) != 0) {
                Vector2 cur = rt.anchoredPosition;
                boolean[] m = valid[1];
                float[] v = values[1];

                // The z component is written directly, and it marks the transform dirty only when
                // its value actually changes.
                if (m[2] && rt.z != v[2]) {
                    rt.z = v[2];
                    rt.markDirty();
                }
                rt.setVector(cur,
                        m[0] ? v[0] : cur.x,
                        m[1] ? v[1] : cur.y
                );
            }

            if ((dirtyMask & (1 << 2)) != 0) {
                Vector2 cur = rt.sizeDelta;
                boolean[] m = valid[2];
                float[] v = values[2];
                rt.setVector(cur,
                        m[0] ? v[0] : cur.x,
                        m[1] ? v[1] : cur.y
                );
            }

            if ((dirtyMask & (1 << 3)) != 0) {
                Vector2 cur = rt.anchorMin;
                boolean[] m = valid[3];
                float[] v = values[3];
                rt.setVector(cur,
                        m[0] ? v[0] : cur.x,
                        m[1] ? v[1] : cur.y
                );
            }

            if ((dirtyMask & (1 << 4)) != 0) {
                Vector2 cur = rt.anchorMax;
                boolean[] m = valid[4];
                float[] v = values[4];
                rt.setVector(cur,
                        m[0] ? v[0] : cur.x,
                        m[1] ? v[1] : cur.y
                );
            }
        }

        if ((dirtyMask & (1 << 5)) != 0) {
            boolean[] m = valid[5];
            float[] v = values[5];
            Vector3 s = t.localScale;
            float x = m[0] ? v[0] : s.x;
            float y = m[1] ? v[1] : s.y;
            float z = m[2] ? v[2] : s.z;
            // Scale marks the transform dirty only when some component changes.
            if (s.x != x || s.y != y || s.z != z) {
                s.x = x;
                s.y = y;
                s.z = z;
                t.markDirty();
            }
        }

        if ((dirtyMask & (1 << 6)) != 0) {
            float[] v = values[6];
            float x = v[0];
            float y = v[1];
            float z = v[2];
            float w = v[3];
            // All four stored components are used whether or not they have a track, so unanimated
            // ones contribute their stored value, which starts at 0. The result is normalized: for
            // example, (0, 0, 0, 2) has length 2 and becomes (0, 0, 0, 1).
            float len = (float) Math.sqrt(x * x + y * y + z * z + w * w);

            if (len > 1e-5f) {
                t.setLocalRotation(
                        v[0] / len,
                        v[1] / len,
                        v[2] / len,
                        v[3] / len
                );
            } else {
                // A near-zero quaternion cannot be normalized, so the identity rotation is used.
                t.setLocalRotation(0f, 0f, 0f, 1f);
            }
        }

        if ((dirtyMask & (1 << 7)) != 0) {
            boolean[] m = valid[7];
            float[] v = values[7];
            Quaternion target = quaternion;

            // Euler angles are in degrees; with all three axes animated, the current rotation is
            // not read at all.
            if (m[0] && m[1] && m[2]) {
                CoroutineUtils.fromEuler(v[0], v[1], v[2], target);
            } else {
                // Take the missing Euler angles, in degrees, from the current rotation.
                Quaternion old = t.localRotation.get();
                // sinX is the sine of the X angle; 57.29578 converts radians to degrees.
                float sinX = (old.w * old.x - old.y * old.z) * 2.0F;
                float eulerX;
                float eulerY;
                float eulerZ;

                if (Math.abs(sinX) >= 0.9999F) {
                    // Near gimbal lock the Z angle is folded into the Y angle.
                    eulerX = (sinX > 0.0F ? 1.0F : -1.0F) * 90.0F;
                    eulerY = (float) Math.atan2((old.x * old.z - old.w * old.y) * -2.0F,
                            1.0F - (old.z * old.z + old.y * old.y) * 2.0F) * 57.29578F;
                    eulerZ = 0.0F;
                } else {
                    eulerX = (float) Math.asin(sinX) * 57.29578F;
                    eulerY = (float) Math.atan2((old.w * old.y + old.z * old.x) * 2.0F,
                            1.0F - (old.y * old.y + old.x * old.x) * 2.0F) * 57.29578F;
                    eulerZ = (float) Math.atan2((old.w * old.z + old.y * old.x) * 2.0F,
                            1.0F - (old.z * old.z + old.x * old.x) * 2.0F) * 57.29578F;
                }

                // Java's remainder keeps the sign of its left operand, so -30 stays -30 here and
                // the correction below turns it into 330, giving angles in [0, 360).
                eulerX %= 360.0F;
                if (eulerX < 0.0F) {
                    eulerX += 360.0F;
                }
                eulerY %= 360.0F;
                if (eulerY < 0.0F) {
                    eulerY += 360.0F;
                }
                eulerZ %= 360.0F;
                if (eulerZ < 0.0F) {
                    eulerZ += 360.0F;
                }

                CoroutineUtils.fromEuler(
                        m[0] ? v[0] : eulerX,
                        m[1] ? v[1] : eulerY,
                        m[2] ? v[2] : eulerZ,
                        target
                );
            }

            t.setLocalRotation(target.x, target.y, target.z, target.w);
        }
    }

    public final void addKeyframe(String property, String axis, AnimationTrack track) {
        int i = -1;
        // Unknown property names fall into the Euler slot 7, while m_Pivot maps to -1 and is
        // dropped by the check below.
        switch (property) {
            case "m_Pivot":
                i = -1;
                break;
            case "m_LocalPosition":
                i = 0;
                break;
            case "m_AnchoredPosition":
                i = 1;
                break;
            case "m_SizeDelta":
                i = 2;
                break;
            case "m_AnchorMin":
                i = 3;
                break;
            case "m_AnchorMax":
                i = 4;
                break;
            case "m_LocalScale":
                i = 5;
                break;
            case "m_LocalRotation":
                i = 6;
                break;
            default:
                // Any other property is treated as Euler angles.
                i = 7;
                break;
        }
        if (i < 0) {
            return;
        }
        // Any other axis is the fourth component.
        int j = 3;
        switch (axis) {
            case "x":
                j = 0;
                break;
            case "y":
                j = 1;
                break;
            case "z":
                j = 2;
                break;
        }

        AnimatedChannel channel = new AnimatedChannel(i, j, track);
        keyframes.add(channel);
        // For example, m_LocalScale with axis y gives slot 5, component 1, and sets bit 32.
        dirtyMask |= (1 << i);
        valid[i][j] = true;
    }

}
