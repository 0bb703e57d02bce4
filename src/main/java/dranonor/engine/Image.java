/*
 * Builds the vertex data for a sprite-backed UI graphic. populateMesh reads the rect transform's
 * pivot offset and size, the sprite's texture rectangle and borders, and the texture's dimensions.
 * From these it emits one of five layouts into the MeshBuffer: a single quad, a nine-part bordered
 * grid, repeated tiles, a horizontal or vertical partial fill, or an angular triangle fan. The
 * four static coordinate arrays are shared by every instance and only hold meaningful values
 * during one bordered layout. copyFrom and deserialize fill the same settings fields that
 * populateMesh reads.
 */
package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.CanvasUtils;
import unnamed.Color;
import unnamed.JsonValues;
import unnamed.MathUtils;
import unnamed.MeshBuffer;
import unnamed.MultiRoleAdapter;
import unnamed.Padding;
import unnamed.Rect2;
import unnamed.Vector2;

public final class Image extends Graphic {

    /**
     * Scratch edge lists for the bordered layout in populateMesh: each holds outer, inner, inner
     * and outer edges along one axis and is rewritten on every such call.
     */
    public static final float[] xCoords = new float[4];
    public static final float[] yCoords = new float[4];
    public static final float[] uCoords = new float[4];
    public static final float[] vCoords = new float[4];

    public Sprite sprite;
    /**
     * Selects the populateMesh branch: 1 is the nine-part bordered grid, 2 is tiling, 3 is partial
     * fill, and any other value draws one quad.
     */
    public int fillType;
    public boolean preserveAspect;
    public boolean fillCenter = true;
    /**
     * Read only when fillType is 3: 0 fills horizontally, 1 vertically, and any other value
     * (including the default 4) uses the angular fan.
     */
    public int fillMethod = 4;
    /**
     * Fraction of the area drawn when fillType is 3; setFillAmount clamps it to [0, 1], but
     * copyFrom and deserialize assign it unclamped.
     */
    public float fillAmount = 1f;
    public boolean fillClockwise = true;
    /**
     * For horizontal and vertical fills, 0 anchors at the low edge and any other value at the high
     * edge; for the fan, 0 to 2 pick starting angles and any other value starts at pi.
     */
    public int fillOrigin;
    public float pixelsPerUnitMultiplier = 1f;

    public final void setSprite(Sprite value) {
        if (sprite != value) {
            sprite = value;
        }
    }

    /**
     * Out-of-range values are clamped before storing, e.g. 1.5 becomes 1 and -0.2 becomes 0.
     */
    public final void setFillAmount(float amount) {
        if (amount < 0f) {
            amount = 0f;
        } else if (amount > 1f) {
            amount = 1f;
        }
        if (fillAmount == amount) return;
        fillAmount = amount;
    }

    @Override
    public final Texture getMainTexture() {
        Sprite s = sprite;
        return s != null ? s.texture : null;
    }

    @Override
    public final void populateMesh(MeshBuffer vh) {
        RectTransform t = getRectTransform();
        if (t == null) return;
        t.recalculate();
        float xPivotOffs = t.pivotOffsetX;
        t.recalculate();
        float yPivotOffs = t.pivotOffsetY;
        t.recalculate();
        float w = t.width;
        t.recalculate();
        float h = t.height;
        Color col = color;
        Sprite src = sprite;

        float rw, rh, spriteX = 0f, spriteY = 0f, spriteW = 0f, spriteH = 0f;
        float left = 0f, right = 0f, top = 0f, bottom = 0f;

        // With no sprite, the whole rect is drawn as one quad with full 0..1 UVs in the graphic's
        // color.
        if (src == null) {
            vh.addQuad(xPivotOffs, yPivotOffs, xPivotOffs + w, yPivotOffs + h,
                0f, 0f, 1f, 1f,
                col.red, col.green, col.blue, col.alpha);
            return;
        }

        float pixelsPerUnit = src.pixelsPerUnit;
        Padding border = src.padding;
        top = border.top;
        right = border.right;
        bottom = border.bottom;
        left = border.left;
        Texture2D texture = src.texture;

        Rect2 _rect = src.metadata;
        spriteY = _rect.y;
        spriteX = _rect.x;
        spriteH = _rect.height;
        spriteW = _rect.width;

        // Texture width and height are floored at 1 so the UV divisions below never divide by
        // zero.
        texture.loadIfEmpty();
        rw = texture.width;
        if (rw < 1f) rw = 1f;
        texture.loadIfEmpty();
        rh = texture.height;
        if (rh < 1f) rh = 1f;

        // u, v, s and t2 form the sprite's normalized UV rectangle, e.g. a sprite 64 wide at x=64
        // in a 256-wide texture gives u=0.25 and s=0.5.
        float u = spriteX / rw;
        float v = spriteY / rh;
        float s = (spriteX + spriteW) / rw;
        float t2 = (spriteY + spriteH) / rh;

        // A border layout requested with all four borders at zero falls through to the single-quad
        // branch.
        int ft = fillType;
        if (ft == 1 && left == 0f && bottom == 0f && right == 0f && top == 0f) {
            ft = 0;
        }

        switch (ft) {
            case 1: {
                // The reference density defaults to 100 when no canvas is found; m converts sprite
                // pixels to rect units, e.g. a 200 ppu sprite on a 100 ppu canvas with multiplier
                // 1 gives m=2, so a 20 px border spans 10 units.
                float ppu = 100f;
                Canvas canvas = CanvasUtils.findCanvas(getGameObject());
                if (canvas != null) ppu = canvas.getReferencePixelsPerUnit();
                float m = pixelsPerUnit / ppu * pixelsPerUnitMultiplier;
                float bL = left / m, bB = bottom / m, bR = right / m, bT = top / m;
                float wS = w, hS = h;
                // Opposite borders that exceed the rect shrink proportionally, e.g. 30+30 in width
                // 40 scale by 40/60 to 20+20, leaving a zero-width middle column.
                if (bL + bR > wS && bL + bR > 0f) { float sc = wS / (bL + bR); bL *= sc; bR *= sc; }
                if (bB + bT > hS && bB + bT > 0f) { float sc = hS / (bB + bT); bB *= sc; bT *= sc; }
                xCoords[0] = xPivotOffs; xCoords[1] = xPivotOffs + bL; xCoords[2] = xPivotOffs + w - bR; xCoords[3] = xPivotOffs + w;
                yCoords[0] = yPivotOffs; yCoords[1] = yPivotOffs + bB; yCoords[2] = yPivotOffs + h - bT; yCoords[3] = yPivotOffs + h;
                // UV edges use the unscaled pixel borders, so the border texels always map onto
                // the scaled border geometry.
                uCoords[0] = u; uCoords[1] = (spriteX + left) / rw; uCoords[2] = (spriteX + spriteW - right) / rw; uCoords[3] = s;
                vCoords[0] = v; vCoords[1] = (spriteY + bottom) / rh; vCoords[2] = (spriteY + spriteH - top) / rh; vCoords[3] = t2;
                // Emits a 3x3 grid of quads, with i as the column and j as the row; the centre
                // cell (1,1) is skipped when fillCenter is false.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        if (!fillCenter && i==1 && j==1) continue;
                        vh.addQuad(xCoords[i], yCoords[j], xCoords[i+1], yCoords[j+1],
                            uCoords[i], vCoords[j], uCoords[i+1], vCoords[j+1],
                            col.red, col.green, col.blue, col.alpha);
                    }
                }
                return;
            }
            case 2: {
                float ppu = 100f;
                Canvas canvas = CanvasUtils.findCanvas(getGameObject());
                if (canvas != null) ppu = canvas.getReferencePixelsPerUnit();
                float m = pixelsPerUnit / ppu * pixelsPerUnitMultiplier;
                float tileW = spriteW / m;
                float tileH = spriteH / m;
                // A tile size of zero or less would never advance the loops, so nothing is drawn.
                if (tileW <= 0f || tileH <= 0f) return;
                // at most 4096 tiles are emitted in total
                int tileCount = 0;
                // Tiles run row by row from the low corner, and the last tile in each row and
                // column is clipped to the rect edge.
                for (float y = yPivotOffs; y < yPivotOffs + h && tileCount < 4096; ) {
                    float yMax = Math.min(y + tileH, yPivotOffs + h);
                    for (float xt = xPivotOffs; xt < xPivotOffs + w && tileCount < 4096; ) {
                        float xMax = Math.min(xt + tileW, xPivotOffs + w);
                        // For a clipped tile, the far UV comes from MathUtils.interpolate using
                        // the visible fraction of the tile, (xMax - xt) / tileW.
                        vh.addQuad(xt, y, xMax, yMax,
                            u, v,
                            MathUtils.interpolate(s, u, (xMax - xt) / tileW, u),
                            MathUtils.interpolate(t2, v, (yMax - y) / tileH, v),
                            col.red, col.green, col.blue, col.alpha);
                        tileCount++;
                        xt = xMax;
                    }
                    y = yMax;
                }
                return;
            }
            case 3: {
                float a = fillAmount;
                // A fill amount of zero or less draws nothing.
                if (a <= 0f) return;
                int method = fillMethod;
                int origin = fillOrigin;
                if (method == 0) {
                    // Width and U span both shrink by a, e.g. a=0.25 on width 80 draws 20 units
                    // showing a quarter of the sprite's U range.
                    float fw = w * a;
                    float du = (s - u) * a;
                    if (origin == 0)
                        vh.addQuad(xPivotOffs, yPivotOffs, xPivotOffs + fw, yPivotOffs + h,
                            u, v, u + du, t2, col.red, col.green, col.blue, col.alpha);
                    else
                        vh.addQuad(xPivotOffs + w - fw, yPivotOffs, xPivotOffs + w, yPivotOffs + h,
                            s - du, v, s, t2, col.red, col.green, col.blue, col.alpha);
                    return;
                } else if (method == 1) {
                    float fh = h * a;
                    float dv = (t2 - v) * a;
                    if (origin == 0)
                        vh.addQuad(xPivotOffs, yPivotOffs, xPivotOffs + w, yPivotOffs + fh,
                            u, v, s, v + dv, col.red, col.green, col.blue, col.alpha);
                    else
                        vh.addQuad(xPivotOffs, yPivotOffs + h - fh, xPivotOffs + w, yPivotOffs + h,
                            u, t2 - dv, s, t2, col.red, col.green, col.blue, col.alpha);
                    return;
                } else {
                    // The fan is centred on the rect, starts at the angle set by fillOrigin and
                    // sweeps 2*pi*a; fillClockwise makes it sweep in the negative direction.
                    float centerX = xPivotOffs + w * 0.5f;
                    float centerY = yPivotOffs + h * 0.5f;
                    float rad = 0f;
                    switch (origin) {
                        case 0: rad = -(float)Math.PI/2f; break;
                        case 1: rad = 0f; break;
                        case 2: rad = (float)Math.PI/2f; break;
                        default: rad = (float)Math.PI; break;
                    }
                    float dir = fillClockwise ? -1f : 1f;
                    float totalAngle = (float)Math.PI * 2f * a;
                    int segments = 64;
                    // The segment count scales with the fill and is never below 2, e.g. a=0.5
                    // gives 33 segments and a=0.01 gives 2.
                    int segmentsNeeded = Math.max(2, (int)(segments * a) + 1);
                    float uc = (u + s) * 0.5f;
                    float vc = (v + t2) * 0.5f;
                    // The centre vertex takes the middle of the sprite's UV rect, and its index
                    // anchors every triangle in the fan.
                    int centerIndex = vh.addVertex(centerX, centerY, col.red, col.green, col.blue, col.alpha, uc, vc, 0f, 0f, 0f);
                    int lastIndex = -1;
                    // Adds segmentsNeeded+1 edge vertices; every vertex after the first closes a
                    // triangle with the centre and the previous edge vertex.
                    for (int i2 = 0; i2 <= segmentsNeeded; i2++) {
                        float d = dir * totalAngle * i2 / segmentsNeeded + rad;
                        float px = (float)Math.cos(d);
                        float py = (float)Math.sin(d);
                        // Dividing by the larger of |cos| and |sin| pushes the circle point out
                        // onto the square's edge, so the fan reaches the rect corners, e.g. at 45
                        // degrees both become 1.
                        float norm = 1f / Math.max(Math.abs(px), Math.abs(py));
                        px *= norm; py *= norm;
                        // Positions use half the rect size and UVs use half the sprite's UV span,
                        // so each edge vertex samples the texel under it.
                        float vx = px * w * 0.5f;
                        float vy = py * h * 0.5f;
                        float uvx = (s - u) * px * 0.5f;
                        float uvy = (t2 - v) * py * 0.5f;
                        int idx = vh.addVertex(centerX + vx, centerY + vy,
                            col.red, col.green, col.blue, col.alpha,
                            uc + uvx, vc + uvy, 0f, 0f, 0f);
                        if (lastIndex >= 0) vh.addTriangle(centerIndex, lastIndex, idx);
                        lastIndex = idx;
                    }
                    return;
                }
            }
            default: {
                float xMax = xPivotOffs + w;
                float yMax = yPivotOffs + h;
                // Shrinks one axis to the sprite's aspect and places the slack by the pivot, e.g.
                // a 200x100 sprite in a 100x100 rect gets height 50, and pivot y 0.5 shifts it up
                // by 25.
                if (preserveAspect && spriteW > 0f && spriteH > 0f) {
                    float aspect = spriteW / spriteH;
                    Vector2 p = t.pivot;
                    if (aspect > w / h) {
                        float nh = 1f / aspect * w;
                        yPivotOffs += (h - nh) * p.y;
                        yMax = yPivotOffs + nh;
                    } else {
                        float nw = h * aspect;
                        xPivotOffs += (w - nw) * p.x;
                        xMax = xPivotOffs + nw;
                    }
                }
                vh.addQuad(xPivotOffs, yPivotOffs, xMax, yMax,
                    u, v, s, t2,
                    col.red, col.green, col.blue, col.alpha);
            }
        }
    }

    @Override
    public final void copyFrom(Component src, ApiInfo api) {
        super.copyFrom(src, api);
        // src must be an Image or the cast throws ClassCastException; the sprite is shared by
        // reference.
        Image from = (Image) src;
        sprite = from.sprite;
        fillType = from.fillType;
        preserveAspect = from.preserveAspect;
        fillCenter = from.fillCenter;
        fillMethod = from.fillMethod;
        fillAmount = from.fillAmount;
        fillClockwise = from.fillClockwise;
        fillOrigin = from.fillOrigin;
        pixelsPerUnitMultiplier = from.pixelsPerUnitMultiplier;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public final void deserialize(Map map, MultiRoleAdapter adapter) {
        super.deserialize(map, adapter);
        Object o;
        Object raw;
        // A reference that does not resolve to a Sprite leaves sprite null; missing settings fall
        // back to the same defaults as the field initializers.
        if ((raw = adapter.resolveReference(map.get("m_Sprite"))) instanceof Sprite) o = (Sprite)raw;
        else o = null;
        sprite = (Sprite)o;
        fillType = JsonValues.toInt(0, map.get("m_Type"));
        preserveAspect = JsonValues.toBoolean(map.get("m_PreserveAspect"), false);
        fillCenter = JsonValues.toBoolean(map.get("m_FillCenter"), true);
        fillMethod = JsonValues.toInt(4, map.get("m_FillMethod"));
        fillAmount = JsonValues.toFloat(map.get("m_FillAmount"), 1f);
        fillClockwise = JsonValues.toBoolean(map.get("m_FillClockwise"), true);
        fillOrigin = JsonValues.toInt(0, map.get("m_FillOrigin"));
        pixelsPerUnitMultiplier = JsonValues.toFloat(map.get("m_PixelsPerUnitMultiplier"), 1f);
    }
}
