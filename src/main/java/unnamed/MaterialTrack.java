/*
 * Animates one material property from a curve. update samples the curve at a time into value, and
 * apply writes that value into the target material, so update must run first for apply to write
 * the current value. If the name ends in a single letter from r g b a x y z w, that letter selects
 * a color channel; otherwise the whole name is a float property.
 */
package unnamed;

import dranonor.engine.Graphic;
import dranonor.engine.Material;
import dranonor.engine.Renderer;

/**
 * A clip curve driving a material property ("material._Color.a" gives property "_Color",
 * channel "a"; "material._Cutoff" a float). A Renderer's own material instance is changed;
 * without a Renderer, the Graphic's material.
 */
public final class MaterialTrack extends Animation2 {
    public final Renderer renderer;
    public final Graphic graphic;
    public final AnimationTrack curve;
    public final String property;
    public final String channel;
    public float value;

    public MaterialTrack(Renderer renderer, Graphic graphic, AnimationTrack curve, String suffix, String materialProperty) {
        this.renderer = renderer;
        this.graphic = graphic;
        this.curve = curve;
        int dot = materialProperty.lastIndexOf('.');
        // With no dot the last part is empty, so the whole name becomes a float property; suffix
        // is never read.
        String last = dot >= 0 ? materialProperty.substring(dot + 1) : "";
        if (last.length() == 1 && "rgbaxyzw".contains(last)) {
            this.property = materialProperty.substring(0, dot);
            this.channel = last;
        } else {
            this.property = materialProperty;
            this.channel = "";
        }
    }

    @Override
    public void update(float time) {
        value = curve.evaluate(time);
    }

    @Override
    public void apply() {
        // A renderer takes precedence over the graphic, and with neither one, apply does nothing.
        Material material = renderer != null ? renderer.getMaterialInstance() : graphic != null ? graphic.material : null;
        if (material == null) {
            return;
        }
        if (channel.length() == 0) {
            material.floats.put(property, value);
            return;
        }
        Object existing = material.colors.get(property);
        // A missing color starts from opaque white, so setting only a on a new property gives (1,
        // 1, 1, value).
        Color c = existing instanceof Color ? (Color) existing : new Color(1f, 1f, 1f, 1f);
        float r = c.r, g = c.g, b = c.b, a = c.a;
        switch (channel) {
            case "r":
            case "x":
                r = value;
                break;
            case "g":
            case "y":
                g = value;
                break;
            case "b":
            case "z":
                b = value;
                break;
            default:
                a = value;
                break;
        }
        // A new Color is stored back instead of the existing one being edited.
        c = new Color(r, g, b, a);
        material.colors.put(property, c);
    }
}
