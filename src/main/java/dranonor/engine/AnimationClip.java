/*
 * Animation asset data read by Animation.advance: its length and wrap mode drive time sampling,
 * and the three lists supply property curves, sprite curves and timed events.
 */
package dranonor.engine;

import java.util.ArrayList;

import unnamed.WrapModes;
import unnamed.Asset;

public final class AnimationClip extends Asset {
    public float length;
    public WrapModes wrapMode = WrapModes.Default;
    
    public final ArrayList curveBindings = new ArrayList();  // ArrayList<CurveBinding>
    public final ArrayList floatCurves = new ArrayList();  // ArrayList<FloatCurveBinding>
    public final ArrayList events = new ArrayList();  // ArrayList<AnimationEvent>
}
