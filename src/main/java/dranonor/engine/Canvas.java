package dranonor.engine;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.JsonValues;
import unnamed.MultiRoleAdapter;

/**
 * Marks a game object as the root of a UI surface.
 */
public final class Canvas extends Behaviour {
	public static final ArrayList canvases = new ArrayList();

    /** Camera assigned through {@code m_Camera}; used when the render mode is 1. */
    public Camera worldCamera;
    public int render_mode;
    public int sorting_order;
    public float plane_distance = 100.0f;
    public final float[] geometry;
    public CanvasScaler scaler;

    public Canvas() {
        // All 19 slots start as NaN, and NaN compares unequal to every value, itself included.
        float[] values = new float[19];
        for (int i = 0; i < 19; i++) {
            values[i] = Float.NaN;
        }
        geometry = values;
    }

    /**
     * Inherits the render mode, camera, plane distance, and sorting order
     * from another canvas.
     */
    @Override
    public void copyFrom(Component source_of_copy, ApiInfo copy_context) {
        super.copyFrom(source_of_copy, copy_context);

        Canvas original = (Canvas) source_of_copy;

        render_mode = original.render_mode;
        // Resolved through copy_context, unlike Graphic.material, which is shared by reference.
        worldCamera = (Camera) copy_context.getCopy(original.worldCamera);
        plane_distance = original.plane_distance;
        sorting_order = original.sorting_order;
    }

    /**
     * Reads the json canvas block.
     */
    @Override
    public void deserialize(Map m, MultiRoleAdapter roleAdapter) {
        // super.deserialize is not called; m_Enabled goes through nToBool with a default of true
        // instead of the numeric-zero rule.
        enabled = JsonValues.nToBool(m.get("m_Enabled"), true);
        render_mode = JsonValues.nToInt(0, m.get("m_RenderMode"));
        Object cam_ref = roleAdapter.resolveReference(m.get("m_Camera"));
        // A reference that does not resolve to a Camera leaves null here, which
        // getEffectiveRenderMode treats as mode 0.
        worldCamera = (cam_ref instanceof Camera) ? (Camera) cam_ref : null;
        plane_distance = JsonValues.nToFloat(m.get("m_PlaneDistance"), 100.0f);
        sorting_order = JsonValues.nToInt(0, m.get("m_SortingOrder"));
        JsonValues.nToBool(m.get("m_OverrideSorting"), false);
    }

    @Override
    public void onDisable() {
        Canvas.canvases.remove(this);
    }

    /** Adds the canvas to or removes it from the canvas list (separate from
     * {@link Camera#cameras}). */
    @Override
    public void updateRegistration(boolean isAdd){
		if(isAdd){
			// The contains check keeps repeated registration from adding duplicates.
			if(!Canvas.canvases.contains(this)){
				Canvas.canvases.add(this);
			}
		}else{
			Canvas.canvases.remove(this);
		}
	}

    /**
     * Resolves the canvas's effective render mode.
     * <p>Mode 1 without a live camera falls back to mode 0; everything else
     * returns its declared mode.</p>
     */
    public int getEffectiveRenderMode() {
        // A camera that is still referenced but has isNull set also falls back to mode 0.
        if (render_mode == 1 && (worldCamera == null || worldCamera.destroyed)) {
            return 0;
        }
        return render_mode;
    }

    /**
     * Reads the {@link CanvasScaler}'s reference pixels-per-unit.
     * <p>The scaler found on the game object is cached in {@link #scaler};
     * without one, 100 pixels per unit is used.</p>
     */
    public float getReferencePixelsPerUnit() {
        // Once a scaler is found it stays cached, so a scaler added later is never seen; while
        // none exists, the search repeats on every call.
        if (scaler != null) {
            return scaler.reference_pixel_per_unit;
        }

        Component gotten_scaler = null;
        {
            ArrayList array = (this.getGameObject()).components;
            int length = array.size();

            int i = 0;
            for (; i < length; i++) {
                Component c = (Component) array.get(i);

                // The first CanvasScaler in component order wins.
                if (c instanceof CanvasScaler == false) continue;

                gotten_scaler = c;
                break;
            }
        }

        scaler = (CanvasScaler) gotten_scaler;

        // The fallback of 100 equals CanvasScaler's own default.
        return (scaler != null) ? scaler.reference_pixel_per_unit : 100.0f;
    }
}
