/*
 * Immutable link between one curve and the property slot and component index it drives; all three
 * fields are set once in the constructor.
 */
package unnamed;

/** One animated component of a transform property: slot {@code property}, component {@code axis}, and its curve. */
public final class AnimatedChannel {
    public final int property;
    public final int axis;
    public final AnimationTrack track;

    public AnimatedChannel(int property, int axis, AnimationTrack track) {
        this.property = property;
        this.axis = axis;
        this.track = track;
    }
}
