/*
 * Sets the height of each text line for Android's layout from a TMP font's metrics. For a line
 * range, maxFontSize picks the largest per-character size from charSizes. ascentAt and descentAt
 * scale the font's ascent and descent to that size. chooseHeight then writes them into the metrics
 * that layout reads, in units eight times the text units, while lineExtent gives the same ascent
 * and descent unscaled.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.style.LineHeightSpan;

import dranonor.engine.TMP_FontAsset;

/**
 * Gives each line the font's TMP metrics at the largest size on the line (at the layout's 8x
 * scale), plus the line spacing and, after a paragraph, the paragraph spacing.
 */
public final class LayoutSpan implements LineHeightSpan {
    public final TMP_FontAsset font;
    public final float[] charSizes;
    public final SpannableStringBuilder text;
    public final float lineSpacing;
    public final float paragraphSpacing;

    public LayoutSpan(TMP_FontAsset font, float[] charSizes, SpannableStringBuilder text, float lineSpacing, float paragraphSpacing) {
        this.font = font;
        this.charSizes = charSizes;
        this.text = text;
        this.lineSpacing = lineSpacing;
        this.paragraphSpacing = paragraphSpacing;
    }

    /** The largest run size in [start, end). */
    public final float maxFontSize(int start, int end) {
        // The range is clipped to charSizes, so indexes past the array end are never read.
        int limit = Math.min(end, charSizes.length);
        float max = 0f;
        for (int i = Math.max(0, start); i < limit; i++) {
            max = Math.max(max, charSizes[i]);
        }
        // When no size in the range is positive, the size at start, clamped into the array, is
        // used instead.
        if (max <= 0f) max = charSizes[Math.max(0, Math.min(start, charSizes.length - 1))];
        return max;
    }

    private float ascentAt(float size) {
        float ascent = font.ascent * size / font.pointSize;
        // A font with no positive ascent falls back to 80% of the size, so size 10 gives 8.
        return ascent > 0f ? ascent : size * 0.8f;
    }

    private float descentAt(float size) {
        // The sign is flipped so that a negative font descent becomes a positive distance, with
        // 20% of the size as the fallback.
        float descent = -font.descent * size / font.pointSize;
        return descent > 0f ? descent : size * 0.2f;
    }

    public final LineExtent lineExtent(int start, int end) {
        float size = maxFontSize(start, end);
        return new LineExtent(ascentAt(size), descentAt(size));
    }

    @Override
    public void chooseHeight(CharSequence chars, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        float size = maxFontSize(start, end);
        float ascent = ascentAt(size);
        float descent = descentAt(size);
        float height = font.lineHeight * size / font.pointSize;
        // The line is never shorter than its ascent plus descent.
        if (height < ascent + descent) height = ascent + descent;
        // below is everything under the baseline: the rest of the line height plus the line
        // spacing.
        float below = height - ascent + lineSpacing;
        // A line ending in a newline closes a paragraph, so it also gets paragraphSpacing.
        if (end > start && end <= chars.length() && chars.charAt(end - 1) == '\n') below += paragraphSpacing;
        // Android counts distances above the baseline as negative, so an ascent of 9.5 gives
        // fm.ascent = fm.top = -76.
        fm.ascent = fm.top = -Math.round(ascent * 8.0f);
        fm.descent = fm.bottom = Math.round(below * 8.0f);
    }
}
