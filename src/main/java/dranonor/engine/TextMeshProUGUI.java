/*
 * Lays out and rasterizes rich text for a UI graphic. refreshLayout runs only when the rect size
 * changed or the component was invalidated. It turns the markup into styled runs through
 * buildLayoutRequest, appendChars and flushRun, and can search for the largest font size that fits
 * between fontSizeMin and fontSizeMax. It then derives material effect settings and the text
 * origin. computeRenderScale, renderLayout and applyRenderResult turn the stored layout into an
 * uploaded texture. Shared state includes two static size caches and the static layoutDirty flag.
 * buildLayoutRequest refills linkIds and sets overrideColor as side effects, so refreshLayout
 * reads both only after its last request is built.
 */
package dranonor.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ApiInfo;
import unnamed.AssetLoader;
import unnamed.AssetPlatform;
import unnamed.BaseTask2;
import unnamed.CameraAccess;
import unnamed.ChainUtils;
import unnamed.CollectionExtensions;
import unnamed.CollectionSizes;
import unnamed.Color;
import unnamed.ConfigHolder3;
import unnamed.Counter;
import unnamed.DispatchTask;
import unnamed.EmptyLists;
import unnamed.FilterMode;
import unnamed.FloatHolder;
import unnamed.FloatParser;
import unnamed.GlContext;
import unnamed.GlyphInfo;
import unnamed.HexParser;
import unnamed.IntMath;
import unnamed.JsonValues;
import unnamed.LruMap;
import unnamed.MatchGroups;
import unnamed.MatchIterator;
import unnamed.MatchPolicy;
import unnamed.MatchResultImpl;
import unnamed.MatchSequence;
import unnamed.MeshBuffer;
import unnamed.MultiRoleAdapter;
import unnamed.NumberParser;
import unnamed.ObjectPair;
import unnamed.Padding;
import unnamed.ProductEvent;
import unnamed.RateController;
import unnamed.RejectionHandler;
import unnamed.RenderState;
import unnamed.RenderedText;
import unnamed.SpriteAsset;
import unnamed.SpriteGlyph;
import unnamed.StringConcat;
import unnamed.StringExtensions;
import unnamed.StringSearch;
import unnamed.TagInfo;
import unnamed.TextEffectSettings;
import unnamed.TextLayoutRequest;
import unnamed.TextLayoutResult;
import unnamed.Regex;
import unnamed.TextRenderer;
import unnamed.TextRun;
import unnamed.TextStyle;
import unnamed.PixelFormat;
import unnamed.TimingStats;

public final class TextMeshProUGUI extends Graphic {
    /**
     * Set to true whenever an auto-size pass finishes and stores a new size in the caches.
     */
    public static volatile boolean globalDirty;
    public static long lastLayoutTime;
    /**
     * Maps a fontSizeCacheKey value to the last size the auto-size search chose for that font, box
     * and size range; it only seeds the next search's first probe.
     */
    public static final ConcurrentHashMap fontSizeCache = new ConcurrentHashMap<>();
    /**
     * Maps a key made of every fit-relevant setting plus the text to the final auto size, so an
     * exact repeat skips the search entirely. The synchronized wrapper serializes get and put
     * across threads.
     */
    public static final Map textSizeCache = Collections.synchronizedMap(new LruMap(256, 0.75F, true));
    public static final ExecutorService layoutExecutor = Executors.newSingleThreadExecutor(new RejectionHandler((byte) 8));
    /**
     * Static, so any instance that changes its text, color, settings or registration raises it for
     * all instances.
     */
    public static boolean layoutDirty = true;
    /**
     * Setting the system property dranonor.oldsearch switches auto sizing to plain bisection on
     * float sizes.
     */
    public static final boolean oldSearchEnabled = System.getProperty("dranonor.oldsearch") != null;
    /**
     * Group 1 is the attribute name, group 2 a double-quoted value, and group 3 an unquoted or
     * single-quoted value; for example, index=3 gives the name index and 3 in group 3.
     */
    public static final Regex attributePattern = new Regex("([A-Za-z\\-]+)\\s*=\\s*(?:\"([^\"]*)\"|'?([^\\s'\">]*)'?)");
    /**
     * Last layout produced by refreshLayout; it is null while there is no font asset or the text
     * is empty.
     */
    public TextLayoutResult textInfo;
    /**
     * Left edge of the laid-out block in rect coordinates, inside the left margin.
     */
    public float originX;
    /**
     * Top edge of the laid-out block after vertical alignment has been applied.
     */
    public float originY;
    /**
     * Non-null only when every run shares one color on a plain material; the runs are then laid
     * out white and this color is applied as a tint at draw time.
     */
    public Color overrideColor;
    /**
     * True when overrideColor equalled this.color at layout time, which lets setColor move the
     * tint without a relayout.
     */
    public boolean colorMatchesBase;
    /**
     * Rasterized text, created lazily in applyRenderResult and deleted on disable or
     * deregistration.
     */
    public Texture2D texture;
    public boolean hasTexture;
    /**
     * True when the last render returned one byte per pixel, which is uploaded as Alpha8.
     */
    public boolean isAlphaOnly;
    /**
     * Offset and size of the rendered bitmap in layout units; applyRenderResult divides the pixel
     * sizes by the render scale.
     */
    public float offsetX;
    public float offsetY;
    public float sizeX;
    public float sizeY;
    /**
     * Scale of the last render; computeRenderScale compares new scales against it to decide
     * whether the existing texture can be reused.
     */
    public float lastScale;
    public TMP_FontAsset fontAsset;
    public Material material;
    public boolean autoSize;
    public int fontStyle;
    public float characterSpacing;
    public float lineSpacing;
    /**
     * Limit on negative line spacing in hundredths of an em, used by checkFit; any value of zero
     * or above disables squeezing lines.
     */
    public float lineSpacingMax;
    public float paragraphSpacing;
    /**
     * Values 1 and 3 cap the layout height at the inner rect height, and value 1 also sets the
     * request's final flag.
     */
    public int overflowMode;
    public String text = "";
    /**
     * Initial size and fallback when not auto-sizing; auto sizing overwrites it with the size it
     * chose.
     */
    public float fontSize = 36.0F;
    public float fontSizeMin = 18.0F;
    public float fontSizeMax = 72.0F;
    public int horizontalAlignment = 1;
    public int verticalAlignment = 256;
    public boolean wordWrapping = true;
    public boolean richText = true;
    public Padding margin = new Padding();
    /**
     * After each layout its target holds one TagInfo per link id, in the order the link tags
     * appeared.
     */
    public final MultiRoleAdapter meshData;
    /**
     * Forces the next refreshLayout to redo the layout even when the rect size is unchanged.
     */
    public boolean layoutInvalid;
    /**
     * Starts at -1 so that no real rect size can match it before the first layout.
     */
    public float lastWidth;
    public float lastHeight;
    public TextEffectSettings effectSettings;
    /**
     * True until applyRenderResult stores a render for the current layout; while true,
     * computeRenderScale never reports the old texture as reusable.
     */
    public boolean needsRedraw;
    /**
     * Color alpha captured when the last render was applied.
     */
    public float colorAlpha;
    public final MeshBuffer richTextState;
    /**
     * Link ids in tag order; a run's linkIndex is a position in this list, and -1 means no link.
     */
    public final ArrayList linkIds;

    /**
     * Starts invalidated, with no effects and a black outline color, so the first refreshLayout
     * always lays out and the first render is always requested.
     */
    public TextMeshProUGUI() {
        MultiRoleAdapter adapter = new MultiRoleAdapter((byte) 10);
        adapter.target = new TagInfo[0];
        meshData = adapter;
        layoutInvalid = true;
        lastWidth = -1.0F;
        lastHeight = -1.0F;
        effectSettings = new TextEffectSettings(0.0F, 0.0F, new Color(0.0F, 0.0F, 0.0F, 1.0F), null, 0.0F, 0.0F, 0.0F, 0.0F);
        needsRedraw = true;
        layoutDirty = true;
        colorAlpha = 1.0F;
        richTextState = new MeshBuffer((byte) 0);
        linkIds = new ArrayList<>();
    }

    /**
     * Emits the text collected so far as one run with the pending style, then clears both the
     * builder and the style so the next appendChars starts a new run. A null style means nothing
     * is pending, because appendChars always sets a style before it appends.
     */
    public static final void flushRun(ConfigHolder3 styleHolder, StringBuilder builder, ArrayList runs, TMP_FontAsset font) {
        TextStyle style = (TextStyle) styleHolder.value;
        if (style == null) {
            return;
        }
        // A pending style with no text adds no run, but it is still cleared below.
        if (builder.length() > 0) {
            runs.add(new TextRun(builder.toString(), font, style.size, style.color, style.bold, style.italic, style.underline, style.strike, style.linkIndex, null));
        }
        builder.setLength(0);
        styleHolder.value = null;
    }

    /**
     * Returns the screen-pixel length of one local unit of the transform, taking the longer of its
     * projected X and Y axes. The origin and the ends of both basis vectors go through the current
     * matrix, which is read column-major (index 4*column+row), and are scaled by half the screen
     * size. With identity matrices on an 800x600 screen, the X end maps 400 px from the origin and
     * the Y end 300 px, so 400 is returned.
     */
    public static float computeScreenScale(Transform transform) {
        float[] view = (float[]) RenderState.currentMatrix.values;
        float[] world = (float[]) transform.getWorldMatrix().values;
        float halfWidth = ChainUtils.screenWidth * 0.5F;
        float halfHeight = ChainUtils.screenHeight * 0.5F;
        float cx = world[12];
        float cy = world[13];
        float cz = world[14];
        float w0 = view[11] * cz + (view[7] * cy + view[3] * cx) + view[15];
        // A w below 0.0001 means the point is behind or on the camera plane, so no scale is
        // reported and 0 is returned.
        if (!(w0 < 0.0001F)) {
            float projX = (view[8] * cz + (view[4] * cy + view[0] * cx) + view[12]) / w0 * halfWidth;
            float projY = (view[9] * cz + (view[5] * cy + view[1] * cx) + view[13]) / w0 * halfHeight;
            float ex = world[0] + cx;
            float ey = world[1] + cy;
            float ez = world[2] + cz;
            float w1 = view[11] * ez + (view[7] * ey + view[3] * ex) + view[15];
            if (!(w1 < 0.0001F)) {
                float lengthX = (float) Math.hypot((view[8] * ez + (view[4] * ey + view[0] * ex) + view[12]) / w1 * halfWidth - projX,
                        (view[9] * ez + (view[5] * ey + view[1] * ex) + view[13]) / w1 * halfHeight - projY);
                float fx = world[4] + world[12];
                float fy = world[5] + world[13];
                float fz = world[6] + world[14];
                float w2 = view[11] * fz + (view[7] * fy + view[3] * fx) + view[15];
                if (!(w2 < 0.0001F)) {
                    double dx = (view[8] * fz + (view[4] * fy + view[0] * fx) + view[12]) / w2 * halfWidth - projX;
                    return Math.max(lengthX, (float) Math.hypot(dx, (view[9] * fz + (view[5] * fy + view[1] * fx) + view[13]) / w2 * halfHeight - projY));
                }
            }
        }
        return 0.0F;
    }

    /**
     * Sizes are passed in twentieths so the search can work on integers; for example, 731 lays out
     * at 36.55. Only fitting layouts are cached, so the caller can reuse the layout for the
     * winning size without laying it out again.
     */
    public static final boolean fitsAtSize(TextMeshProUGUI ugui, TextRenderer renderer, TMP_FontAsset font, float availWidth, float availHeight, HashMap layoutCache, int sizeTimes20) {
        float size = sizeTimes20 / 20.0F;
        TextLayoutResult layout = layoutSafely(renderer, ugui.buildLayoutRequest(size, font, availWidth, availHeight, 0.0F));
        boolean fits = ugui.checkFit(layout, size, availWidth, availHeight) != null;
        if (fits) {
            layoutCache.put(sizeTimes20, layout);
        }
        return fits;
    }

    /**
     * Any Throwable from the renderer is logged and replaced by an empty zero-size layout, so one
     * bad text cannot stop the update loop. Timing and the call count are recorded on both paths.
     */
    public static TextLayoutResult layoutSafely(TextRenderer renderer, TextLayoutRequest request) {
        long startNanos = System.nanoTime();
        TextLayoutResult result;
        try {
            result = renderer.layoutText(request);
        } catch (Throwable e) {
            renderer.logError("Text could not be laid out: " + e, e);
            EmptyLists empty = EmptyLists.INSTANCE;
            result = new TextLayoutResult(0.0F, 0.0F, 0, false, empty, empty, null);
        }
        TimingStats.layoutNanos.addAndGet(System.nanoTime() - startNanos);
        TimingStats.layoutCount.incrementAndGet();
        return result;
    }

    /**
     * Adds one segment under the style implied by the current size, color, base flags and tag
     * depths, and starts a new run whenever any of these differs from the pending style. A flag is
     * on when its base style bit is set or its depth is above zero. An extra closing tag can push
     * a depth below zero, so for "</b><b>x" the depth is back at 0 and x is not bold.
     */
    public static final void appendChars(ConfigHolder3 styleHolder, StringBuilder builder, boolean uppercase, boolean lowercase, FloatHolder curSize, ConfigHolder3 curColor, boolean boldManual, Counter boldDepth, boolean italicManual, Counter italicDepth, boolean underlineManual, Counter underlineDepth, boolean strikeManual, Counter strikeDepth, Counter linkIndex, ArrayList runs, TMP_FontAsset font, String segment) {
        String text = segment;
        float size = curSize.value;
        Color color = (Color) curColor.value;
        boolean bold = boldManual || boldDepth.count > 0;
        boolean italic = italicManual || italicDepth.count > 0;
        boolean underline = underlineManual || underlineDepth.count > 0;
        boolean strike = strikeManual || strikeDepth.count > 0;
        int link = linkIndex.count;
        TextStyle style = new TextStyle(size, color, bold, italic, underline, strike, link);
        Object current = styleHolder.value;
        TextStyle previous;
        if (current == null || (previous = (TextStyle) current).size != size || !CameraAccess.safeEquals(previous.color, color) || previous.bold != bold || previous.italic != italic
                || previous.underline != underline || previous.strike != strike || previous.linkIndex != link) {
            flushRun(styleHolder, builder, runs, font);
            styleHolder.value = style;
        }
        // Case mapping uses Locale.ROOT so the result does not depend on the device locale.
        // Uppercase takes precedence over lowercase when both are set.
        if (uppercase) {
            text = segment.toUpperCase(Locale.ROOT);
        } else if (lowercase) {
            text = segment.toLowerCase(Locale.ROOT);
        }
        builder.append(text);
    }

    /**
     * Rebuilds the layout only when the component was invalidated or the rect size changed. It
     * chooses the font size (fixed, cached, or searched), lays out, records link tags, derives
     * material effects and places the origin.
     */
    public final void refreshLayout() {
        RectTransform rect = getRectTransform();
        if (rect != null) {
            rect.recalculate();
            float width = rect.width;
            rect.recalculate();
            float height = rect.height;
            // Raising needsRedraw and layoutDirty here makes the texture be redrawn for the new
            // layout.
            if (layoutInvalid || width != lastWidth || height != lastHeight) {
                layoutInvalid = false;
                lastWidth = width;
                lastHeight = height;
                needsRedraw = true;
                layoutDirty = true;
                long startNanos = System.nanoTime();
                // Cleared first, so a missing font or empty text leaves no layout and no link tags
                // behind.
                textInfo = null;
                meshData.target = new TagInfo[0];
                TMP_FontAsset font = this.fontAsset;
                if (font != null && this.text.length() != 0) {
                    TextRenderer renderer = AssetLoader.getPlatform().textRenderer;
                    Padding margin = this.margin;
                    float marginLeft = margin.left;
                    float marginRight = margin.right;
                    // Inner box is the rect minus its margins; it goes to every layout request and
                    // fit check below.
                    float innerWidth = width - marginLeft - marginRight;
                    float innerHeight = height - margin.top - margin.bottom;
                    float effectiveSize = this.fontSize;
                    String sizeCacheKey;
                    // Only auto sizing uses the size cache, keyed on every setting that affects
                    // the fit plus the full text, so that only an exact repeat hits.
                    if (autoSize) {
                        sizeCacheKey = new StringBuilder(font.name).append("|").append(fontStyle).append("|").append(richText).append("|").append(wordWrapping)
                                .append("|").append(overflowMode).append("|").append(horizontalAlignment).append("|").append(lineSpacing).append("|")
                                .append(paragraphSpacing).append("|").append(characterSpacing).append("|").append(lineSpacingMax).append("|").append(fontSizeMin)
                                .append("|").append(fontSizeMax).append("|").append(innerWidth).append("|").append(innerHeight).append("|")
                                .append(marginLeft).append("|").append(marginRight).append("|").append(this.text).toString();
                    } else {
                        sizeCacheKey = null;
                    }
                    Float cachedSize;
                    if (sizeCacheKey != null) {
                        cachedSize = (Float) textSizeCache.get(sizeCacheKey);
                    } else {
                        cachedSize = null;
                    }
                    TextLayoutResult layout;
                    // Cache hit: a single layout at the cached size, plus one more when checkFit
                    // asks for changed line spacing.
                    if (cachedSize != null) {
                        effectiveSize = cachedSize;
                        layout = layoutSafely(renderer, buildLayoutRequest(effectiveSize, font, innerWidth, innerHeight, 0.0F));
                        Float fit = checkFit(layout, effectiveSize, innerWidth, innerHeight);
                        float extraSpacing;
                        if (fit != null) {
                            extraSpacing = fit;
                        } else {
                            extraSpacing = 0.0F;
                        }
                        // A nonzero value from checkFit is extra line spacing, usually negative,
                        // that makes the text meet the height; the layout is redone with it.
                        if (extraSpacing != 0.0F) {
                            layout = layoutSafely(renderer, buildLayoutRequest(effectiveSize, font, innerWidth, innerHeight, extraSpacing));
                        }
                        this.fontSize = effectiveSize;
                    } else if (autoSize) {
                        // The maximum size is tried first, since it wins whenever it fits.
                        layout = layoutSafely(renderer, buildLayoutRequest(this.fontSizeMax, font, innerWidth, innerHeight, 0.0F));
                        Float fit = checkFit(layout, this.fontSizeMax, innerWidth, innerHeight);
                        if (fit != null) {
                            effectiveSize = this.fontSizeMax;
                            // A zero result means the text fits as it is; a nonzero result means
                            // it fits only with the returned spacing.
                            if (fit.floatValue() != 0.0F) {
                                layout = layoutSafely(renderer, buildLayoutRequest(effectiveSize, font, innerWidth, innerHeight, fit));
                            }
                        } else {
                            // The text does not fit at the maximum, so the largest fitting size is
                            // searched for between fontSizeMin, which is assumed to fit, and
                            // fontSizeMax, which is known not to.
                            float min = this.fontSizeMin;
                            float max = this.fontSizeMax;
                            ObjectPair result;
                            if (oldSearchEnabled) {
                                // bisection on float sizes, rounded to 0.05 steps
                                TextLayoutResult best = null;
                                while (true) {
                                    // The midpoint is rounded to the nearest 0.05; with min 18 and
                                    // max 72, round(900)/20 gives 45. The loop ends once the
                                    // midpoint lies within 0.001 of either end.
                                    float mid = Math.round((min + max) * 10.0F) / 20.0F;
                                    if (mid <= min + 0.001F || mid >= max - 0.001F) {
                                        break;
                                    }
                                    TextLayoutResult attempt = layoutSafely(renderer, buildLayoutRequest(mid, font, innerWidth, innerHeight, 0.0F));
                                    if (checkFit(attempt, mid, innerWidth, innerHeight) != null) {
                                        min = mid;
                                        best = attempt;
                                        continue;
                                    }
                                    max = mid;
                                }
                                // best stays null if no midpoint fitted; the null-layout branch
                                // below then lays out at min.
                                result = new ObjectPair(min, best);
                            } else {
                                // sizes are searched in steps of 1/20: gallop from a guess, then bisect
                                int lo = (int) Math.floor(min * 20.0 + 0.0001);
                                int first = lo + 1;
                                int hi = (int) Math.ceil(max * 20.0 - 0.0001);
                                int last = hi - 1;
                                // No twentieth lies strictly between the limits, so the minimum is
                                // used without a search.
                                if (first > last) {
                                    result = new ObjectPair(this.fontSizeMin, null);
                                } else {
                                    HashMap layoutCache = new HashMap<>();
                                    // Distinct inputs can share a key; that only changes the
                                    // starting guess, because every probe is still laid out and
                                    // tested.
                                    Float cachedGuess = (Float) fontSizeCache.get(fontSizeCacheKey(font, innerWidth, innerHeight));
                                    float guess;
                                    if (cachedGuess != null) {
                                        guess = cachedGuess;
                                    } else {
                                        float layoutHeight = layout.height;
                                        // The square root treats wrapped height as growing with
                                        // the square of the size. With max 72, an inner height of
                                        // 100 and a layout height of 400, the guess is
                                        // 72*sqrt(0.25)=36.
                                        float byHeight = layoutHeight > innerHeight && layoutHeight > 0.0F ? this.fontSizeMax * (float) Math.sqrt(innerHeight / layoutHeight) : this.fontSizeMax;
                                        float layoutWidth;
                                        float byWidth;
                                        // Width scales linearly with size only for a single line,
                                        // so only then does it narrow the guess.
                                        if (layout.lineCount <= 1 && (layoutWidth = layout.width) > innerWidth && layoutWidth > 0.0F) {
                                            byWidth = this.fontSizeMax * innerWidth / layoutWidth;
                                        } else {
                                            byWidth = this.fontSizeMax;
                                        }
                                        guess = Math.min(byHeight, byWidth);
                                    }
                                    // The guess in twentieths is clamped into [first, last]; 36
                                    // becomes 720.
                                    int probe = IntMath.clamp(Math.round(guess * 20.0F), first, last);
                                    // Gallops upward in steps of 1, 2, 4 and so on until a probe
                                    // fails or last is reached. If 720 and 721 fit but 723 fails,
                                    // lo becomes 721 and hi 723.
                                    if (fitsAtSize(this, renderer, font, innerWidth, innerHeight, layoutCache, probe)) {
                                        int step = 1;
                                        while (true) {
                                            lo = probe;
                                            probe = Math.min(lo + step, last);
                                            // The probe stopped moving because it is already at
                                            // last and fits, so hi keeps the untested upper bound.
                                            if (probe == lo) {
                                                break;
                                            }
                                            if (!fitsAtSize(this, renderer, font, innerWidth, innerHeight, layoutCache, probe)) {
                                                hi = probe;
                                                break;
                                            }
                                            step <<= 1;
                                        }
                                    } else {
                                        // Gallops downward from a failing guess. If the probe
                                        // reaches first and fails there too, lo keeps its initial
                                        // value below first.
                                        int step = 1;
                                        while (true) {
                                            hi = probe;
                                            probe = Math.max(hi - step, first);
                                            if (probe == hi) {
                                                break;
                                            }
                                            if (fitsAtSize(this, renderer, font, innerWidth, innerHeight, layoutCache, probe)) {
                                                lo = probe;
                                                break;
                                            }
                                            step <<= 1;
                                        }
                                    }
                                    // Bisects between lo, the largest known fit, and hi, the
                                    // smallest known failure. The shift binds after the addition
                                    // and halves lo+hi.
                                    while (hi - lo > 1) {
                                        int mid = lo + hi >>> 1;
                                        if (fitsAtSize(this, renderer, font, innerWidth, innerHeight, layoutCache, mid)) {
                                            lo = mid;
                                        } else {
                                            hi = mid;
                                        }
                                    }
                                    // lo still below first means no tested size fitted, so the
                                    // minimum is used with no layout in hand.
                                    if (lo < first) {
                                        result = new ObjectPair(this.fontSizeMin, null);
                                    } else {
                                        // Every lo at or above first was set from a fitting probe,
                                        // and fitsAtSize cached it, so the layout for lo is in the
                                        // cache.
                                        result = new ObjectPair(lo / 20.0F, layoutCache.get(lo));
                                    }
                                }
                            }
                            effectiveSize = ((Number) result.first).floatValue();
                            layout = (TextLayoutResult) result.second;
                            // No reusable layout exists for the minimum or for an untested
                            // midpoint result, so the text is laid out again at the chosen size;
                            // that layout may still not fit.
                            if (layout == null) {
                                layout = layoutSafely(renderer, buildLayoutRequest(effectiveSize, font, innerWidth, innerHeight, 0.0F));
                            }
                            Float finalFit = checkFit(layout, effectiveSize, innerWidth, innerHeight);
                            float extraSpacing;
                            if (finalFit != null) {
                                extraSpacing = finalFit;
                            } else {
                                extraSpacing = 0.0F;
                            }
                            if (extraSpacing != 0.0F) {
                                layout = layoutSafely(renderer, buildLayoutRequest(effectiveSize, font, innerWidth, innerHeight, extraSpacing));
                            }
                            // The chosen size seeds the starting guess of later searches for the
                            // same font and box.
                            fontSizeCache.put(fontSizeCacheKey(font, innerWidth, innerHeight), effectiveSize);
                        }
                        // The chosen size replaces fontSize, so fontSize holds the last auto-size
                        // result from here on.
                        this.fontSize = effectiveSize;
                        textSizeCache.put(sizeCacheKey, effectiveSize);
                        globalDirty = true;
                    } else {
                        layout = layoutSafely(renderer, buildLayoutRequest(effectiveSize, font, innerWidth, innerHeight, 0.0F));
                    }
                    // Every search step rebuilt linkIds from the same text, so the list left by
                    // the last request is valid whichever size won.
                    textInfo = layout;
                    MultiRoleAdapter adapter = meshData;
                    int size = linkIds.size();
                    TagInfo[] tags = new TagInfo[size];
                    for (int index = 0; index < size; index++) {
                        String linkId = (String) linkIds.get(index);
                        tags[index] = new TagInfo(linkId, (byte) 5);
                    }
                    adapter.target = tags;
                    Material mat = this.material;
                    if (mat == null) {
                        mat = font.defaultMaterial;
                    }
                    // Material values are scaled by the font's padding at this size; padding 5 at
                    // size 36 with pointSize 72 gives 2.5. Missing scale ratios count as 1 and
                    // missing widths and offsets count as 0.
                    float ratio = font.paddingOffset * effectiveSize / font.pointSize;
                    HashMap floats = mat.floats;
                    HashMap colors = mat.colors;
                    Float scaleA = (Float) floats.get("_ScaleRatioA");
                    float scaleRatioA = (scaleA != null ? scaleA.floatValue() : 1.0F) * ratio;
                    Float scaleC = (Float) floats.get("_ScaleRatioC");
                    float scaleRatioC = ratio * (scaleC != null ? scaleC.floatValue() : 1.0F);
                    Float outline = (Float) floats.get("_OutlineWidth");
                    float outlineWidth = (outline != null ? outline.floatValue() : 0.0F) * scaleRatioA;
                    // An underlay color is set only when an underlay keyword is present; it
                    // defaults to half-transparent black.
                    boolean underlay = mat.keywords.contains("UNDERLAY_ON") || mat.keywords.contains("UNDERLAY_INNER");
                    Float dilate = (Float) floats.get("_FaceDilate");
                    // Dilation and softness are clamped at zero; the outline width is not clamped.
                    float faceDilate = Math.max(0.0F, (dilate != null ? dilate.floatValue() : 0.0F) * scaleRatioA);
                    Color storedOutlineColor = (Color) colors.get("_OutlineColor");
                    Color outlineColor = storedOutlineColor == null ? new Color(0.0F, 0.0F, 0.0F, 1.0F) : storedOutlineColor;
                    Color underlayColor;
                    if (underlay) {
                        Color storedUnderlayColor = (Color) colors.get("_UnderlayColor");
                        underlayColor = storedUnderlayColor == null ? new Color(0.0F, 0.0F, 0.0F, 0.5F) : storedUnderlayColor;
                    } else {
                        underlayColor = null;
                    }
                    Float offsetXValue = (Float) floats.get("_UnderlayOffsetX");
                    float underlayOffsetX = (offsetXValue != null ? offsetXValue.floatValue() : 0.0F) * scaleRatioC;
                    Float offsetYValue = (Float) floats.get("_UnderlayOffsetY");
                    float underlayOffsetY = (offsetYValue != null ? offsetYValue.floatValue() : 0.0F) * scaleRatioC;
                    Float underlayDilateValue = (Float) floats.get("_UnderlayDilate");
                    float underlayDilate = Math.max(0.0F, (underlayDilateValue != null ? underlayDilateValue.floatValue() : 0.0F) * scaleRatioC);
                    Float softnessValue = (Float) floats.get("_UnderlaySoftness");
                    float underlaySoftness = Math.max(0.0F, (softnessValue != null ? softnessValue.floatValue() : 0.0F) * scaleRatioC);
                    effectSettings = new TextEffectSettings(faceDilate, outlineWidth, outlineColor, underlayColor, underlayOffsetX, underlayOffsetY, underlayDilate, underlaySoftness);
                    rect.recalculate();
                    originX = rect.pivotOffsetX + this.margin.left;
                    rect.recalculate();
                    // Top of the inner box, measured upward from the pivot offset.
                    float top = rect.pivotOffsetY + height - this.margin.top;
                    rect.recalculate();
                    float bottom = rect.pivotOffsetY + this.margin.bottom;
                    int valign = this.verticalAlignment;
                    // 256 keeps the block at the top, 1024 sets the top to bottom plus layout
                    // height, and any other value centers it. With top 100, bottom 0 and height
                    // 40, centering gives 70 and 1024 gives 40.
                    if (valign != 256) {
                        float layoutHeight = layout.height;
                        if (valign != 1024) {
                            top = (top + bottom) * 0.5F + layoutHeight * 0.5F;
                        } else {
                            top = bottom + layoutHeight;
                        }
                    }
                    originY = top;
                }
                // Timing is recorded only when a layout pass actually ran.
                TimingStats.updateNanos.addAndGet(System.nanoTime() - startNanos);
                TimingStats.updateCount.incrementAndGet();
            }
        }
    }

    public final float preferredHeight() { return getPreferredHeight(); }

    /**
     * Brings the layout up to date before reading it, and reports 0 when there is no layout.
     */
    public final float getPreferredHeight() {
        refreshLayout();
        TextLayoutResult info = textInfo;
        if (info != null) {
            return info.height;
        }
        return 0.0F;
    }

    public final float getPreferredWidth() {
        refreshLayout();
        TextLayoutResult info = textInfo;
        if (info != null) {
            return info.width;
        }
        return 0.0F;
    }

    /**
     * Packs the font's identity hash, the raw bits of the box size and the size limits into one
     * long with shifts and XOR. Because the font is included by identity, separate asset instances
     * never share a key.
     */
    public final long fontSizeCacheKey(TMP_FontAsset font, float width, float height) {
        return (long) System.identityHashCode(font) << 32 ^ (long) Float.floatToRawIntBits(width) << 16 ^ (long) Float.floatToRawIntBits(height) ^ (long) Float.floatToRawIntBits(this.fontSizeMin) << 8 ^ (long) Float.floatToRawIntBits(this.fontSizeMax);
    }

    /**
     * Rasterizes the layout with the current effect settings at the given scale. The override flag
     * tells the renderer that glyphs are white and tinted later. Any failure is logged with the
     * first 60 characters of the joined lines and yields null, which applyRenderResult treats as
     * having no texture.
     */
    public final RenderedText renderLayout(TextLayoutResult info, float scale, boolean requireHighDpi) {
        long startNanos = System.nanoTime();
        TextRenderer renderer = AssetLoader.getPlatform().textRenderer;
        TextEffectSettings effects = effectSettings;
        boolean hasOverrideColor = overrideColor != null;
        RenderedText rendered;
        try {
            rendered = renderer.renderText(info, effects, scale, hasOverrideColor, requireHighDpi);
        } catch (Throwable e) {
            String preview = StringSearch.take(60, CollectionExtensions.joinToString((Iterable) info.lines, " ", null, null, null, 62));
            renderer.logError("Text could not be drawn: " + e + " (\"" + preview + "\")", e);
            rendered = null;
        }
        TimingStats.drawNanos.addAndGet(System.nanoTime() - startNanos);
        TimingStats.drawCount.incrementAndGet();
        return rendered;
    }

    /**
     * Chooses a raster scale. It returns -1 when the projected scale is not positive or is NaN, 0
     * when the existing texture can still be used, and otherwise the scale rounded up to a
     * power-of-two step.
     */
    public final float computeRenderScale(TextLayoutResult info) {
        ArrayList canvases = Canvas.canvases;
        Canvas canvas = BaseTask2.findCanvas(getTransform());
        // Unless the canvas render mode is 2, the canvas's own projected scale is a lower bound.
        float canvasScale = canvas != null && canvas.getEffectiveRenderMode() != 2 ? computeScreenScale(canvas.getTransform()) : 0.0F;
        float screenScale = Math.max(computeScreenScale(getTransform()), canvasScale);
        // The quality table at the current level scales the result down or up.
        float scale = RateController.qualityScales[RateController.level] * screenScale;
        if (!(scale <= 0.0F) && !Float.isNaN(scale)) {
            float layoutWidth = info.width;
            float layoutHeight = info.height;
            float longest = Math.max(layoutWidth, layoutHeight);
            float limit = Math.max(ChainUtils.screenWidth, ChainUtils.screenHeight) * 2.0F;
            // Clamps the longest side to twice the larger screen dimension, then clamps the area
            // to twice the screen area. On a 1000x500 screen with a 300x100 layout at scale 10,
            // the scale drops to 6.667 and then, by sqrt(0.75), to 5.774.
            if (longest * scale > limit && longest > 0.0F) {
                scale = limit / longest;
            }
            float area = info.width * layoutHeight * scale * scale;
            float maxArea = ChainUtils.screenWidth * 2.0F * ChainUtils.screenHeight;
            if (area > maxArea && area > 0.0F) {
                scale *= (float) Math.sqrt(maxArea / area);
            }
            if (!needsRedraw && texture != null) {
                float previous = lastScale;
                // Hysteresis: an existing texture is kept while the new scale stays between 0.4
                // and 1.25 times the old one.
                if (!(scale > 1.25F * previous) && !(scale < previous * 0.4F)) {
                    return 0.0F;
                }
            }
            // rounded up to the next eighth of a power of two
            return (float) Math.pow(2.0, Math.ceil(Math.log(scale) / 0.6931471805599453 * 8.0) / 8.0);
        }
        return -1.0F;
    }

    /**
     * Null is stored as an empty string, and an unchanged value does not invalidate the layout.
     */
    public final void setText(String value) {
        if (value == null) {
            value = "";
        }
        if (!value.equals(this.text)) {
            this.text = value;
            layoutInvalid = true;
            layoutDirty = true;
        }
    }

    /**
     * Parses the markup into styled runs and wraps them in a layout request. Besides building the
     * request, it clears and refills linkIds and sets or clears overrideColor and
     * colorMatchesBase. Tags that are not understood stay in the text as literal characters.
     */
    public final TextLayoutRequest buildLayoutRequest(float fontSize, TMP_FontAsset font, float runWidth, float runHeight, float extraLineSpacing) {
        int align = this.horizontalAlignment;
        // Horizontal alignment 2 or 32 maps to 1, 4 maps to 2, and every other value maps to 0.
        int alignment = align != 2 && align != 32 ? (align != 4 ? 0 : 2) : 1;
        // Spacing settings are in hundredths of an em; at size 36, a lineSpacing of 10 adds 3.6
        // units.
        float emScale = fontSize * 0.01F;
        ArrayList runs = new ArrayList<>();
        ArrayList linkList = this.linkIds;
        linkList.clear();
        String markupText = this.text;
        int style = this.fontStyle;
        // Base style bits: 1 bold, 2 italic, 4 underline, 8 lowercase, 0x10 or 0x20 uppercase,
        // 0x40 strike. These stay on regardless of closing tags.
        boolean baseBold = (style & 1) != 0;
        boolean baseItalic = (style & 2) != 0;
        boolean baseUnderline = (style & 4) != 0;
        boolean baseLowercase = (style & 8) != 0;
        boolean baseUppercase = (style & 0x10) != 0 || (style & 0x20) != 0;
        boolean baseStrike = (style & 0x40) != 0;
        Counter boldDepth = new Counter();
        Counter italicDepth = new Counter();
        Counter underlineDepth = new Counter();
        Counter strikeDepth = new Counter();
        ArrayList colorStack = new ArrayList<>();
        ConfigHolder3 colorHolder = new ConfigHolder3();
        // The run color starts as a copy of the component color, and colorStack keeps the earlier
        // colors for </color>.
        colorHolder.value = this.color.copy();
        ArrayList sizeStack = new ArrayList<>();
        FloatHolder sizeHolder = new FloatHolder();
        sizeHolder.value = fontSize;
        Counter linkIndex = new Counter();
        linkIndex.count = -1;
        StringBuilder textBuilder = new StringBuilder();
        ConfigHolder3 styleHolder = new ConfigHolder3();
        int length = markupText.length();
        int i = 0;
        while (i < length) {
            char ch = markupText.charAt(i);
            // a tag that is not understood is kept as literal text
            if (ch == '<' && this.richText) {
                // A tag is tried only when a '>' follows; otherwise '<' falls through as a literal
                // character.
                int tagEnd = StringSearch.indexOf(markupText, '>', i, 4);
                if (tagEnd > i) {
                    String tagRaw = markupText.substring(i + 1, tagEnd);
                    // Names are trimmed and lowercased, so "< B >" behaves like "<b>".
                    String tagName = StringSearch.trim(tagRaw).toString().toLowerCase(Locale.ROOT);
                    boolean handled = true;
                    switch (tagName) {
                        case "b":
                            boldDepth.count++;
                            break;
                        case "/b":
                            boldDepth.count--;
                            break;
                        case "i":
                            italicDepth.count++;
                            break;
                        case "/i":
                            italicDepth.count--;
                            break;
                        case "u":
                            underlineDepth.count++;
                            break;
                        case "/u":
                            underlineDepth.count--;
                            break;
                        case "s":
                            strikeDepth.count++;
                            break;
                        case "/s":
                            strikeDepth.count--;
                            break;
                        // <br> adds a newline in the current style.
                        case "br":
                            appendChars(styleHolder, textBuilder, baseUppercase, baseLowercase, sizeHolder, colorHolder, baseBold, boldDepth, baseItalic, italicDepth, baseUnderline, underlineDepth, baseStrike, strikeDepth, linkIndex, runs, font, "\n");
                            break;
                        // </link> ends any link outright; link tags do not nest.
                        case "/link":
                            linkIndex.count = -1;
                            break;
                        // Closing size and color tags pop their stack; an extra closing tag leaves
                        // the current value unchanged.
                        case "/size":
                            if (!sizeStack.isEmpty()) {
                                sizeHolder.value = ((Number) sizeStack.remove(sizeStack.size() - 1)).floatValue();
                            }
                            break;
                        case "/color":
                            if (!colorStack.isEmpty()) {
                                colorHolder.value = colorStack.remove(colorStack.size() - 1);
                            }
                            break;
                        // Closing tags for features without an effect here, plus <nobr>, are
                        // consumed so that they do not show up as text.
                        case "/lowercase":
                        case "/uppercase":
                        case "/sub":
                        case "/sup":
                        case "nobr":
                        case "/font":
                        case "/mark":
                        case "/nobr":
                        case "/line-height":
                        case "/voffset":
                        case "/align":
                        case "/alpha":
                        case "/style":
                        case "/cspace":
                        case "/indent":
                        case "/mspace":
                        case "/smallcaps":
                            break;
                        default:
                            handled = false;
                            break;
                    }
                    if (handled) {
                        i = tagEnd + 1;
                        continue;
                    }

                    // Tags with a value: the key is the trimmed text before the first '=', or
                    // before the first space when there is no '='. For example, <size=+4> gives
                    // the key size and the value +4.
                    int eqIdx = StringSearch.indexOf(tagRaw, '=', 0, 6);
                    String attrKey = StringSearch.trim(eqIdx >= 0 ? tagRaw.substring(0, eqIdx) : StringSearch.substringBefore(tagRaw, ' ')).toString()
                            .toLowerCase(Locale.ROOT);
                    String attrValue;
                    if (eqIdx >= 0) {
                        attrValue = StringSearch.trim(tagRaw.substring(eqIdx + 1)).toString();
                    } else {
                        attrValue = "";
                    }
                    handled = true;
                    switch (attrKey) {
                        // Sprite tags read their attributes with attributePattern. A numeric
                        // sprite attribute is taken as a glyph index, and any other value as an
                        // asset name. An index attribute overrides either, and a name attribute
                        // picks the glyph ahead of any index.
                        case "sprite": {
                            HashMap attrs = new HashMap<>();
                            Regex pattern = attributePattern;
                            if (tagRaw.length() < 0) {
                                String message = "Start index out of bounds: 0, input length: " + tagRaw.length();
                                throw new IndexOutOfBoundsException(message);
                            }
                            DispatchTask source = new DispatchTask(pattern, tagRaw, (byte) 18);
                            MatchPolicy policy = MatchPolicy.INSTANCE;
                            MatchSequence sequence = new MatchSequence(policy, source);
                            MatchIterator matches = new MatchIterator(sequence);
                            while (matches.hasNext()) {
                                MatchResultImpl match = (MatchResultImpl) matches.next();
                                String key = ((String) ((MatchGroups) match.groups()).get(1)).toLowerCase(Locale.ROOT);
                                CharSequence value = (CharSequence) ((MatchGroups) match.groups()).get(2);
                                // An empty group 2, whether unquoted or an empty quoted value,
                                // falls back to group 3.
                                if (value.length() == 0) {
                                    value = (String) ((MatchGroups) match.groups()).get(3);
                                }
                                attrs.put(key, value);
                            }
                            String spriteAssetName = (String) attrs.get("sprite");
                            Integer spriteIndex;
                            if (spriteAssetName != null) {
                                Integer number = NumberParser.toIntOrNull(10, spriteAssetName);
                                if (number != null) {
                                    spriteIndex = number;
                                    spriteAssetName = null;
                                } else {
                                    spriteIndex = null;
                                }
                            } else {
                                spriteIndex = null;
                            }
                            String glyphName = (String) attrs.get("name");
                            String indexText = (String) attrs.get("index");
                            if (indexText != null) {
                                Integer number = NumberParser.toIntOrNull(10, indexText);
                                if (number != null) {
                                    spriteIndex = number;
                                }
                            }
                            HashMap cacheMap = SpriteAsset.cache;
                            // With no asset name, a default sprite asset name is used.
                            if (spriteAssetName == null) {
                                spriteAssetName = "EmojiOne";
                            }
                            HashMap spriteCache = SpriteAsset.cache;
                            Object cached = spriteCache.get(spriteAssetName);
                            // Assets are found by path in AssetLoader.paths and built from the
                            // JSON loaded for their guid; the result is stored in the shared
                            // SpriteAsset cache.
                            if (cached == null) {
                                AssetPlatform platform = AssetLoader.platform;
                                String assetPath = StringConcat.concat("Assets/TextMesh Pro/Resources/Sprite Assets/", spriteAssetName, ".asset");
                                Map paths = AssetLoader.paths;
                                if (paths == null) {
                                    CameraAccess.requireNotNull("paths");
                                    throw null;
                                }
                                String guid = (String) paths.get(assetPath);
                                if (guid != null) {
                                    Object json = AssetLoader.awaitAsset("font/" + guid + ".json");
                                    Map jsonMap;
                                    if (json instanceof Map) {
                                        jsonMap = (Map) json;
                                    } else {
                                        jsonMap = null;
                                    }
                                    if (jsonMap != null) {
                                        cached = new SpriteAsset(jsonMap);
                                    } else {
                                        cached = null;
                                    }
                                } else {
                                    cached = null;
                                }
                                spriteCache.put(spriteAssetName, cached);
                            }
                            SpriteAsset spriteAsset = (SpriteAsset) cached;
                            GlyphInfo glyph;
                            if (spriteAsset != null) {
                                ArrayList glyphs = spriteAsset.glyphs;
                                // A glyph is found by name with a linear search, or by index with
                                // getOrNull, which gives null when the index is out of range. When
                                // no glyph is found the tag is still consumed, so nothing is shown
                                // for it.
                                if (glyphName != null) {
                                    Iterator iterator = glyphs.iterator();
                                    Object found;
                                    do {
                                        if (!iterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = iterator.next();
                                    } while (!CameraAccess.safeEquals(((GlyphInfo) found).name, glyphName));
                                    glyph = (GlyphInfo) found;
                                } else if (spriteIndex != null) {
                                    glyph = (GlyphInfo) CollectionExtensions.getOrNull(spriteIndex, glyphs);
                                } else {
                                    glyph = null;
                                }
                            } else {
                                glyph = null;
                            }
                            if (spriteAsset != null && glyph != null) {
                                float glyphHeight = glyph.height;
                                float glyphScale = glyph.glyphScale;
                                float glyphBaseScale = glyph.scale;
                                // The text before the sprite is flushed, so the sprite becomes its
                                // own run between text runs.
                                flushRun(styleHolder, textBuilder, runs, font);
                                float baseSize = spriteAsset.baseSize;
                                float spriteScale;
                                // With a base size, the glyph scales relative to it; glyph scales
                                // of 1, size 36, base 24 and asset scale 1 give 1.5. Without one,
                                // the glyph height is fitted to the font ascent in pixels at the
                                // current size.
                                if (baseSize > 0.0F) {
                                    float relative = glyphBaseScale * glyphScale * sizeHolder.value / baseSize;
                                    spriteScale = spriteAsset.scale * relative;
                                } else {
                                    float pxEm = font.ascent * sizeHolder.value / font.pointSize * font.scale;
                                    if (glyphHeight > 0.0F) {
                                        spriteScale = glyphScale * (pxEm / glyphHeight * glyphBaseScale);
                                    } else {
                                        spriteScale = 1.0F;
                                    }
                                }
                                Texture2D spriteTexture = (Texture2D) spriteAsset.textureRef.getValue();
                                int textureWidth;
                                if (spriteTexture != null) {
                                    spriteTexture.ensureLoaded();
                                    textureWidth = spriteTexture.width;
                                } else {
                                    textureWidth = 1;
                                }
                                // Texture sizes below 1, or a missing texture, count as 1 so the
                                // UV divisions stay finite.
                                float texWidth = textureWidth;
                                if (texWidth < 1.0F) {
                                    texWidth = 1.0F;
                                }
                                int textureHeight;
                                if (spriteTexture != null) {
                                    spriteTexture.ensureLoaded();
                                    textureHeight = spriteTexture.height;
                                } else {
                                    textureHeight = 1;
                                }
                                float texHeight = textureHeight;
                                if (texHeight < 1.0F) {
                                    texHeight = 1.0F;
                                }
                                float rectX = glyph.rectX;
                                float rectY = glyph.rectY;
                                // UVs are the glyph rect divided by the texture size; a rect at x
                                // 64 with width 32 on a 256-wide texture spans u 0.25 to 0.375.
                                float u1 = (rectX + glyph.rectWidth) / texWidth;
                                float v1 = (rectY + glyph.rectHeight) / texHeight;
                                float quadWidth = glyph.width * spriteScale;
                                float bearingX = glyph.bearingX * spriteScale;
                                float bearingY = glyph.bearingY * spriteScale;
                                float advance = glyph.advance * spriteScale;
                                SpriteGlyph sprite = new SpriteGlyph(spriteTexture, rectX / texWidth, rectY / texHeight, u1, v1, quadWidth, glyphHeight * spriteScale,
                                        bearingX, bearingY, advance);
                                // Sprites are tinted white with only the current alpha, so they
                                // keep their own colors but follow alpha changes.
                                float alpha = ((Color) colorHolder.value).a;
                                Color tint = new Color(1.0F, 1.0F, 1.0F, alpha);
                                float runSize = sizeHolder.value;
                                int runLink = linkIndex.count;
                                // U+FFFC stands in for the sprite in the run text, and no style
                                // flags are applied to it.
                                runs.add(new TextRun("\ufffc", font, runSize, tint, false, false, false, false, runLink, sprite));
                            }
                            break;
                        }
                        // Each link tag appends its id, even when the id repeats, so the index
                        // always points to this occurrence. An id that cannot be unquoted clears
                        // the link.
                        case "link": {
                            String linkId = StringSearch.unquote(attrValue, '"', '\'');
                            if (linkId != null) {
                                linkList.add(linkId);
                                linkIndex.count = linkList.size() - 1;
                                break;
                            }
                            linkIndex.count = -1;
                            break;
                        }
                        // A percentage scales the current size, and an unparsable percentage
                        // counts as 100%. A value starting with + or - is an offset from the
                        // request's base fontSize, not from the current size, and a failed parse
                        // gives an offset of 0. Otherwise the value is an absolute size. With base
                        // 36 and current 20, +4 gives 40 and 50% gives 10.
                        case "size": {
                            String sizeValue = StringSearch.unquote(attrValue, '"', '\'');
                            if (StringExtensions.endsWith(sizeValue, "%", false)) {
                                Float percent = FloatParser.parseOrNull(sizeValue.substring(0, sizeValue.length() - 1));
                                float scale = (percent != null ? percent.floatValue() : 100.0F) / 100.0F;
                                sizeStack.add(Float.valueOf(sizeHolder.value));
                                sizeHolder.value *= scale;
                                break;
                            }
                            float targetSize;
                            if (!StringExtensions.startsWith(sizeValue, "+", false) && !StringExtensions.startsWith(sizeValue, "-", false)) {
                                Float absolute = FloatParser.parseOrNull(sizeValue);
                                // An absolute size that cannot be parsed leaves the tag as literal
                                // text.
                                if (absolute == null) {
                                    handled = false;
                                    break;
                                }
                                targetSize = absolute;
                            } else {
                                Float relative = FloatParser.parseOrNull(sizeValue);
                                targetSize = fontSize + (relative != null ? relative.floatValue() : 0.0F);
                            }
                            sizeStack.add(Float.valueOf(sizeHolder.value));
                            sizeHolder.value = targetSize;
                            break;
                        }
                        // Hex after an optional '#', divided by 255; "#80" gives about 0.502.
                        // Nothing is pushed and </alpha> is ignored, so the alpha lasts until the
                        // color is replaced or popped.
                        case "alpha": {
                            Integer alphaValue = NumberParser.toIntOrNull(16, StringSearch.removePrefix(attrValue, "#"));
                            if (alphaValue != null) {
                                float alpha = alphaValue.intValue() / 255.0F;
                                Color baseColor = (Color) colorHolder.value;
                                colorHolder.value = new Color(baseColor.r, baseColor.g, baseColor.b, alpha);
                                break;
                            }
                            handled = false;
                            break;
                        }
                        case "color": {
                            String colorValue = StringSearch.unquote(attrValue, '"', '\'');
                            Color parsed = null;
                            if (colorValue != null) {
                                String hex = StringSearch.removePrefix(StringSearch.trim(colorValue).toString(), "#");
                                try {
                                    // Three or four digits are scaled by 17 each, so "f80" gives
                                    // (1, 0.533, 0, 1). Six or eight digits read as RRGGBB or
                                    // RRGGBBAA.
                                    switch (hex.length()) {
                                        case 3:
                                            parsed = new Color(HexParser.parseHex(0, 1, hex) * 17 / 255.0F, HexParser.parseHex(1, 1, hex) * 17 / 255.0F,
                                                    HexParser.parseHex(2, 1, hex) * 17 / 255.0F, 1.0F);
                                            break;
                                        case 4:
                                            parsed = new Color(HexParser.parseHex(0, 1, hex) * 17 / 255.0F, HexParser.parseHex(1, 1, hex) * 17 / 255.0F,
                                                    HexParser.parseHex(2, 1, hex) * 17 / 255.0F, HexParser.parseHex(3, 1, hex) * 17 / 255.0F);
                                            break;
                                        case 6:
                                            parsed = new Color(HexParser.parseHex(0, 2, hex) / 255.0F, HexParser.parseHex(2, 2, hex) / 255.0F,
                                                    HexParser.parseHex(4, 2, hex) / 255.0F, 1.0F);
                                            break;
                                        case 8:
                                            parsed = new Color(HexParser.parseHex(0, 2, hex) / 255.0F, HexParser.parseHex(2, 2, hex) / 255.0F,
                                                    HexParser.parseHex(4, 2, hex) / 255.0F, HexParser.parseHex(6, 2, hex) / 255.0F);
                                            break;
                                        default:
                                            parsed = null;
                                            break;
                                    }
                                } catch (NumberFormatException e) {
                                    // a digit that is not hex leaves the value to the named colors
                                    parsed = null;
                                }
                            }
                            // If the value is not hex, a small set of color names is tried; an
                            // unknown name leaves the tag as literal text.
                            if (parsed == null) {
                                switch (colorValue.toLowerCase(Locale.ROOT)) {
                                    case "orange":
                                        parsed = new Color(1.0F, 0.5F, 0.0F, 8);
                                        break;
                                    case "purple":
                                        parsed = new Color(0.627F, 0.125F, 0.941F, 8);
                                        break;
                                    case "yellow":
                                        parsed = new Color(1.0F, 1.0F, 0.0F, 8);
                                        break;
                                    case "red":
                                        parsed = new Color(1.0F, 0.0F, 0.0F, 8);
                                        break;
                                    case "blue":
                                        parsed = new Color(0.0F, 0.0F, 1.0F, 8);
                                        break;
                                    case "black":
                                        parsed = new Color(0.0F, 0.0F, 0.0F, 1.0F);
                                        break;
                                    case "green":
                                        parsed = new Color(0.0F, 1.0F, 0.0F, 8);
                                        break;
                                    case "white":
                                        parsed = new Color(1.0F, 1.0F, 1.0F, 1.0F);
                                        break;
                                    default:
                                        parsed = null;
                                        break;
                                }
                                if (parsed == null) {
                                    handled = false;
                                    break;
                                }
                            }
                            // The previous color is pushed so </color> can restore it.
                            colorStack.add(colorHolder.value);
                            colorHolder.value = new Color(parsed.r, parsed.g, parsed.b, parsed.a);
                            break;
                        }
                        // Value tags without an effect here are consumed without changing the
                        // style.
                        case "smallcaps":
                        case "cspace":
                        case "line-height":
                        case "indent":
                        case "margin":
                        case "mspace":
                        case "rotate":
                        case "lowercase":
                        case "pos":
                        case "sub":
                        case "sup":
                        case "font":
                        case "mark":
                        case "nbsp":
                        case "align":
                        case "space":
                        case "style":
                        case "width":
                        case "uppercase":
                        case "material":
                        case "voffset":
                            break;
                        default:
                            handled = false;
                            break;
                    }
                    if (handled) {
                        i = tagEnd + 1;
                        continue;
                    }
                }
            }
            // The two-character escapes \n and \t in the text become a newline and a tab, and \r
            // is dropped. Any other backslash stays as a literal character.
            if (ch == '\\') {
                int nextIndex = i + 1;
                if (nextIndex < length) {
                    char next = markupText.charAt(nextIndex);
                    if (next == 'n') {
                        appendChars(styleHolder, textBuilder, baseUppercase, baseLowercase, sizeHolder, colorHolder, baseBold, boldDepth, baseItalic, italicDepth, baseUnderline, underlineDepth, baseStrike, strikeDepth, linkIndex, runs, font, "\n");
                        i += 2;
                        continue;
                    }
                    if (next == 'r') {
                        i += 2;
                        continue;
                    }
                    if (next == 't') {
                        appendChars(styleHolder, textBuilder, baseUppercase, baseLowercase, sizeHolder, colorHolder, baseBold, boldDepth, baseItalic, italicDepth, baseUnderline, underlineDepth, baseStrike, strikeDepth, linkIndex, runs, font, "\t");
                        i += 2;
                        continue;
                    }
                }
            }
            // Carriage returns, zero-width spaces and variation selector-16 are dropped; every
            // other character goes through appendChars one at a time.
            if (ch != '\r' && ch != '\u200b' && ch != '\ufe0f') {
                appendChars(styleHolder, textBuilder, baseUppercase, baseLowercase, sizeHolder, colorHolder, baseBold, boldDepth, baseItalic, italicDepth, baseUnderline, underlineDepth, baseStrike, strikeDepth, linkIndex, runs, font, String.valueOf(ch));
                ++i;
            } else {
                ++i;
            }
        }
        // The trailing text becomes the final run.
        flushRun(styleHolder, textBuilder, runs, font);
        Material mat = this.material;
        if (mat == null) {
            mat = font.defaultMaterial;
        }
        Float outline = (Float) mat.floats.get("_OutlineWidth");
        // The tint path needs a material with no outline and no underlay.
        boolean plainFace = (outline != null ? outline.floatValue() : 0.0F) <= 0.0F && !mat.keywords.contains("UNDERLAY_ON")
                && !mat.keywords.contains("UNDERLAY_INNER");
        TextRun lastRun = (TextRun) CollectionExtensions.lastOrNull(runs);
        ArrayList layoutRuns = null;
        // a single flat color can be applied as a tint instead of being baked into the glyphs
        if (plainFace && lastRun != null) {
            Color runColor = lastRun.color;
            boolean uniform = true;
            for (TextRun run : (ArrayList<TextRun>) runs) {
                if (run.sprite == null && CameraAccess.safeEquals(run.color, runColor)) {
                    continue;
                }
                uniform = false;
                break;
            }
            if (uniform) {
                overrideColor = runColor.copy();
                colorMatchesBase = runColor.equals(this.color);
                Color white = new Color(1.0F, 1.0F, 1.0F, 1.0F);
                layoutRuns = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(runs, 10));
                for (TextRun run : (ArrayList<TextRun>) runs) {
                    layoutRuns.add(new TextRun(run.text, run.font, run.size, white, run.bold, run.italic, run.underline, run.strike, run.linkIndex, null));
                }
            }
        }
        // Mixed colors or effects keep the colors in the runs and clear any earlier tint.
        if (layoutRuns == null) {
            overrideColor = null;
            layoutRuns = runs;
        }
        // Without wrapping the wrap width is infinite, but the box width is still passed
        // separately.
        float wrapWidth = wordWrapping ? runWidth : Float.POSITIVE_INFINITY;
        float lineGap = lineSpacing * emScale + extraLineSpacing;
        float paragraphGap = paragraphSpacing * emScale;
        float charGap = this.characterSpacing * emScale;
        int overflow = this.overflowMode;
        // The height cap applies only for overflow modes 1 and 3.
        float maxHeight = overflow != 1 && overflow != 3 ? Float.POSITIVE_INFINITY : runHeight;
        return new TextLayoutRequest(layoutRuns, wrapWidth, runWidth, alignment, lineGap, paragraphGap, charGap, maxHeight, overflow == 1);
    }

    /**
     * Returns 0 when the layout fits as it is, and null when it cannot fit. It returns negative
     * extra line spacing when the text only fits squeezed. Truncated layouts never fit, width
     * counts only without word wrapping, and there is a tolerance of 0.01.
     */
    public final Float checkFit(TextLayoutResult info, float fontSize, float availWidth, float availHeight) {
        if (!info.truncated && (wordWrapping || !(info.width > availWidth + 0.01F))) {
            float layoutHeight = info.height;
            if (layoutHeight <= availHeight + 0.01F) {
                return 0.0F;
            }
            float maxSpacing = this.lineSpacingMax;
            // Squeezing is tried only when lineSpacingMax is negative. With -20 at size 36 the
            // limit is -7.2 units; a height of 110 in a box of 100 over 3 lines needs -5, which is
            // allowed.
            if (!(maxSpacing >= 0.0F)) {
                int lines = info.lineCount;
                if (lines >= 2) {
                    lines--;
                    // Spreading the deficit over lineCount-1 gaps removes exactly the excess
                    // height.
                    float extra = (availHeight - layoutHeight) / lines;
                    if (extra >= maxSpacing * fontSize * 0.01F) {
                        return extra;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Copies the layout settings and gives this component its own margin object, then invalidates
     * the layout. Cached layouts and textures are not taken from the source.
     */
    @Override
    public final void copyFrom(Component other, ApiInfo ctx) {
        super.copyFrom(other, ctx);
        TextMeshProUGUI source = (TextMeshProUGUI) other;
        text = source.text;
        fontAsset = source.fontAsset;
        material = source.material;
        fontSize = source.fontSize;
        autoSize = source.autoSize;
        fontSizeMin = source.fontSizeMin;
        fontSizeMax = source.fontSizeMax;
        fontStyle = source.fontStyle;
        horizontalAlignment = source.horizontalAlignment;
        verticalAlignment = source.verticalAlignment;
        characterSpacing = source.characterSpacing;
        lineSpacing = source.lineSpacing;
        lineSpacingMax = source.lineSpacingMax;
        paragraphSpacing = source.paragraphSpacing;
        wordWrapping = source.wordWrapping;
        overflowMode = source.overflowMode;
        richText = source.richText;
        Padding sourceMargin = source.margin;
        this.margin = new Padding(sourceMargin.left, sourceMargin.top, sourceMargin.right, sourceMargin.bottom);
        layoutInvalid = true;
        layoutDirty = true;
    }

    /**
     * Reads the serialized fields, using the same defaults as the field initializers. References
     * that do not resolve to the expected type become null.
     */
    @Override
    public final void deserialize(Map data, MultiRoleAdapter ctx) {
        super.deserialize(data, ctx);
        text = JsonValues.getString(data.get("m_text"), "");
        Object fontRef = ctx.resolveReference(data.get("m_fontAsset"));
        fontAsset = fontRef instanceof TMP_FontAsset ? (TMP_FontAsset) fontRef : null;
        Object materialRef = ctx.resolveReference(data.get("m_sharedMaterial"));
        material = materialRef instanceof Material ? (Material) materialRef : null;
        color = JsonValues.getColor(data.get("m_fontColor"), new Color(1.0F, 1.0F, 1.0F, 1.0F));
        autoSize = JsonValues.getBoolean(data.get("m_enableAutoSizing"), false);
        fontSizeMin = JsonValues.getFloat(data.get("m_fontSizeMin"), 18.0F);
        this.fontSizeMax = JsonValues.getFloat(data.get("m_fontSizeMax"), 72.0F);
        fontSize = JsonValues.getFloat(data.get("m_fontSize"), 36.0F);
        fontStyle = JsonValues.getInt(0, data.get("m_fontStyle"));
        horizontalAlignment = JsonValues.getInt(1, data.get("m_HorizontalAlignment"));
        verticalAlignment = JsonValues.getInt(256, data.get("m_VerticalAlignment"));
        characterSpacing = JsonValues.getFloat(data.get("m_characterSpacing"), 0.0F);
        lineSpacing = JsonValues.getFloat(data.get("m_lineSpacing"), 0.0F);
        lineSpacingMax = JsonValues.getFloat(data.get("m_lineSpacingMax"), 0.0F);
        paragraphSpacing = JsonValues.getFloat(data.get("m_paragraphSpacing"), 0.0F);
        wordWrapping = JsonValues.getBoolean(data.get("m_enableWordWrapping"), true);
        overflowMode = JsonValues.getInt(0, data.get("m_overflowMode"));
        richText = JsonValues.getBoolean(data.get("m_isRichText"), true);
        margin = JsonValues.getPadding(data.get("m_margin"));
    }

    /**
     * Frees the GPU texture; applyRenderResult creates a new one on the next render.
     */
    @Override
    public final void onDisable() {
        Texture2D current = texture;
        if (current != null) {
            RenderState.deleteTexture(current);
        }
        texture = null;
    }

    /**
     * On deactivation it also frees the texture and forces a redraw for when the component is
     * registered again.
     */
    @Override
    public final void updateRegistration(boolean active) {
        if (!active) {
            Texture2D current = texture;
            if (current != null) {
                RenderState.deleteTexture(current);
            }
            texture = null;
            needsRedraw = true;
            layoutDirty = true;
        }
    }

    /**
     * Returns a copy so callers cannot change the stored color.
     */
    @Override
    public final Color getColor() {
        return color.copy();
    }

    /**
     * When the tint path is active and the tint tracked the base color, only the tint moves.
     * Otherwise an RGB change invalidates the layout because the color is part of the runs. A
     * change that touches only alpha never invalidates the layout.
     */
    @Override
    public final void setColor(Color newColor) {
        if (!CameraAccess.safeEquals(this.color, newColor)) {
            Color old = this.color;
            boolean sameRgb = old.r == newColor.r && old.g == newColor.g && old.b == newColor.b;
            Color copy = this.color = newColor.copy();
            if (overrideColor != null && colorMatchesBase) {
                overrideColor = copy.copy();
                return;
            }
            if (!sameRgb) {
                layoutInvalid = true;
                layoutDirty = true;
            }
        }
    }

    /**
     * Records the render state even for a null result, which clears hasTexture and leaves any old
     * texture in place. Bitmap size is converted to layout units; 300 px at scale 2 gives 150.
     */
    public final void applyRenderResult(RenderedText result, float scale) {
        needsRedraw = false;
        lastScale = scale;
        colorAlpha = color.a;
        hasTexture = result != null;
        if (result == null) {
            return;
        }
        int height = result.height;
        int width = result.width;
        byte bytesPerPixel = result.bytesPerPixel;
        isAlphaOnly = bytesPerPixel == 1;
        offsetX = result.offsetX;
        offsetY = result.offsetY;
        float resultScale = result.scale;
        sizeX = width / resultScale;
        sizeY = height / resultScale;
        Texture2D target = texture;
        // The texture is created once and reused for later renders, without mipmaps and with
        // bilinear filtering.
        if (target == null) {
            target = new Texture2D();
            target.mipMap = false;
            target.filterMode = FilterMode.Bilinear;
            target.callback = new ProductEvent(this, (byte) 18);
            texture = target;
        }
        target.pixelFormat = bytesPerPixel == 1 ? PixelFormat.Alpha8 : PixelFormat.RGBA32;
        target.width = width;
        target.height = height;
        GlContext gl = RenderState.gl;
        // Uploads width*height*bytesPerPixel bytes, then drops the texture's CPU pixel reference.
        RenderState.uploadBytes(target, result.pixels, width * height * bytesPerPixel);
        target.pixels = null;
    }
}
