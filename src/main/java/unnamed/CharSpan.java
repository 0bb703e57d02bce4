/*
 * Text style span used by Android's text layout: measurement sets only metric properties, and
 * drawing also sets the colour and decorations. When a shared TaskSettings value is present and
 * enabled, its colour replaces the span's own. This lets the same laid-out text be drawn again in
 * another colour without rebuilding its spans.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * The font, size (at the layout's 8x scale), fake bold, italic skew, letter spacing, colour and
 * decorations of a stretch of text. While TaskSettings' override is on (outline and shadow passes)
 * the override colour replaces the span's own.
 */
public final class CharSpan extends MetricAffectingSpan {
    public final Typeface typeface;
    public final float textSize;
    public final boolean fakeBold;
    public final boolean italic;
    public final float letterSpacing;
    public final int argb;
    public final boolean underline;
    public final boolean strike;

    public CharSpan(Typeface typeface, float textSize, boolean fakeBold, boolean italic, float letterSpacing, int argb, boolean underline, boolean strike) {
        this.typeface = typeface;
        this.textSize = textSize;
        this.fakeBold = fakeBold;
        this.italic = italic;
        this.letterSpacing = letterSpacing;
        this.argb = argb;
        this.underline = underline;
        this.strike = strike;
    }

    private void apply(TextPaint paint) {
        // A null typeface keeps whatever typeface the paint already has.
        if (typeface != null) paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(fakeBold);
        // A negative skew slants glyphs to the right; 0 clears any skew that an earlier span set
        // on the paint.
        paint.setTextSkewX(italic ? -0.25f : 0f);
        paint.setLetterSpacing(letterSpacing);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measurement applies the same metrics as drawing, so layout widths match the drawn text.
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
        TaskSettings settings = (TaskSettings) TaskSettings.DEFAULT_SETTINGS.get();
        // The override, read from retryCount, is used only when settings is non-null and enabled;
        // otherwise the span's argb is used.
        paint.setColor(settings != null && settings.enabled ? settings.retryCount : argb);
        paint.setUnderlineText(underline);
        paint.setStrikeThruText(strike);
    }
}
