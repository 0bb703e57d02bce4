package unnamed;

/** A keyframed animation curve (clip curves, bound curve fields); see {@link AnimCurve}. */
public class AnimationTrack extends AnimCurve {
}
