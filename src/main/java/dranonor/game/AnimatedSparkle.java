/*
 * Each update of an active sparkle reads the shared frame arrays from the AnimatedSparkleControl
 * singleton and picks the normal or special-ability set. It advances frameIndex once every three
 * updates and puts that frame's sprite on its image. frameIndex is the only animation state:
 * phase, startFrame and frameOffset all read and write it, so setting any of them shifts where the
 * cycle stands. The propertyDescriptors table binds the scene field "img" to image.
 */
package dranonor.game;

import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.FieldDescriptor;
import unnamed.FieldInfo;

/**
 * A sparkle that plays the frames of AnimatedSparkleControl (normal or special-ability set) on
 * its image while active, starting at frameIndex (its phase), one frame every few updates.
 */
public class AnimatedSparkle extends MonoBehaviour {
    public static final FieldDescriptor[] properties = new FieldDescriptor[0];
    /**
     * Binds the serialized field "img" to the image field; getFieldBindings hands this table to
     * the engine.
     */
    public static final FieldInfo[] propertyDescriptors = {
        new FieldInfo("img", new unnamed.ComponentTypeRef(unnamed.ClassRefs.of(Image.class)), o -> ((AnimatedSparkle) o).image, new unnamed.FieldSetter7((byte) 3), (byte) 2)
    };

    /** Updates per frame of the animation. */
    private static final int UPDATES_PER_FRAME = 3;

    public Image image;
    public int frameIndex;
    public boolean active = true;
    public animation_type animationType = animation_type.normal;
    public Sprite sprite;
    public float minScale = 1f;
    public float maxScale = 1f;
    private int updates;

    public enum animation_type {
        normal(0),
        special_ability(1);

        public static final List<Object> entries = Collections.unmodifiableList(Arrays.asList((Object[]) values()));

        public final int value;

        animation_type(int value) {
            this.value = value;
        }
    }

    /** The frame the animation is at (Kotlin: phase). */
    public final int getPhase() {
        return frameIndex;
    }

    public final void setPhase(int phase) {
        frameIndex = phase;
    }

    public final int getStartFrame() { return frameIndex; }

    public final void setStartFrame(int frame) { frameIndex = frame; }

    public final int getFrameOffset() {
        return frameIndex;
    }

    public final void setFrameOffset(int offset) {
        frameIndex = offset;
    }

    /** The image the frames are drawn on. */
    public final Image getGraphic() {
        return image;
    }

    @Override
    public FieldInfo[] getFieldBindings() {
        return propertyDescriptors;
    }

    @Override
    public void onUpdate() {
        AnimatedSparkleControl control = AnimatedSparkleControl.instance;
        // Returns without changes while inactive or before the image or control exist, so
        // frameIndex holds still and resumes from the same frame later.
        if (!active || image == null || control == null) {
            return;
        }
        Sprite[] frames = animationType == animation_type.special_ability ? control.specialFrames : control.frames;
        if (frames == null || frames.length == 0) {
            return;
        }
        // With 3 updates per frame and 8 frames, one full cycle takes 24 updates.
        if (++updates >= UPDATES_PER_FRAME) {
            updates = 0;
            frameIndex = (frameIndex + 1) % frames.length;
        }
        // floorMod keeps a negative or oversized phase in range: frameIndex -1 with 8 frames shows
        // frame 7.
        sprite = frames[Math.floorMod(frameIndex, frames.length)];
        image.setSprite(sprite);
    }
}
