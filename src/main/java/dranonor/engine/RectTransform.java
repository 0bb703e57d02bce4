/*
 * Computes a 2D layout rectangle's width, height, pivot offset and local position from its
 * anchors, size delta, pivot and the parent rect, and caches the results until dirty2 is set
 * again. Setters compare before writing and call markDirty only on a real change, and every x or y
 * position read calls recalculate first. recalculate brings a RectTransform parent up to date
 * before itself, and adds this rect to GameLoop.errorSet whenever its size changes. Position
 * writes are turned back into anchoredPosition rather than stored directly.
 */
package dranonor.engine;

import unnamed.ApiInfo;
import unnamed.GameLoop;
import unnamed.TaggedHolder;
import unnamed.Vector2;
import unnamed.Vector3;

//  RectTransform - 2D layout rectangle component

public final class RectTransform extends Transform {
    public Vector2 anchorMin;
    public Vector2 anchorMax;
    public Vector2 anchoredPosition;
    public Vector2 sizeDelta;
    public Vector2 pivot;
    /**
     * When non-null, this fixes width and height and bypasses anchors and parent, and the position
     * becomes anchoredPosition itself.
     */
    public Vector2 explicitSize;

    /**
     * Cached outputs of recalculate; children read width, height and the pivot offsets directly
     * after calling recalculate on this rect.
     */
    public float posX;
    public float posY;
    public float z;

    public float width;
    public float height;
    public float pivotOffsetX;
    public float pivotOffsetY;

    public boolean dirty2;
    /**
     * Starting as NaN makes the first size comparison always unequal, since NaN equals nothing, so
     * the first recalculate always registers the rect.
     */
    public float lastWidth;
    public float lastHeight;

    public RectTransform() {
        this.anchorMin = new Vector2(0.5f, 0.5f);
        this.anchorMax = new Vector2(0.5f, 0.5f);
        this.anchoredPosition = new Vector2();
        // With a parent whose pivot is 0.5, these defaults give a 100 by 100 rect at the parent's
        // center: posX = -0.5*pw + 0.5*pw + 0 = 0.
        this.sizeDelta = new Vector2(100, 100);
        this.pivot = new Vector2(0.5f, 0.5f);
        this.explicitSize = null;
        this.dirty2 = true;
        this.lastWidth = Float.NaN;
        this.lastHeight = Float.NaN;
    }

    @Override
    public final void onTransformChanged() { dirty2 = true; }

    public final void setVector(Vector2 field, float x, float y) {
        // Writes into the given vector in place and marks dirty only when a component actually
        // changes.
        if (field.x != x || field.y != y) { field.x = x; field.y = y; markDirty(); }
    }

    public final void recalculate() {
        // The early return makes repeated getter calls cheap once the cache is current.
        if (!dirty2) return;
        dirty2 = false;

        float w, h, pox, poy;
        if (explicitSize != null) {
            w = this.width = explicitSize.x;
            h = this.height = explicitSize.y;
            // The pivot offset is the minimum corner relative to the pivot, e.g. width 200 with
            // pivot.x 0.25 gives -50.
            pox = -(pivot.x * w);
            poy = -(pivot.y * h);
            this.pivotOffsetX = pox;
            this.pivotOffsetY = poy;
            this.posX = anchoredPosition.x;
            this.posY = anchoredPosition.y;
        } else {
            float pw = 0, ph = 0, ppox = 0, ppoy = 0;
            Transform parent = this.parent;
            RectTransform prt = (parent instanceof RectTransform) ? (RectTransform) parent : null;
            // Without a RectTransform parent all four parent values stay 0, so both anchors
            // collapse to the local origin and width is just sizeDelta.
            if (prt != null) { prt.recalculate(); pw = prt.width; ph = prt.height; ppox = prt.pivotOffsetX; ppoy = prt.pivotOffsetY; }

            // Anchor edges in the parent's local space: the parent's minimum corner plus the
            // anchor fraction of its size.
            float ax0 = ppox + anchorMin.x * pw;
            float ay0 = ppoy + anchorMin.y * ph;
            float ax1 = ppox + anchorMax.x * pw;
            float ay1 = ppoy + anchorMax.y * ph;

            // Example: a parent 400 wide with pivot 0.5 has ppox -200; anchors 0 and 1 give ax0
            // -200 and ax1 200, so sizeDelta.x -20 yields width 380.
            w = this.width = (ax1 - ax0) + sizeDelta.x;
            h = this.height = (ay1 - ay0) + sizeDelta.y;
            pox = -(pivot.x * w);
            poy = -(pivot.y * h);
            this.pivotOffsetX = pox;
            this.pivotOffsetY = poy;

            // Continuing the example with pivot 0.5 and anchoredPosition.x 10: posX = -200 +
            // 400*0.5 + 10 = 10.
            this.posX = ax0 + (ax1 - ax0) * pivot.x + anchoredPosition.x;
            this.posY = ay0 + (ay1 - ay0) * pivot.y + anchoredPosition.y;
        }

        if (w != lastWidth || h != lastHeight) {
            lastWidth = w;
            lastHeight = h;
            GameLoop.errorSet.add(this);
        }
    }

    /** Another name for recalculate. */
    public final void refreshLocalPosition() { recalculate(); }

    /** Another name for recalculate. */
    public final void updateRect() { recalculate(); }

    @Override
    public final float getLocalPositionX() { recalculate(); return posX; }

    @Override
    public final float getLocalPositionY() { recalculate(); return posY; }

    @Override
    public final float getLocalPositionZ() { return z; }

    @Override
    public final Vector3 getLocalPosition() { recalculate(); return new Vector3(posX, posY, z); }

    @Override
    public final void setLocalPosition(Vector3 v) {
        recalculate();
        if (v.x != posX || v.y != posY || v.z != z) {
            // Shifting anchoredPosition by the gap between the requested and the computed position
            // makes the next recalculate produce exactly v.x and v.y, because position depends on
            // anchoredPosition with a coefficient of 1.
            this.anchoredPosition = new Vector2(v.x - posX + anchoredPosition.x, v.y - posY + anchoredPosition.y);
            this.z = v.z;
            markDirty();
        }
    }

    @Override
    public final void setLocalPosition(float x, float y, float z) {
        recalculate();
        if (x != posX || y != posY || z != this.z) {
            this.anchoredPosition.x += x - posX;
            this.anchoredPosition.y += y - posY;
            this.z = z;
            markDirty();
        }
    }

    @Override
    public final void setFromTransform(TaggedHolder m) {
        recalculate();
        // The matrix is built from the computed position, not from anchoredPosition.
        m.setFromQuaternion(posX, posY, z, localRotation, localScale);
    }

    /**
     * Both corners use only anchoredPosition, sizeDelta and pivot, so they are relative to the
     * anchor point and match the rect's extent only when anchorMin equals anchorMax.
     */
    public final Vector2 getMaxCorner() { return new Vector2(anchoredPosition.x + sizeDelta.x * (1 - pivot.x), anchoredPosition.y + sizeDelta.y * (1 - pivot.y)); }
    public final Vector2 getMinCorner() { return new Vector2(anchoredPosition.x - sizeDelta.x * pivot.x, anchoredPosition.y - sizeDelta.y * pivot.y); }

    public final Vector2 getPivot() { return pivot.copy(); }

    public final void setPivot(Vector2 v) {
        if (pivot.x != v.x || pivot.y != v.y) { pivot = v.copy(); markDirty(); }
    }

    /** The computed local position (x, y) as a 2D offset; setting it moves the rect. */
    public final Vector2 getOffset() { recalculate(); return new Vector2(posX, posY); }

    public final void setOffset(Vector2 v) { setLocalPosition(v.x, v.y, z); }

    public final Vector3 getScale() { return localScale.copy(); }

    public final void setSizeDelta(Vector2 v) {
        if (sizeDelta.x != v.x || sizeDelta.y != v.y) { sizeDelta = v.copy(); markDirty(); }
    }

    public final void resizeFromCorner(Vector2 corner) {
        Vector2 diff = corner.minus(getMinCorner());
        sizeDelta = sizeDelta.minus(diff);
        // Moving the minimum corner shrinks sizeDelta by diff and shifts anchoredPosition by
        // diff*(1-pivot), which keeps the maximum corner fixed; e.g. pivot 0.5, sizeDelta 100,
        // diff 10 gives sizeDelta 90 and anchoredPosition +5.
        anchoredPosition = new Vector2(anchoredPosition.x + diff.x * (1 - pivot.x), anchoredPosition.y + diff.y * (1 - pivot.y));
        markDirty();
    }

    public final void setAnchoredPosition(Vector2 v) {
        if (anchoredPosition.x != v.x || anchoredPosition.y != v.y) { anchoredPosition = v.copy(); markDirty(); }
    }

    @Override
    public final void copyFrom(Component other, ApiInfo assets) {
        super.copyFrom(other, assets);
        RectTransform src = (RectTransform) other;
        this.anchorMin = src.anchorMin.copy();
        this.anchorMax = src.anchorMax.copy();
        this.anchoredPosition = src.anchoredPosition.copy();
        this.sizeDelta = src.sizeDelta.copy();
        this.pivot = src.pivot.copy();
        // Only the inputs and z are copied; explicitSize and the cached outputs are not assigned
        // here.
        this.z = src.z;
    }
}
