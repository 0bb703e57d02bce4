/*
 * Holds a sprite's source texture, its Rect2 region, pixels-per-unit and padding in final fields
 * set once by the constructor, with no validation.
 */
package dranonor.engine;

import unnamed.Asset;
import unnamed.Padding;
import unnamed.Rect2;

//  Sprite - a rectangular region of a Texture2D

public final class Sprite extends Asset {
    public final Texture2D texture;
    public final Rect2 metadata;
    public final float pixelsPerUnit;
    public final Padding padding;

    public Sprite(Texture2D texture, Rect2 rect, float pixelsPerUnit, Padding padding) {
        this.texture = texture;
        this.metadata = rect;
        this.pixelsPerUnit = pixelsPerUnit;
        this.padding = padding;
    }
}
