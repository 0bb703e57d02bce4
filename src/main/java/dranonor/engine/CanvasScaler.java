package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.JsonValues;
import unnamed.MultiRoleAdapter;
import unnamed.Vector2;

/**
 * Holds the settings for scaling UI content authored at a reference
 * resolution.
 */
public final class CanvasScaler extends Behaviour {
    public int screen_match_mode;
    public int ui_scale_mode;

    public float match_width_or_height;
    public float scale_factor;
    /**
     * Read by Canvas.getReferencePixelsPerUnit.
     */
    public float reference_pixel_per_unit;
    public Vector2 reference_resolution;

    /**
     * Defaults to an 800×600 reference resolution, a scale factor of 1
     * and 100 pixels per unit.
     */
    public CanvasScaler() {
        // These defaults equal the deserialize fallbacks, so an empty map leaves a fresh scaler
        // unchanged.
        ui_scale_mode = 0;
        reference_resolution = new Vector2(800.0f, 600.0f);
        match_width_or_height = 0;
        scale_factor = 1.0f;
        reference_pixel_per_unit = 100.0f;
    }

    /**
     * Inherits the numeric configuration from another scaler.
     * <p>The reference resolution is copied into a fresh {@link Vector2}.</p>
     */
    @Override
    public void copyFrom(Component source_of_copy, ApiInfo copy_context) {
        super.copyFrom(source_of_copy, copy_context);

        CanvasScaler original = ((CanvasScaler) source_of_copy);

        ui_scale_mode = original.ui_scale_mode;
        // Copied, so the two scalers do not share one Vector2.
        reference_resolution = original.reference_resolution.copy();

        screen_match_mode = original.screen_match_mode;
        match_width_or_height = original.match_width_or_height;
        scale_factor = original.scale_factor;
        reference_pixel_per_unit = original.reference_pixel_per_unit;
    }

    /**
     * Reads the json canvas-scaler block; the current reference resolution
     * is the fallback when none is given.
     */
    @Override
    public void deserialize(Map m, MultiRoleAdapter copy_context) {
        // The parent reads m_Enabled, where only a numeric 0 disables.
        super.deserialize(m, copy_context);

        ui_scale_mode = JsonValues.nToInt(0, m.get("m_UiScaleMode"));
        // The current value is the fallback, so a missing key keeps 800×600 on a fresh scaler, or
        // whatever an earlier copy set.
        reference_resolution = JsonValues.nToVector2(m.get("m_ReferenceResolution"), reference_resolution);

        screen_match_mode = JsonValues.nToInt(0, m.get("m_ScreenMatchMode"));
        match_width_or_height = JsonValues.nToFloat(m.get("m_MatchWidthOrHeight"), 0f);
        scale_factor = JsonValues.nToFloat(m.get("m_ScaleFactor"), 1.0f);
        reference_pixel_per_unit = JsonValues.nToFloat(m.get("m_ReferencePixelsPerUnit"), 100f);
    }
}
