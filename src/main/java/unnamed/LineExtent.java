/*
 * A value pair built by LayoutSpan.lineExtent, with the floats boxed into Float fields.
 */
package unnamed;

/** Ascent (above the baseline, positive) and descent (below) of a line range, in text units. */
public final class LineExtent {
    public final Float ascent;
    public final Float descent;

    public LineExtent(float ascent, float descent) {
        this.ascent = ascent;
        this.descent = descent;
    }
}
