/*
 * Immutable set of shader effect values for text: face dilation, an outline width and colour, and
 * an underlay that has a colour, an offset, a dilation and a softness.
 */
package unnamed;

/** The face/outline/underlay effect of a text material, already scaled to text units. */
public final class TextEffectSettings {
    public final float faceDilate;
    public final float outlineWidth;
    public final Color outlineColor;
    /** null when the material has no underlay. */
    public final Color underlayColor;
    public final float underlayOffsetX;
    public final float underlayOffsetY;
    public final float underlayDilate;
    public final float underlaySoftness;

    public TextEffectSettings(float faceDilate, float outlineWidth, Color outlineColor, Color underlayColor, float underlayOffsetX, float underlayOffsetY, float underlayDilate, float underlaySoftness) {
        this.faceDilate = faceDilate;
        this.outlineWidth = outlineWidth;
        this.outlineColor = outlineColor;
        this.underlayColor = underlayColor;
        this.underlayOffsetX = underlayOffsetX;
        this.underlayOffsetY = underlayOffsetY;
        this.underlayDilate = underlayDilate;
        this.underlaySoftness = underlaySoftness;
    }
}
