/*
 * Shows, on one Image, the sprite for the latest keyframe reached at a given time. Sprites are
 * loaded one keyframe at a time on first use and kept in arrays whose indexes match those of
 * timeline.spriteNames.
 */
package unnamed;

import dranonor.engine.Image;
import dranonor.engine.Sprite;

public final class SpriteAnimator extends Animation2 {

    public final Image image;
    public final FloatCurveBinding timeline;
    public final Sprite[] sprites;
    /**
     * loaded[i] marks that index i was already tried, so a failed load, cached as null, is not
     * repeated.
     */
    public final boolean[] loaded;

    public SpriteAnimator(Image image, FloatCurveBinding timeline) {
        this.image = image;
        this.timeline = timeline;
        this.sprites = new Sprite[timeline.spriteNames.length];
        this.loaded = new boolean[timeline.spriteNames.length];
    }

    @Override
    public final void update(float delta) {
        FloatCurveBinding timeline = this.timeline;
        float[] keyframes = timeline.times;

        Image image = this.image;
        if (image == null) {
            return;
        }

        int keyframeIndex = -1;
        // The loop keeps the highest index whose time is at or before delta. With times {0, 0.5,
        // 1.0} and delta 0.7 it ends at index 1. The indexes of times are also used in sprites, so
        // times must be no longer than spriteNames.
        for (int i = 0, keyframesLength = keyframes.length; i < keyframesLength; i++) {
            float keyframe = keyframes[i];
            if (keyframe <= delta) {
                keyframeIndex = i;
            }
        }
        if (keyframeIndex < 0) {
            // Before the first keyframe nothing is changed, so the image keeps its current sprite.
            return;
        }

        if (!loaded[keyframeIndex]) {
            // The index is marked before the load, so a result that is not a Sprite, or a null
            // name, leaves null cached for that index.
            loaded[keyframeIndex] = true;
            Sprite sprite;
            String assetName = timeline.spriteNames[keyframeIndex];
            if (assetName != null) {
                Object subAsset = AssetLoader.loadSubAsset(assetName);
                if (subAsset instanceof Sprite) {
                    sprite = (Sprite) subAsset;
                } else {
                    sprite = null;
                }
            } else {
                sprite = null;
            }
            sprites[keyframeIndex] = sprite;
        }
        // The cached entry is applied on every update, which may set a null sprite on the image.
        image.setSprite(sprites[keyframeIndex]);
    }
}
