// Stand-in for a renamed ExoPlayer/app helper value: the four corner intensities of a gradient.
package unnamed;

public final class CornerIntensities {
    public final float topRightIntensity;
    public final float topLeftIntensity;
    public final float bottomRightIntensity;
    public final float bottomLeftIntensity;

    public CornerIntensities(float topRightIntensity, float topLeftIntensity, float bottomRightIntensity, float bottomLeftIntensity) {
        this.topRightIntensity = topRightIntensity;
        this.topLeftIntensity = topLeftIntensity;
        this.bottomRightIntensity = bottomRightIntensity;
        this.bottomLeftIntensity = bottomLeftIntensity;
    }
}
