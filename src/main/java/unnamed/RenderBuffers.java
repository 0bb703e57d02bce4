/*
 * Holds reusable text-rendering objects: an anti-aliased TextPaint, a line BreakIterator, three
 * bitmap slots and byte and int work arrays.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextPaint;

import java.text.BreakIterator;

/** Per-thread scratch state of TextRenderer: paint, line breaker, pooled bitmaps and arrays. */
public final class RenderBuffers {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final BreakIterator lineBreaker = BreakIterator.getLineInstance();
    public int generation;
    public Bitmap colorBitmap;
    public Bitmap shadowBitmap;
    public Bitmap alphaBitmap;
    /**
     * The arrays start at length zero and the bitmaps start null, so they must be sized or created
     * before the first write.
     */
    public byte[] outputBytes = new byte[0];
    public int[] pixels = new int[0];
    public byte[] rawBytes = new byte[0];
}
