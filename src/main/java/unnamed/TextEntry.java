/*
 * Record of one text in the canvas layout pass: the text, whether it is drawn in world space, its
 * scale and a rendered result that has not been applied yet.
 */
package unnamed;

import dranonor.engine.TextMeshProUGUI;

/** A visible text in the batched layout pass of CanvasRenderer. */
public final class TextEntry {
    public final TextMeshProUGUI text;
    /** True for texts under a camera or world canvas (drawn with the camera matrix). */
    public final boolean worldSpace;
    /**
     * The only mutable fields are scale and pending; the text and its world-space flag are fixed
     * when the entry is created.
     */
    public float scale;
    /** The rendered text waiting to be applied. */
    public RenderedText pending;

    public TextEntry(TextMeshProUGUI text, boolean worldSpace) {
        this.text = text;
        this.worldSpace = worldSpace;
    }
}
