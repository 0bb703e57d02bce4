/*
 * A plain mutable curve key: the constructor sets time, value and both tangents, leaves both modes
 * at zero and both weights at one third.
 */
package unnamed;

/** One key of an animation curve (Unity Keyframe): time, value and Hermite tangents. */
public class Keyframe {
    public float time;
    public float value;
    public float inTangent;
    public float outTangent;
    public int tangentMode;
    public int weightedMode;
    public float inWeight = 1f / 3f;
    public float outWeight = 1f / 3f;

    public Keyframe(float time, float value, float inTangent, float outTangent) {
        this.time = time;
        this.value = value;
        this.inTangent = inTangent;
        this.outTangent = outTangent;
    }
}
