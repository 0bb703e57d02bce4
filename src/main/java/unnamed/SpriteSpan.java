/*
 * Android text span that stands in for a sprite's characters. It reserves a slot as wide as the
 * sprite's advance, so line breaking and positioning allow for the sprite, while drawing nothing
 * itself.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Reserves a sprite's advance (text units, laid out at 8x) in the text; TextRenderer draws the sprite. */
public final class SpriteSpan extends ReplacementSpan {
    public final TextRun run;
    public final float advance;

    public SpriteSpan(TextRun run, float advance) {
        this.run = run;
        this.advance = advance;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Filling fm with the paint's own metrics keeps the line as tall as the surrounding text
        // instead of letting the sprite collapse it.
        if (fm != null) paint.getFontMetricsInt(fm);
        // Layout runs at 8x text units, so an advance of 1.5 reserves Math.round(12.0) = 12
        // pixels.
        return Math.round(advance * 8.0f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }
}
