/*
 * Holds the settings of a billboard fighter model and toggles its visibility; inView records the
 * last visibility asked for, even when no model is set.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;
import dranonor.engine.Texture2D;

import unnamed.FieldInfo;
import unnamed.Quaternion;
import unnamed.Vector3;

/**
 * A fighter's 3D billboard model: its sprite, scale and placement, and whether it is in view.
 * Fighter3DInstance draws camera-facing copies of it.
 */
public class Fighter3D extends MonoBehaviour {
    /**
     * Empty, so the engine gets no settings to apply to this component.
     */
    public static final FieldInfo[] fieldDescriptors = new FieldInfo[0];

    public GameObject model;
    public Vector3 position = new Vector3();
    public Quaternion rotation;
    public float scale = 1f;
    public Animation animation;
    public boolean lighting;
    public GameObject shadow;
    public Texture2D texture;
    public Sprite sprite;
    public boolean enabled = true;
    /** Colorify amount sent to the model's material. */
    public float amount;
    public boolean inView = true;

    /** Shows or hides the model. */
    public final void setVisible(boolean visible) {
        // The flag changes even with no model, so later code reads what was asked for.
        inView = visible;
        if (model != null) {
            model.setActive(visible);
        }
    }

    @Override
    public FieldInfo[] getFieldBindings() {
        return fieldDescriptors;
    }
}
