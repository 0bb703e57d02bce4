/*
 * A TwoArgFunction that writes the ScrollRegion field picked by kind, so one class serves as the
 * setter of every bound field. Each case casts value to the field's class, so a value of the wrong
 * class throws ClassCastException before the write.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.RectTransform;
import dranonor.game.ScrollRegion;

/**
 * Field setters of ScrollRegion's bound fields, chosen by kind (0 to 0xa, 0x16 to 0x1d).
 */
public final class FieldAssigner implements TwoArgFunction {
    public final byte kind;

    public FieldAssigner(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        ScrollRegion r = (ScrollRegion) target;
        switch (kind) {
            // Kinds 0xB to 0x15 have no case and, like 0x1D or any other unlisted kind, fall to
            // the default.
            case 0: r.maxScroll = (Float) value; break;
            case 1: r.pressedNibSkip = (Boolean) value; break;
            case 2: r.isClubhouseKey = (Boolean) value; break;
            case 3: r.dragStart = (Vector2) value; break;
            case 4: r.usesSkippers = (Boolean) value; break;
            case 5: r.nib = (GameObject) value; break;
            case 6: r.nibBgStrip = (RectTransform) value; break;
            case 7: r.skippersParent = (GameObject) value; break;
            case 8: r.dynamicRowsUpwards = (Integer) value; break;
            case 9: r.dynamicRowsDownwards = (Integer) value; break;
            case 0xA: r.dynamicNibsPerRow = (Integer) value; break;
            case 0x16: r.dynamicNibSpacing = (Float) value; break;
            case 0x17: r.scrollTransform = (RectTransform) value; break;
            case 0x18: r.dynamicNibPrefab = (GameObject) value; break;
            case 0x19: r.dynamicNibsOriginX = (Float) value; break;
            case 0x1a: r.dynamicNibsOriginY = (Float) value; break;
            case 0x1b: r.dynamicNibsMinY = (Float) value; break;
            case 0x1c: r.dynamicNibsMaxY = (Float) value; break;
            // An unexpected kind therefore writes instantiatedDynamicNibs instead of failing.
            default: r.instantiatedDynamicNibs = (ModCountArrayList) value; break;
        }
        // Returns Unit because callers expect a result even from a setter.
        return Unit.INSTANCE;
    }
}
