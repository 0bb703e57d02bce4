/*
 * Lays out styled text runs with Android's StaticLayout and rasterizes the result into a byte
 * array for use as a texture. layoutText joins all runs into one spannable string, picks a
 * typeface for each stretch of characters through findFontForChar and loadFont, wraps and clips
 * lines to the requested box, and returns line geometry, plain text per line and link rectangles.
 * renderText takes that result and draws an optional blurred underlay, an optional outline, the
 * face and any inline sprites onto a pooled bitmap, then returns it flipped bottom-up as 1-byte
 * alpha or 4-byte RGBA. Scratch paint, bitmaps and arrays live in per-thread buffers obtained from
 * threadLocalBuffers, and getBitmap discards them whenever cacheGeneration changes. Layout
 * coordinates are eight times the text units throughout: sizes are multiplied by 8 before reaching
 * Android and measurements are divided by 8 on the way back.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import dranonor.engine.TMP_FontAsset;
import dranonor.engine.Texture2D;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;

public final class TextRenderer {
    /**
     * Maps sprite textures to decoded ARGB bitmaps; reads and writes are done while holding this
     * map's lock, and entries are never removed by the code here.
     */
    public final HashMap bitmapCache;
    /**
     * Compared against each thread's buffers in getBitmap; when the two differ, that thread's
     * pooled bitmaps and byte/int scratch arrays are dropped on its next call.
     */
    public volatile int cacheGeneration;
    public final AssetManager assetManager;
    /**
     * Source of the per-thread RenderBuffers (paint, line breaker, pooled bitmaps, scratch
     * arrays), so concurrent renders on different threads do not share mutable drawing state.
     */
    public final ThreadLocalHolder threadLocalBuffers;
    /**
     * Exception strings already reported by logError, used both to report each distinct error once
     * and to stop reporting after 50 of them.
     */
    public final ConcurrentHashMap.KeySetView loggedErrors;

    public TextRenderer(AssetManager assetManager) {
        this.assetManager = assetManager;
        BufferFactory defaultBufferFactory = new BufferFactory((byte) 0);
        this.threadLocalBuffers = new ThreadLocalHolder(defaultBufferFactory, (byte) 0);
        this.loggedErrors = ConcurrentHashMap.newKeySet();
        this.bitmapCache = new HashMap();
    }

    // One box-blur pass over every row (horizontal) or every column, with edge pixels clamped.
    public static void blurPixels(int[] src,
                                  int[] dst,
                                  int width,
                                  int height,
                                  int radius,
                                  boolean horizontal) {
        // i is the length of one line along the blur direction and i2 the number of such lines; a
        // horizontal pass walks width pixels across each of height rows, a vertical pass the
        // reverse.
        int i;
        int i2;
        if (horizontal) {
            i = width;
            i2 = height;
        } else {
            i = height;
            i2 = width;
        }
        // Window covers radius pixels on each side plus the centre, so radius 2 averages 5 samples
        // and the integer division truncates each channel.
        int kernelSize = (radius << 1) + 1;
        int iLine = 0;
        while (iLine < i2) {
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            int dx = -radius;
            // Primes the running sums with offsets -radius..radius; out-of-range offsets are
            // clamped, so for radius 2 at the start of a line pixel 0 is counted three times.
            if (dx <= radius) {
                do {
                    int p = samplePixel(i,
                            iLine,
                            width,
                            dx,
                            horizontal,
                            src);
                    // Unsigned shift keeps alpha in 0..255 even when the top bit is set.
                    a += p >>> 24;
                    r += p >> 16 & 255;
                    g += p >> 8 & 255;
                    b += p & 255;
                } while (dx++ != radius);
            }
            int iCol = 0;
            while (iCol < i) {
                dst[horizontal ? iLine * width + iCol : iCol * width + iLine] = a / kernelSize << 24
                        | r / kernelSize << 16
                        | g / kernelSize << 8
                        | b / kernelSize;
                // Sliding window: after writing position iCol, add the sample that enters at
                // iCol+radius+1 and drop the one leaving at iCol-radius, so each output costs two
                // reads regardless of radius.
                int addP = samplePixel(i,
                        iLine,
                        width,
                        iCol + radius + 1,
                        horizontal,
                        src);
                int removeP = samplePixel(i,
                        iLine,
                        width,
                        iCol - radius,
                        horizontal,
                        src);
                a += (addP >>> 24) - (removeP >>> 24);
                r += (addP >> 16 & 255) - (removeP >> 16 & 255);
                g += (addP >> 8 & 255) - (removeP >> 8 & 255);
                b += (addP & 255) - (removeP & 255);
                iCol++;
            }
            iLine++;
        }
    }

    /**
     * Reads sample pos from line lineIdx, with pos clamped to the line's ends, mapping (line, pos)
     * to a row-major index in either orientation.
     */
    public static final int samplePixel(int lineLen,
                                        int lineIdx,
                                        int width,
                                        int pos,
                                        boolean horizontal,
                                        int[] src) {
        int clamped = IntMath.clamp(pos,
                0,
                lineLen - 1);
        return horizontal ? src[lineIdx * width + clamped] : src[clamped * width + lineIdx];
    }

    /**
     * Draws each per-line StaticLayout at its laid-out position; staticLayouts must be parallel to
     * layout.lines, one entry per line in the same order.
     */
    public static final void drawLines(float scale,
                                       TextLayoutInfo layout,
                                       ArrayList<StaticLayout> staticLayouts,
                                       FloatHolder textMinX,
                                       FloatHolder textMinY,
                                       Canvas canvas,
                                       float offsetX,
                                       float offsetY) {
        canvas.save();
        // The canvas scale undoes the factor of 8 and applies pixels per unit in one step, so a
        // layout coordinate of 8 units ends up at scale pixels.
        float scaleDivisor = scale / 8.0f;
        canvas.scale(scaleDivisor,
                scaleDivisor);

        int i = 0;
        for (LineInfo l : (ArrayList<LineInfo>) layout.lines) {
            int iLine = i;
            StaticLayout sl = (StaticLayout) staticLayouts.get(iLine);
            canvas.save();
            // Each per-line layout was built on its own with its own left edge and baseline, so
            // those are subtracted to put the line's origin at its stored x and baseline, measured
            // from the shared text minimum plus the pass offset.
            float drawX = (((l.x - textMinX.value) + offsetX) * 8.0f) - sl.getLineLeft(0);
            float drawY = ((((l.baseline - textMinY.value) + offsetY) * 8.0f)) - sl.getLineBaseline(0);
            canvas.translate(drawX, drawY);
            sl.draw(canvas);
            canvas.restore();
            i = iLine + 1;
        }
        canvas.restore();
    }

    /**
     * Builds a single-paragraph layout with normal alignment, no extra padding or line spacing and
     * no hyphenation; callers pass a huge width when they want one unwrapped line.
     */
    public static StaticLayout createStaticLayout(
            SpannableStringBuilder text,
            int start,
            int end,
            TextPaint paint,
            int width,
            Boolean isRtl
    ) {
        // isRtl is tri-state: TRUE forces right-to-left, FALSE forces left-to-right, and null lets
        // the first strong character decide, falling back to left-to-right.
        TextDirectionHeuristic dirHeuristic;

        if (CameraAccess.areEqual(isRtl, Boolean.TRUE)) {
            dirHeuristic = TextDirectionHeuristics.RTL;
        } else if (CameraAccess.areEqual(isRtl, Boolean.FALSE)) {
            dirHeuristic = TextDirectionHeuristics.LTR;
        } else if (isRtl == null) {
            dirHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                        text,
                        start,
                        end,
                        paint,
                        Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .setLineSpacing(0.0f, 1.0f)
                .setTextDirection(dirHeuristic)
                .setBreakStrategy(0)
                .setHyphenationFrequency(0);

        // Justification mode exists only from API 26, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setJustificationMode(0);
        }

        return builder.build();
    }

    /**
     * Loads a font asset's typeface and covered code-point ranges once and caches them on the
     * asset; returns null when loading failed or the asset names no font file.
     */
    public final ApiInfo loadFont(TMP_FontAsset atlas) {
        // Locking the asset serialises the first load across threads; later callers see the cached
        // apiInfo under the same lock.
        synchronized (atlas) {
            if (!atlas.loaded) {
                // The flag is set before the attempt, so a failed load is not retried and apiInfo
                // stays null for good.
                atlas.loaded = true;
                ApiInfo loaded = null;
                try {
                    Object source = atlas.data.get("source");
                    String sourceFile = source instanceof String
                            ? (String) source
                            : null;

                    // The font file is read from the raw asset folder using the name stored under
                    // "source" in the asset's data.
                    String binPath = sourceFile != null
                            ? "raw/" + sourceFile
                            : null;

                    if (binPath == null) {
                        throw new IllegalStateException("no font file");
                    }

                    Typeface tf = Typeface.createFromAsset(this.assetManager,
                            binPath);
                    // The same asset is opened a second time to read its bytes, from which the
                    // covered code-point ranges are parsed.
                    InputStream stream = this.assetManager.open(binPath,
                            3);
                    int[] ranges;
                    try {
                        ranges = MapBase.parseRanges(StreamUtils.readAll(stream));
                    } catch (Throwable t) {
                        StreamCloser.closeSuppressed(stream,
                                t);
                        throw t;
                    }
                    stream.close();
                    // first holds the Typeface and second the range array, which findFontForChar
                    // reads back by casting.
                    loaded = new ApiInfo((byte) 3, ranges, tf, false);
                } catch (Exception e) {
                    // Any failure is reported as a warning to the log sink and, when set, to the
                    // debug callback; the method then caches null.
                    String stringSb = "Could not load font " + atlas.name + ": " + e;
                    LogLevel level = LogLevel.Warning;
                    String msg = SharedHelpers.toInvariantString(stringSb);
                    ChainUtils.logSink.invoke(level,
                            msg);
                    ActionCallback callback = DebugLogHolder.callback;
                    if (callback != null) {
                        callback.log(msg,
                                "",
                                level);
                    }
                }
                atlas.apiInfo = loaded;
            }
            ApiInfo apiInfo = atlas.apiInfo;

            return apiInfo;
        }
    }

    /**
     * Chooses the typeface for one code point of a run and returns it with a flag telling CharSpan
     * whether to fake bold. A bold run first tries its bold asset, then every fallback font in
     * order, and the first whose ranges contain the code point wins. If none covers it, the first
     * loadable fallback font is used, or null when none loads.
     */
    public final FontMatch findFontForChar(
            TextRun run,
            int codePoint
    ) {
        Typeface fallbackTypeface = null;
        // Despite its name, this local holds the run's bold flag; it picks the bold asset and
        // becomes the fake-bold flag of fallback matches.
        boolean isRtl = run.bold;

        TMP_FontAsset fontAtlasToCheck = run.font;

        TMP_FontAsset fallback = isRtl
                ? (TMP_FontAsset) fontAtlasToCheck.boldAsset.getValue()
                : null;

        // A match in the bold asset returns fakeBold false, since that face is already bold.
        if (fallback != null) {
            ApiInfo fb = loadFont(fallback);

            if (fb != null) {
                // Sorted pairs of [first, last] code points covered by the font.
                int[] ranges = (int[]) fb.second;

                int lo = 0;
                // Binary search over range pairs: mid indexes a pair, idx its first slot; with
                // ranges {32,126, 160,255}, code point 200 moves lo to pair 1 and then lies within
                // [160,255].
                int hi = ranges.length / 2 - 1;
                while (lo <= hi) {
                    int mid = (lo + hi) >>> 1;
                    int idx = mid << 1;
                    if (codePoint < ranges[idx]) {
                        hi = mid - 1;
                    } else if (codePoint > ranges[idx + 1]) {
                        lo = mid + 1;
                    } else {
                        return new FontMatch((Typeface) fb.first,
                                false);
                    }
                }
            }
        }

        List<TMP_FontAsset> fallbackList = (List<TMP_FontAsset>) fontAtlasToCheck.fallbackFonts.getValue();

        for (TMP_FontAsset value : fallbackList) {
            ApiInfo fb = loadFont(value);

            if (fb != null) {
                int[] ranges = (int[]) fb.second;

                int lo = 0;
                int hi = ranges.length / 2 - 1;
                while (lo <= hi) {
                    int mid = (lo + hi) >>> 1;
                    int idx = mid << 1;
                    if (codePoint < ranges[idx]) {
                        hi = mid - 1;
                    } else if (codePoint > ranges[idx + 1]) {
                        lo = mid + 1;
                    } else {
                        // Fallback fonts are regular faces, so a bold run asks for synthetic
                        // bolding here.
                        return new FontMatch((Typeface) fb.first,
                                isRtl);
                    }
                }
            }
        }

        // Last resort for uncovered code points: the first fallback that loads at all, with the
        // run's bold flag.
        Iterator<TMP_FontAsset> it = ((List<TMP_FontAsset>) fontAtlasToCheck.fallbackFonts.getValue()).iterator();

        while (it.hasNext()) {
            ApiInfo fb = loadFont(it.next());

            if (fb != null) {
                fallbackTypeface = (Typeface) fb.first;
                break;
            }
        }

        return new FontMatch(fallbackTypeface, isRtl);
    }

    /**
     * Builds the full layout for a request: joined text, styling spans, wrapped lines clipped to
     * maxHeight with optional ellipsis, line text for the caller, rectangles for link ranges and
     * the TextLayoutInfo that renderText draws from. Returns an empty result with zero size when
     * there are no runs or the first run has no font.
     */
    public final TextLayoutResult layoutText(TextLayoutRequest req) {
        ArrayList<TextRun> runs = req.runs;

        int alignment = req.alignment;

        float wrapWidth = req.wrapWidth;

        float alignmentContainerWidth = req.containerWidth;
        TextRun firstRun = (TextRun) ListHelpers.firstOrNull(runs);
        TMP_FontAsset firstRampAtlas = null;

        if (firstRun != null) {
            firstRampAtlas = firstRun.font;
        }

        if (firstRampAtlas == null) {
            return new TextLayoutResult(0.0f,
                    0.0f,
                    0,
                    false,
                    EmptyItems.INSTANCE,
                    EmptyItems.INSTANCE,
                    null);
        }

        RenderBuffers buffers = (RenderBuffers) this.threadLocalBuffers.get();

        final SpannableStringBuilder sb = new SpannableStringBuilder();

        for (TextRun run : runs) {
            sb.append(run.text);
        }

        int textLen = sb.length();

        // Both per-character arrays have at least one slot so an all-empty input still allocates
        // valid arrays.
        float[] charSizes = new float[Math.max(1, textLen)];

        int[] charRunIdx = new int[Math.max(1, textLen)];

        // -1 marks characters that belong to no link; only runs copy their linkIndex in, and
        // rectangles are later built only for non-negative values.
        for (int li = 0; li < charRunIdx.length; li++) {
            charRunIdx[li] = -1;
        }

        ArrayList<ObjectPair> logoSpanEntries = new ArrayList<>();

        Iterator<TextRun> it = runs.iterator();

        int cursor = 0;
        while (it.hasNext()) {
            TextRun run = it.next();

            String source = run.text;
            SpriteGlyph logoGlyph = run.sprite;
            float fontScale = run.size;
            int runLen = source.length();

            // Runs with empty text add no spans and do not move the cursor.
            int runEnd = cursor + runLen;
            if (runEnd != cursor) {
                for (int ci = cursor; ci < runEnd; ci++) {
                    charSizes[ci] = fontScale;
                    charRunIdx[ci] = run.linkIndex;
                }

                if (logoGlyph != null) {
                    // Sprite runs are covered by one span carrying the sprite's advance, and their
                    // start index is remembered so renderText can find which line holds the sprite
                    // and where to draw it.
                    SpriteSpan spriteSpan = new SpriteSpan(run,
                            logoGlyph.advance);

                    sb.setSpan(spriteSpan,
                            cursor,
                            runEnd,
                            33);

                    Integer numCursor = cursor;
                    logoSpanEntries.add(new ObjectPair(numCursor,
                            run));
                } else {
                    RgbaColor runColor = run.color;
                    int argb = BillingFeature.packColor(runColor.alpha,
                            runColor.red,
                            runColor.green,
                            runColor.blue);

                    TextRun activeRun = run;
                    float letterSpacingEm = req.characterSpacing;
                    float letterSpacingProportional = 0.0f;

                    // Character spacing is divided by the run's size, so spacing 2 at size 10
                    // becomes 0.2; a zero or negative size leaves it at 0.
                    if (letterSpacingEm != 0.0f && fontScale > 0.0f) {
                        letterSpacingProportional = letterSpacingEm / fontScale;
                    }

                    // Split the run into spans of consecutive characters served by the same font.
                    while (cursor < runEnd) {
                        int cp = Character.codePointAt(sb,
                                cursor);
                        FontMatch match = findFontForChar(activeRun,
                                cp);
                        // The span starts with the first code point's font and then grows while
                        // later characters resolve to an equal FontMatch.
                        int spanStart = Character.charCount(cp) + cursor;
                        int j = spanStart;

                        while (j < runEnd) {
                            int cp2 = Character.codePointAt(sb,
                                    j);
                            // Newlines join the current span whatever font they would resolve to,
                            // so line breaks never split a font span.
                            if (cp2 == 10) {
                                j++;
                            } else if (findFontForChar(activeRun,
                                    cp2).equals(match)) {
                                j += Character.charCount(cp2);
                            } else {
                                break;
                            }
                        }

                        Typeface matchedTypeface = match.typeface;

                        // Text size is scaled by 8 to match the layout's scaled coordinates; the
                        // span carries the match's fake-bold flag and the run's italic, underline
                        // and strike settings.
                        CharSpan charSpan = new CharSpan(matchedTypeface,
                                8.0f * fontScale,
                                match.fakeBold,
                                activeRun.italic,
                                letterSpacingProportional,
                                argb,
                                activeRun.underline,
                                activeRun.strike);

                        sb.setSpan(charSpan,
                                cursor,
                                j,
                                33);

                        cursor = j;
                    }
                }
            }

            // Resets the cursor to the run's end, so the next run starts at the right offset after
            // either branch.
            cursor = runEnd;
        }

        // The line-metrics span spans the whole text during layout and is removed before the text
        // is handed on, so renderText's per-line layouts do not see it.
        LayoutSpan layoutSpan = new LayoutSpan(firstRampAtlas,
                charSizes,
                sb,
                req.lineSpacing,
                req.paragraphSpacing);

        sb.setSpan(layoutSpan,
                0,
                sb.length(),
                18);
        TextPaint tp = buffers.paint;
        // Base paint size and typeface come from the first run's font; spans override them for
        // styled characters.
        tp.setTextSize(firstRampAtlas.pointSize * 8.0f);

        ApiInfo firstRampFont = loadFont(firstRampAtlas);

        tp.setTypeface(firstRampFont != null ? (Typeface) firstRampFont.first : null);

        // Unbounded wrap width becomes 1e6 units, and finite widths are kept at 1 or more.
        float wrapPx = Float.isInfinite(wrapWidth) ? 1.0E6f : Math.max(1.0f,
                wrapWidth);

        // Multiplied by 8 and capped at 2^29 so the int width cannot overflow; a wrap width of 100
        // gives 800.
        int wrapWidthPx = (int) Math.min(5.3687091E8f,
                wrapPx * 8.0f);

        StaticLayout staticLayout = createStaticLayout(sb,
                0,
                sb.length(),
                tp,
                wrapWidthPx,
                null);

        int renderedLineCount = staticLayout.getLineCount();

        // A trailing newline produces an empty last line that is not counted.
        if (renderedLineCount > 1 && sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n' && staticLayout.getLineStart(renderedLineCount - 1) == sb.length()) {
            renderedLineCount--;
        }

        ArrayList<LineInfo> lines = new ArrayList();

        ArrayList<String> lineParts = new ArrayList();

        ArrayList<float[]> charRects = new ArrayList();

        BreakIterator bi = buffers.lineBreaker;
        // The line breaker gets the same text so wrap points can be checked against real break
        // opportunities.
        bi.setText(sb.toString());
        boolean hasOverset = false;
        float runningBottom = 0.0f;

        int li = 0;
        while (true) {
            if (li >= renderedLineCount) {
                break;
            }

            int lineStart = staticLayout.getLineStart(li);

            int lineEnd = staticLayout.getLineEnd(li);

            float lineBaseline = staticLayout.getLineBaseline(li) / 8.0f;

            float lineDescent = ((Number) layoutSpan.lineExtent(lineStart,
                    lineEnd).descent).floatValue();
            // The first line is always kept even if it alone exceeds maxHeight; from the second
            // line on, a line whose descent falls below maxHeight ends the layout.
            if (li > 0 && lineBaseline + lineDescent > req.maxHeight) {
                // Out of vertical space: replace the last kept line with an ellipsized one if requested.
                if (req.ellipsize && !lines.isEmpty()) {
                    LineInfo last = (LineInfo) lines.remove(lines.size() - 1);

                    // The popped line's text entry is removed only if that line added one, using
                    // the same test as the adding code: non-blank after removing
                    // object-replacement characters.
                    if (!lineParts.isEmpty() && StringSearch.trimmed(StringExtensions.replaceAll(sb.subSequence(last.start,
                                    last.end)
                            .toString(),
                            "\ufffc",
                            ""))
                            .toString()
                            .length() > 0) {
                        lineParts.remove(lineParts.size() - 1);
                    }

                    int lstart = last.start;
                    int lend = Math.max(lstart + 1,
                            last.end);

                    CharSpan[] spans = (CharSpan[]) sb.getSpans(lstart,
                            lend,
                            CharSpan.class);

                    // The ellipsis line is styled only with the first CharSpan found on the popped
                    // line, so mixed styles on that line collapse to one.
                    CharSpan charSpan = spans.length == 0 ? null : spans[0];

                    String shorter = StringSearch.trimmed(sb.subSequence(last.start,
                                    last.end)
                            .toString())
                            .toString();

                    // Shortens the text one character at a time until text plus an ellipsis fits
                    // the wrap width; if nothing fits, the popped line is dropped without
                    // replacement.
                    while (shorter.length() > 0) {
                        SpannableStringBuilder ellipsisSb = new SpannableStringBuilder(shorter + "\u2026");

                        if (charSpan != null) {
                            ellipsisSb.setSpan(charSpan,
                                    0,
                                    ellipsisSb.length(),
                                    18);
                        }

                        // Laid out unwrapped in its own builder, so this line's text differs from
                        // layout.text and renderText skips sprites on it.
                        StaticLayout ellipsisLayout = createStaticLayout(ellipsisSb,
                                0,
                                ellipsisSb.length(),
                                tp,
                                536870911,
                                last.rtl);

                        float ellipsisWidth = ellipsisLayout.getLineWidth(0) / 8.0f;
                        if (ellipsisWidth <= wrapPx) {
                            // Alignment 1 centres and 2 aligns to the container's right edge,
                            // anything else stays at 0: container 200 and width 120 give 40 when
                            // centred and 80 on the right.
                            float ex = alignment != 1 ? alignment != 2 ? 0.0f : alignmentContainerWidth - ellipsisWidth : (alignmentContainerWidth - ellipsisWidth) * 0.5f;

                            lines.add(new LineInfo(ellipsisSb,
                                    0,
                                    ellipsisSb.length(),
                                    ex,
                                    last.baseline,
                                    ellipsisWidth,
                                    last.rtl,
                                    last.fontSize));

                            lineParts.add(shorter + "\u2026");
                            break;
                        }

                        shorter = StringSearch.dropChars(1,
                                shorter);
                    }
                }
                break;
            }

            // A wrap that does not fall on a break opportunity means a word was split.
            if (li < renderedLineCount - 1 && lineEnd > lineStart && sb.charAt(lineEnd - 1) != '\n' && lineEnd < sb.length()) {
                boolean atBoundary = true;
                try {
                    // A failing boundary check counts as a boundary, so it never marks a split
                    // word.
                    atBoundary = bi.isBoundary(lineEnd);
                } catch (Exception ignored) {
                }
                if (!atBoundary) {
                    hasOverset = true;
                }
            }
            float lw = staticLayout.getLineWidth(li) / 8.0f;

            float xAdjust = alignment != 1 ? alignment != 2 ? 0.0f : alignmentContainerWidth - lw : (alignmentContainerWidth - lw) * 0.5f;

            // Per-line direction is kept so the per-line layouts in renderText and the ellipsis
            // line use the same direction.
            boolean isRtl = staticLayout.getParagraphDirection(li) == -1;
            int trimStart = lineStart;
            int trimEnd = lineEnd;
            // Trailing newlines are excluded from the stored line range and its text, though
            // rectangle and extent queries still use the untrimmed end.
            while (trimEnd > trimStart && sb.charAt(trimEnd - 1) == '\n') {
                trimEnd--;
            }

            float y = lineBaseline;
            lines.add(new LineInfo(sb,
                    lineStart,
                    trimEnd,
                    xAdjust,
                    y,
                    lw,
                    isRtl,
                    layoutSpan.maxFontSize(lineStart,
                            lineEnd)));
            // Tracks the last kept line's baseline plus descent, which becomes the layout's
            // height.
            runningBottom = y + lineDescent;
            String joined = sb.subSequence(lineStart,
                    trimEnd)
                    .toString();

            String cleaned = StringExtensions.replaceAll(joined,
                    "\ufffc",
                    "");

            String trimmedLine = StringSearch.trimmed(cleaned)
                    .toString();

            // Blank lines, including lines holding only sprite placeholders, contribute no entry,
            // so the list can be shorter than the line count.
            if (trimmedLine.length() > 0) {
                lineParts.add(trimmedLine);
            }

            float lineX0 = staticLayout.getLineLeft(li) / 8.0f;
            int ci = trimStart;
            // Groups consecutive characters with the same link index into one rectangle per line,
            // so a link wrapped onto two lines yields two rectangles.
            while (ci < trimEnd) {
                int slot = charRunIdx[ci];
                if (slot < 0) {
                    ci++;
                } else {
                    int ce = ci;
                    while (ce < trimEnd && charRunIdx[ce] == slot) {
                        ce++;
                    }
                    float x0 = staticLayout.getPrimaryHorizontal(ci) / 8.0f;

                    // When the group reaches the untrimmed line end, the line's right edge is used
                    // because no character follows to measure.
                    float trimmedEnd = ce >= lineEnd ? staticLayout.getLineRight(li) : staticLayout.getPrimaryHorizontal(ce);
                    float x1 = trimmedEnd / 8.0f;

                    int nc = ce;

                    LineExtent extent = layoutSpan.lineExtent(lineStart,
                            lineEnd);
                    float above = ((Number) extent.ascent).floatValue();
                    float below = ((Number) extent.descent).floatValue();

                    // Entries are {link index, left, top, right, bottom}; min and max handle
                    // right-to-left text where x1 is left of x0, and subtracting the line's left
                    // edge puts rectangles in the same frame as LineInfo.x.
                    charRects.add(new float[]{(float) slot, Math.min(x0, x1) + xAdjust - lineX0, y - above, Math.max(x0, x1) + xAdjust - lineX0, below + y});

                    ci = nc;
                }
            }
            li++;
        }

        float vlMinX = Float.MAX_VALUE;

        float vlMaxX = -3.4028235E38f;
        for (LineInfo l : lines) {
            vlMinX = Math.min(vlMinX,
                    l.x);
            vlMaxX = Math.max(vlMaxX,
                    l.x + l.width);
        }

        // With no lines the sentinels would leave an infinite width, so the bounds and height are
        // reset to zero.
        if (lines.isEmpty()) {
            vlMinX = 0.0f;
            vlMaxX = 0.0f;
            runningBottom = 0.0f;
        }

        sb.removeSpan(layoutSpan);

        TextLayoutInfo vlayout = new TextLayoutInfo(sb,
                lines,
                logoSpanEntries,
                vlMinX,
                vlMaxX, runningBottom);

        // Width spans the leftmost to rightmost line edge, including alignment offsets, so centred
        // short lines widen nothing beyond the longest line.
        return new TextLayoutResult(vlMaxX - vlMinX,
                runningBottom,
                lines.size(),
                hasOverset,
                lineParts,
                charRects,
                vlayout);
    }

    /**
     * Rasterizes a layout with the given effect settings at pixelsPerUnit resolution and returns
     * the pixels flipped bottom-up, as one alpha byte per pixel when isSdf or four RGBA bytes
     * otherwise. Returns null when there is no layout or no line has any characters. Unless
     * needsCopy is set, a result of 1 MiB or less shares the thread's output array, which the next
     * call on the same thread may overwrite.
     */
    public final RenderedText renderText(TextLayoutResult layoutResult,
                                       TextEffectSettings params,
                                       float pixelsPerUnit,
                                       boolean isSdf,
                                       boolean needsCopy) {
        TextLayoutInfo layout = layoutResult.layout;
        if (layout == null) {
            layout = null;
        }

        if (layout != null && !layout.lines.isEmpty()) {
            ArrayList<LineInfo> lines = layout.lines;

            if (!lines.isEmpty()) {
                int i = 0;
                boolean hasText = false;
                for (LineInfo l : lines) {
                    if (l.end > l.start) {
                        hasText = true;
                        break;
                    }
                }
                if (!hasText) {
                    return null;
                }
                RenderBuffers buffers = (RenderBuffers) this.threadLocalBuffers.get();

                TextPaint paint = buffers.paint;
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(0.0f);

                // One unwrapped layout per line, built on the line's own text and range so
                // ellipsis lines and normal lines draw the same way.
                ArrayList<StaticLayout> layouts = new ArrayList(layout.lines.size());
                for (LineInfo l : (ArrayList<LineInfo>) layout.lines) {
                    LineInfo li = l;
                    layouts.add(createStaticLayout(li.text,
                            li.start,
                            li.end,
                            paint,
                            536870911,
                            li.rtl));
                }

                float faceDilate = params.faceDilate;
                // The margin must cover the widest effect: outline plus dilation, or the
                // underlay's largest offset plus its dilation, twice its softness and the face
                // dilation.
                float extent = params.outlineWidth + faceDilate;
                if (params.underlayColor != null) {
                    float absOffsetX = Math.abs(params.underlayOffsetX);
                    float absOffsetY = Math.abs(params.underlayOffsetY);
                    float underlayExtent = (!(absOffsetX > absOffsetY) ? absOffsetY : absOffsetX) + params.underlayDilate;
                    float underlayTotal = params.underlaySoftness * 2.0f + underlayExtent + faceDilate;
                    if (!(extent > underlayTotal)) {
                        extent = underlayTotal;
                    }
                }
                // Adds two pixels, expressed in units, so blur and antialiasing do not touch the
                // edges; outline 0.1 at 20 pixels per unit gives a margin of 0.2.
                float margin = 2.0f / pixelsPerUnit + extent;

                FloatHolder renderMinX = new FloatHolder();
                renderMinX.value = layout.minX;
                float renderMaxX = layout.maxX;
                FloatHolder renderMinY = new FloatHolder();
                float renderMaxY = layout.height;

                for (LineInfo l : (ArrayList<LineInfo>) layout.lines) {
                    LineInfo li = l;

                    // Lines grow the box by fixed fractions of their largest font size (0.3
                    // sideways, 1.25 above and 0.45 below the baseline) so glyphs drawn past their
                    // advances are not cut off.
                    float swell = 0.3f * li.fontSize;
                    renderMinX.value = Math.min(renderMinX.value, li.x - swell);
                    renderMaxX = Math.max(renderMaxX, (li.x + li.width) + swell);
                    renderMinY.value = Math.min(renderMinY.value, li.baseline - (1.25f * li.fontSize));
                    renderMaxY = Math.max(renderMaxY, li.baseline + (0.45f * li.fontSize));
                    // Sprites are only searched on lines built on the shared text, since their
                    // indices refer to that text.
                    if (li.text == layout.text) {
                        for (ObjectPair objectPair : (ArrayList<ObjectPair>) layout.spriteEntries) {
                            ObjectPair pe = objectPair;
                            int logoCharIdx = ((Number) pe.first).intValue();
                            TextRun logoRun = (TextRun) pe.second;
                            SpriteGlyph logoGlyph = logoRun.sprite;
                            if (logoGlyph != null && logoCharIdx >= li.start && logoCharIdx < li.end) {
                                renderMinY.value = Math.min(renderMinY.value, li.baseline - logoGlyph.yOffset);
                                renderMaxY = Math.max(renderMaxY, (li.baseline - logoGlyph.yOffset) + logoGlyph.height);
                                renderMaxX = Math.max(renderMaxX, ((li.x + li.width) + logoGlyph.xOffset) + logoGlyph.width);
                            }
                        }
                    }
                }

                renderMinX.value -= margin;

                renderMinY.value -= margin;

                // Bitmap sizes are rounded up and limited to 1..4096 pixels per side, so very
                // large text is cut off at the edge.
                int bmpW = IntMath.clamp((int) (float) Math.ceil((renderMaxX + margin - renderMinX.value) * pixelsPerUnit),
                        1,
                        4096);

                int bmpH = IntMath.clamp((int) (float) Math.ceil((renderMaxY + margin - renderMinY.value) * pixelsPerUnit),
                        1,
                        4096);

                TaskSettings settings = (TaskSettings) TaskSettings.DEFAULT_SETTINGS.get();

                // Pool slots are 0 for color, 1 for the underlay and 2 for alpha output; the
                // bitmap may be larger than requested, which is why drawing is clipped to bmpW by
                // bmpH.
                Bitmap bitmap = getBitmap(buffers,
                        isSdf ? 2 : 0, bmpW, bmpH,
                        isSdf ? Bitmap.Config.ALPHA_8 : Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                canvas.clipRect(0,
                        0,
                        bmpW,
                        bmpH);
                // Pooled bitmaps keep their previous contents, so the clipped area is erased
                // before drawing.
                canvas.drawColor(0,
                        PorterDuff.Mode.CLEAR);
                RgbaColor shadowCol = params.underlayColor;

                // The underlay is only produced for color output and only when its color is
                // visible.
                if (!isSdf && shadowCol != null && shadowCol.alpha > 0.0f) {
                    Bitmap shadowBitmap = getBitmap(buffers,
                            1, bmpW, bmpH,
                            Bitmap.Config.ARGB_8888);

                    Canvas shadowCanvas = new Canvas(shadowBitmap);
                    shadowCanvas.clipRect(0,
                            0,
                            bmpW,
                            bmpH);
                    shadowCanvas.drawColor(0,
                            PorterDuff.Mode.CLEAR);
                    float shadowStroke = params.underlayDilate + params.faceDilate;

                    paint.setStyle(shadowStroke > 0.0f ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);

                    // A stroke spreads half its width each side, so dilation is doubled, then
                    // multiplied by 8 for the scaled canvas.
                    paint.setStrokeWidth((shadowStroke * 2.0f) * 8.0f);

                    paint.setStrokeJoin(Paint.Join.ROUND);

                    paint.setStrokeCap(Paint.Cap.ROUND);

                    // enabled and retryCount are set before the underlay pass and reset right
                    // after it; retryCount takes the underlay color packed with full alpha.
                    settings.enabled = true;

                    settings.retryCount = BillingFeature.packColor(1.0f,
                            shadowCol.red,
                            shadowCol.green,
                            shadowCol.blue);

                    // The Y offset is negated because canvas Y grows downward while the output is
                    // flipped at the end.
                    drawLines(pixelsPerUnit,
                            layout,
                            layouts,
                            renderMinX,
                            renderMinY,
                            shadowCanvas,
                            params.underlayOffsetX,
                            -params.underlayOffsetY);
                    settings.enabled = false;

                    settings.retryCount = 0;

                    // Blur radius in pixels is the softness times the resolution; below one pixel
                    // no blur happens.
                    int blurPx = (int) (params.underlaySoftness * pixelsPerUnit);
                    if (blurPx > 0) {
                        int blurW = bmpW;
                        int blurH = bmpH;
                        int[] blurSrc = new int[blurW * blurH];
                        shadowBitmap.getPixels(blurSrc,
                                0,
                                bmpW,
                                0,
                                0,
                                bmpW,
                                bmpH);

                        int[] blurTmp = new int[blurW * blurH];
                        // Three box-blur passes approximate a gaussian blur.
                        for (int pass = 0; pass < 3; pass++) {
                            blurPixels(blurSrc,
                                    blurTmp,
                                    bmpW,
                                    bmpH,
                                    blurPx,
                                    true);
                            blurPixels(blurTmp,
                                    blurSrc,
                                    bmpW,
                                    bmpH,
                                    blurPx,
                                    false);
                        }
                        shadowBitmap.setPixels(blurSrc,
                                0,
                                bmpW,
                                0,
                                0,
                                bmpW,
                                bmpH);
                    }
                    Paint shadowPaint = new Paint();

                    float shadowAlpha = shadowCol.alpha;

                    // Underlay opacity is applied once here, since the shadow was drawn at full
                    // alpha; 0.5 becomes 128.
                    shadowPaint.setAlpha((int) (IntMath.clamp(shadowAlpha,
                            0.0f,
                            1.0f) * 255.0f + 0.5f));

                    canvas.drawBitmap(shadowBitmap,
                            new Rect(0,
                                    0,
                                    bmpW,
                                    bmpH),
                            new Rect(0,
                                    0,
                                    bmpW,
                                    bmpH),
                            shadowPaint);

                    // A bitmap larger than the pool limit was allocated only for this call and is
                    // freed here; the pooled one is kept.
                    if (shadowBitmap != buffers.shadowBitmap) {
                        shadowBitmap.recycle();
                    }
                }

                boolean outlineEnabled = params.outlineWidth > 0.0f && params.outlineColor.alpha > 0.0f;

                RgbaColor color = params.outlineColor;

                int outlinePacked = BillingFeature.packColor(color.alpha,
                        color.red,
                        color.green,
                        color.blue);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);

                if (outlineEnabled) {
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // The outline stroke includes face dilation, so the outline stays the same
                    // width outside a thickened face.
                    paint.setStrokeWidth((params.outlineWidth + params.faceDilate) * 2.0f * 8.0f);

                    settings.enabled = true;
                    settings.retryCount = outlinePacked;
                    drawLines(pixelsPerUnit,
                            layout,
                            layouts,
                            renderMinX,
                            renderMinY,
                            canvas,
                            0.0f,
                            0.0f);

                    settings.enabled = false;
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(0.0f);

                // The face is drawn last among the strokes, on top of any outline, with no tint
                // settings active.
                drawLines(pixelsPerUnit,
                        layout,
                        layouts,
                        renderMinX,
                        renderMinY,
                        canvas,
                        0.0f,
                        0.0f);

                // Positive dilation thickens the face; negative dilation eats into it with the outline color.
                float midLift = params.faceDilate - (outlineEnabled ? params.outlineWidth : 0.0f);
                if (midLift > 0.0f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth((midLift * 2.0f) * 8.0f);

                    drawLines(pixelsPerUnit,
                            layout,
                            layouts,
                            renderMinX,
                            renderMinY,
                            canvas,
                            0.0f,
                            0.0f);

                } else if (midLift < 0.0f && outlineEnabled) {
                    paint.setStyle(Paint.Style.STROKE);

                    paint.setStrokeWidth((-midLift * 2.0f) * 8.0f);

                    settings.enabled = true;
                    settings.retryCount = outlinePacked;
                    drawLines(pixelsPerUnit,
                            layout,
                            layouts,
                            renderMinX,
                            renderMinY,
                            canvas,
                            0.0f,
                            0.0f);
                    settings.enabled = false;
                }

                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(0.0f);

                // i counts lines in step with layouts, so sl is always the per-line layout for l.
                settings.retryCount = 0;
                if (!layout.spriteEntries.isEmpty()) {
                    for (LineInfo l : (ArrayList<LineInfo>) layout.lines) {
                        int index1 = i;
                        i++;
                        StaticLayout sl = (StaticLayout) layouts.get(index1);
                        for (ObjectPair pe : (ArrayList<ObjectPair>) layout.spriteEntries) {
                            int logoCharIdx = ((Number) pe.first).intValue();

                            TextRun logoRun = (TextRun) pe.second;
                            if (l.text == layout.text && logoCharIdx >= l.start && logoCharIdx < l.end) {
                                SpriteGlyph logoGlyph = logoRun.sprite;
                                if (logoGlyph != null) {
                                    Texture2D texture2D = logoGlyph.texture;
                                    if (texture2D != null) {
                                        Bitmap cachedBitmap;
                                        // Decoding and caching happen under the map's lock so two
                                        // threads do not both insert a bitmap for the same
                                        // texture.
                                        synchronized (this.bitmapCache) {
                                            cachedBitmap = (Bitmap) this.bitmapCache.get(texture2D);
                                            if (cachedBitmap == null) {
                                                ImageData pd = texture2D.readImage();
                                                if (pd != null) {
                                                    // Texture bytes are RGBA; convert to packed ARGB ints.
                                                    byte[] argb = pd.bytes;
                                                    int[] ints = new int[pd.height * pd.width];
                                                    for (int pi = 0; pi < ints.length; pi++) {
                                                        int bi = pi << 2;
                                                        // Bytes R,G,B,A = 0x10,0x20,0x30,0xFF become
                                                        // 0xFF102030.
                                                        ints[pi] = (argb[bi + 3] & 255) << 24 | (argb[bi] & 255) << 16 | (argb[bi + 1] & 255) << 8 | argb[bi + 2] & 255;
                                                    }
                                                    cachedBitmap = Bitmap.createBitmap(pd.width,
                                                            pd.height,
                                                            Bitmap.Config.ARGB_8888);

                                                    cachedBitmap.setPixels(ints,
                                                            0,
                                                            pd.width,
                                                            0,
                                                            0,
                                                            pd.width,
                                                            pd.height);

                                                    bitmapCache.put(texture2D,
                                                            cachedBitmap);
                                                }
                                            }
                                        }

                                        Bitmap logoBitmap = cachedBitmap;
                                        if (logoBitmap != null) {
                                            Bitmap bmp = logoBitmap;
                                            // logoCharIdx is an index into the full text, valid
                                            // for sl because sl was built on layout.text over this
                                            // line's range.
                                            float logoX = (sl.getPrimaryHorizontal(logoCharIdx) - sl.getLineLeft(0)) / 8.0f;

                                            float drawLeft = ((l.x + logoX) + logoGlyph.xOffset) - renderMinX.value;

                                            float drawBottom = (l.baseline - logoGlyph.yOffset) - renderMinY.value;

                                            // V coordinates are flipped with 1 - v because bitmap
                                            // rows start at the top.
                                            Rect srcRect = new Rect((int) (logoGlyph.uMin * bmp.getWidth()),
                                                    (int) ((1.0f - logoGlyph.vMax) * bmp.getHeight()),
                                                    (int) (logoGlyph.uMax * bmp.getWidth()),
                                                    (int) ((1.0f - logoGlyph.vMin) * bmp.getHeight()));

                                            // The destination is in pixels: unit coordinates
                                            // relative to the render minimum, times pixelsPerUnit.
                                            RectF dstRect = new RectF(drawLeft * pixelsPerUnit,
                                                    drawBottom * pixelsPerUnit,
                                                    (drawLeft + logoGlyph.width) * pixelsPerUnit,
                                                    (drawBottom + logoGlyph.height) * pixelsPerUnit);

                                            Paint logoPaint = new Paint(2);

                                            // Sprites take only the alpha of their run's color,
                                            // not its RGB.
                                            float logoAlphaValue = logoRun.color.alpha;

                                            logoPaint.setAlpha((int) (IntMath.clamp(logoAlphaValue,
                                                    0.0f,
                                                    1.0f) * 255.0f + 0.5f));

                                            canvas.drawBitmap(bmp,
                                                    srcRect,
                                                    dstRect,
                                                    logoPaint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (isSdf) {
                    // Rows of an ALPHA_8 bitmap may be padded to rowBytes, so the raw copy uses
                    // rowBytes per row and rows are repacked to bmpW below.
                    int rowBytes = bitmap.getRowBytes();
                    int totalBytes = rowBytes * bitmap.getHeight();
                    byte[] gray;
                    if (buffers.rawBytes.length < totalBytes) {
                        byte[] gray2 = new byte[totalBytes];

                        buffers.rawBytes = gray2;
                        gray = gray2;
                    } else {
                        gray = buffers.rawBytes;
                    }
                    ByteBuffer wrap = ByteBuffer.wrap(gray,
                            0,
                            totalBytes);
                    // The buffer is sized by the pooled bitmap's own height, so it holds every row
                    // even when that bitmap is larger than bmpW by bmpH.
                    bitmap.copyPixelsToBuffer(wrap);

                    byte[] alphaRaw = buffers.rawBytes;

                    int alphaSize = bmpW * bmpH;

                    byte[] flipped;
                    // Small results reuse the thread's output array unless the caller needs its
                    // own copy; results above 1 MiB always get a fresh array.
                    if (!needsCopy && alphaSize <= 1048576) {
                        flipped = buffers.outputBytes;
                        if (flipped.length < alphaSize) {
                            flipped = new byte[alphaSize];
                            buffers.outputBytes = flipped;
                        }
                    } else {
                        flipped = new byte[alphaSize];
                    }

                    // Copy rows bottom-up so the result is vertically flipped.
                    int row = 0;
                    while (row < bmpH) {
                        System.arraycopy(alphaRaw,
                                row * rowBytes,
                                flipped,
                                ((bmpH - 1) - row) * bmpW,
                                bmpW);
                        row++;
                    }

                    if (bitmap != buffers.alphaBitmap) {
                        bitmap.recycle();
                    }

                    // Scratch arrays above 262144 elements are not kept between calls.
                    if (buffers.rawBytes.length > 262144) {
                        buffers.rawBytes = new byte[0];
                    }

                    return new RenderedText(flipped, 1, bmpW, bmpH, renderMinX.value, renderMinY.value,
                            pixelsPerUnit);
                }

                int alphaCount = bmpW * bmpH;

                // The pixel array only grows; a too-small one is replaced and kept for later
                // calls.
                int[] srcArgb = buffers.pixels.length < alphaCount ? new int[alphaCount] : buffers.pixels;
                buffers.pixels = srcArgb;
                bitmap.getPixels(srcArgb,
                        0,
                        bmpW,
                        0,
                        0,
                        bmpW,
                        bmpH);

                int byteSize = alphaCount * 4;

                byte[] rgba;
                if (!needsCopy && byteSize <= 1048576) {
                    rgba = buffers.outputBytes;
                    if (rgba.length < byteSize) {
                        rgba = new byte[byteSize];
                        buffers.outputBytes = rgba;
                    }
                } else {
                    rgba = new byte[byteSize];
                }

                // Convert ARGB ints to RGBA bytes, flipping rows vertically.
                for (int row = 0; row < bmpH; row++) {
                    int dstIdx = ((bmpH - 1) - row) * bmpW * 4;
                    int srcIdx = row * bmpW;
                    for (int x = 0; x < bmpW; x++) {
                        int pixel = srcArgb[srcIdx];

                        rgba[dstIdx] = (byte) (pixel >> 16);
                        rgba[dstIdx + 1] = (byte) (pixel >> 8);
                        rgba[dstIdx + 2] = (byte) pixel;
                        rgba[dstIdx + 3] = (byte) (pixel >>> 24);
                        dstIdx += 4;
                        srcIdx++;
                    }
                }

                if (bitmap != buffers.colorBitmap) {
                    bitmap.recycle();
                }

                if (buffers.pixels.length > 262144) {
                    buffers.pixels = new int[0];
                }

                return new RenderedText(rgba, 4, bmpW, bmpH, renderMinX.value, renderMinY.value,
                        pixelsPerUnit);
            }
        }
        return null;
    }

    /**
     * Logs an error with its stack trace once per distinct exception string; once 50 strings are
     * recorded, nothing more is logged.
     */
    public final void logError(String context,
                               Throwable ex) {
        ConcurrentHashMap.KeySetView keySetView = this.loggedErrors;
        if (!(((ConcurrentHashMap.KeySetView<String, Boolean>) keySetView).size() >= 50)) {
            if (((ConcurrentHashMap.KeySetView<String, Boolean>) keySetView).add(ex.toString())) {
                String stringSb = new StringBuilder(context).append("\n").append(StreamUtils.stackTraceOf(ex))
                        .toString();

                ChainUtils.logError(stringSb);
            }
        }
    }

    /**
     * Returns a bitmap at least w by h from the thread's pool slot for type, growing the slot when
     * needed. Each type is used with one config by renderText, so a pooled bitmap keeps matching
     * its slot. Callers must clip to w by h and recycle any result that is not the pooled slot.
     */
    public final Bitmap getBitmap(RenderBuffers buffers,
                                  int type,
                                  int w,
                                  int h,
                                  Bitmap.Config config) {
        // A generation change frees every pooled bitmap and resets the byte and int scratch arrays
        // before anything is reused.
        if (buffers.generation != this.cacheGeneration) {
            buffers.generation = this.cacheGeneration;

            Bitmap colorBitmap = buffers.colorBitmap;
            if (colorBitmap != null) {
                colorBitmap.recycle();
            }
            buffers.colorBitmap = null;

            Bitmap shadowBitmap = buffers.shadowBitmap;
            if (shadowBitmap != null) {
                shadowBitmap.recycle();
            }
            buffers.shadowBitmap = null;

            Bitmap alphaBitmap = buffers.alphaBitmap;
            if (alphaBitmap != null) {
                alphaBitmap.recycle();
            }
            buffers.alphaBitmap = null;
            buffers.outputBytes = new byte[0];
            buffers.pixels = new int[0];
        }

        // Large bitmaps are not pooled.
        if (w * h > 262144) {
            return Bitmap.createBitmap(w,
                    h,
                    config);
        }
        Bitmap current = null;
        Bitmap pooled;
        switch (type) {
            case 0:
                pooled = buffers.colorBitmap;
                break;
            case 1:
                pooled = buffers.shadowBitmap;
                break;
            default:
                pooled = buffers.alphaBitmap;
        }

        current = pooled;
        if (current == null || current.getWidth() < w || current.getHeight() < h) {
            Bitmap old = current;
            // The slot grows to the larger of old and requested sizes in each dimension and never
            // shrinks, so alternating wide and tall requests do not reallocate each time.
            int newW = Math.max(w,
                    old != null ? old.getWidth() : 0);
            int newH = Math.max(h,
                    old != null ? old.getHeight() : 0);
            if (old != null) {
                old.recycle();
            }

            Bitmap grown = Bitmap.createBitmap(newW,
                    newH,
                    config);

            current = grown;
            switch (type) {
                case 0:
                    buffers.colorBitmap = grown;
                    break;
                case 1:
                    buffers.shadowBitmap = grown;
                    break;
                default:
                    buffers.alphaBitmap = grown;
                    break;
            }

        }

        return current;
    }
}
