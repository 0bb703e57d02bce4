/*
 * Drives one float property of a UI component from an animation curve in two steps: update samples
 * the curve at a time and stores the result in value, and apply writes that stored value to the
 * target. apply writes whatever the last update left, so update must run first for the current
 * time, and before any update it writes 0.
 */
package unnamed;

import dranonor.engine.CanvasGroup;
import dranonor.engine.Component;
import dranonor.engine.Graphic;
import dranonor.engine.Image;
import dranonor.engine.TextMeshProUGUI;

/**
 * A clip curve driving one float of a UI component. kind 0: CanvasGroup alpha, 1: Image fill
 * amount, 2: TextMeshProUGUI font size, 3: Graphic raycast target (on above 0.5).
 */
public final class ValueTrack extends Animation2 {
    public final Component target;
    public final AnimationTrack curve;
    public final byte kind;
    public float value;

    public ValueTrack(Component target, AnimationTrack curve, byte kind) {
        this.target = target;
        this.curve = curve;
        this.kind = kind;
    }

    @Override
    public void update(float time) {
        value = curve.evaluate(time);
    }

    @Override
    public void apply() {
        // Kind picks the cast, so a target of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                ((CanvasGroup) target).setAlpha(value);
                break;
            case 1:
                ((Image) target).setFillAmount(value);
                break;
            case 2: {
                TextMeshProUGUI text = (TextMeshProUGUI) target;
                // Only a changed size flags the text and the shared layoutDirty, so a curve
                // holding steady causes no relayout every frame.
                if (text.fontSize != value) {
                    text.fontSize = value;
                    text.layoutInvalid = true;
                    TextMeshProUGUI.layoutDirty = true;
                }
                break;
            }
            default:
                ((Graphic) target).raycastTarget = value > 0.5f;
                break;
        }
    }
}
