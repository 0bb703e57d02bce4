/*
 * Keeps keyframes sorted by time and evaluates the curve at any time; valueAt lets it stand
 * wherever a Curve is expected. Evaluation first folds an out-of-range time back into the keyed
 * span by the wrap mode, then finds the surrounding pair of keys and blends them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Unity's AnimationCurve: keys sorted by time, sampled with cubic Hermite interpolation between
 * neighbouring keys. {@code keys} and {@code keyframes} are the same list. Outside the keyed range
 * the wrap modes apply (Unity's internal codes: 0 ping-pong, 1 repeat, anything else clamp).
 */
public class AnimCurve extends Curve {
    public final ArrayList<Keyframe> keyframes = new ArrayList<>();
    public final ArrayList<Keyframe> keys = keyframes;
    /**
     * Both modes start at 2, which evaluate treats as clamp.
     */
    public int preWrap = 2;
    public int postWrap = 2;

    /** Inserts the key in time order; a key at a time already present goes after it. */
    public final void addKeyframe(Keyframe key) {
        // Scans from the end, so appending keys already in time order costs one comparison each;
        // inserting time 1 into times [0, 1, 1, 2] lands at index 3.
        int i = keyframes.size();
        while (i > 0 && keyframes.get(i - 1).time > key.time) {
            i--;
        }
        keyframes.add(i, key);
    }

    @Override
    public final float valueAt(float t) {
        return evaluate(t);
    }

    public final float evaluate(float t) {
        int n = keyframes.size();
        if (n == 0) {
            return 0f;
        }
        Keyframe first = keyframes.get(0);
        if (n == 1) {
            return first.value;
        }
        Keyframe last = keyframes.get(n - 1);
        float start = first.time;
        float length = last.time - start;
        // When all keys share one time the span is zero, wrapping is skipped and the clamp below
        // returns the first key's value.
        if (length > 0f && (t < start || t > last.time)) {
            int mode = t < start ? preWrap : postWrap;
            if (mode == 1) {
                // Repeat: start 0, length 2, t = -0.5 gives phase -0.5, shifted to 1.5.
                float phase = (t - start) % length;
                t = start + (phase < 0f ? phase + length : phase);
            } else if (mode == 0) {
                float cycle = 2f * length;
                // Ping-pong: start 0, length 2, t = 3 gives cycle 4 and phase 3, which is past
                // length, so t = 4 - 3 = 1.
                float phase = (t - start) % cycle;
                if (phase < 0f) {
                    phase += cycle;
                }
                t = start + (phase > length ? cycle - phase : phase);
            }
        }
        if (t <= start) {
            return first.value;
        }
        if (t >= last.time) {
            return last.value;
        }
        int i = 1;
        // Stops at the first key at or after t; it cannot run off the end because t is below the
        // last key's time here.
        while (keyframes.get(i).time < t) {
            i++;
        }
        Keyframe k0 = keyframes.get(i - 1);
        Keyframe k1 = keyframes.get(i);
        float dt = k1.time - k0.time;
        if (dt <= 0f) {
            return k1.value;
        }
        // Infinite tangents mark a stepped (constant) segment.
        if (Float.isInfinite(k0.outTangent) || Float.isInfinite(k1.inTangent)) {
            return k0.value;
        }
        // s runs 0 to 1 across the segment; tangents are slopes per unit time, so they are scaled
        // by dt. At s = 0.5 the weights are h00 0.5, h10 0.125, h01 0.5, h11 -0.125.
        float s = (t - k0.time) / dt;
        float s2 = s * s;
        float s3 = s2 * s;
        float h00 = 2f * s3 - 3f * s2 + 1f;
        float h10 = s3 - 2f * s2 + s;
        float h01 = -2f * s3 + 3f * s2;
        float h11 = s3 - s2;
        return h00 * k0.value + h10 * dt * k0.outTangent + h01 * k1.value + h11 * dt * k1.inTangent;
    }
}
