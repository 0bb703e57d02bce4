/*
 * Immutable record that ties an AnimationTrack to one property of one object; all three fields are
 * fixed at construction and hold whatever the caller passes, null included.
 */
package unnamed;

/** A clip curve bound to a property ({@code propertyName}, e.g. "m_LocalPosition.x") of the object at {@code path}. */
public final class CurveBinding {
    public final String path;
    public final String propertyName;
    public final AnimationTrack curve;

    public CurveBinding(String path, String propertyName, AnimationTrack curve) {
        this.path = path;
        this.propertyName = propertyName;
        this.curve = curve;
    }
}
