/*
 * An immutable holder of one curve; times and spriteNames are parallel arrays read pairwise, so
 * spriteNames[i] is the asset the property takes at times[i].
 */
package unnamed;

/**
 * An object-reference clip curve (e.g. "m_Sprite"): at each key time the property takes the asset
 * named by {@code spriteNames} (a "guid:fileID" reference, or null).
 */
public final class FloatCurveBinding {
    public final String path;
    public final String property;
    public final float[] times;
    public final String[] spriteNames;

    public FloatCurveBinding(String path, String property, float[] times, String[] spriteNames) {
        this.path = path;
        this.property = property;
        this.times = times;
        this.spriteNames = spriteNames;
    }
}
