/*
 * Spins a UI element about its Z axis at a configurable rate. On "Start" it caches the first
 * RectTransform on its GameObject. On each "Update" it adds a rotation proportional to the scaled
 * frame time, and does nothing when no RectTransform was found.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.Transform;

import java.util.ArrayList;

import unnamed.ChainUtils;
import unnamed.CameraAccess;
import unnamed.QuaternionUtil;
import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.SharedHelpers;
import unnamed.Time;
import unnamed.Unit;

public class RotateIcon extends MonoBehaviour {
    /**
     * Exposes rotationSpeed under the name "rate"; the setter expects a Float.
     */
    public static final FieldInfo[] effects = new FieldInfo[] { new FieldInfo("rate", FieldType.FLOAT, o -> ((RotateIcon) o).rotationSpeed, (o, v) -> { ((RotateIcon) o).rotationSpeed = (Float) v; return Unit.INSTANCE; }, (byte)2) };
    public RectTransform rectTransform;
    public float rotationSpeed;
    {
        // Sets the default rate of 10 at construction, before any binding assigns a value.
        this.rotationSpeed = 10.0f;
    }
    @Override
    public final void onStart() {
        GameObject gameObject = this.getGameObject();
        Component component = null;
        ArrayList arrayList = gameObject.components;
        for (int i = 0; i < arrayList.size(); i++) {
            Object obj = arrayList.get(i);
            Component c1 = (Component)obj;
            if (c1 instanceof RectTransform) {
                component = c1;
                break;
            }
        }
        // Stays null when the GameObject has no RectTransform. onDestroy checks for that on every
        // call.
        this.rectTransform = (RectTransform)component;
        RectTransform rectTransform = this.rectTransform;
        boolean isNullOrFalse = SharedHelpers.isNullOrFalseValue(rectTransform);
        if (isNullOrFalse) {
            ChainUtils.logError("No RectTransform found. Please attach this script to a UI object with an Image component.");
        }
    }
    @Override
    public final void onDestroy() {
        if (!SharedHelpers.isNullOrFalseValue(this.rectTransform)) {
            Transform transform = this.rectTransform;
            transform.getClass();
            float rotationSpeed = this.rotationSpeed;
            Float currentScaledDeltaTime = Time.getScaledDelta();
            // The step is the rate times the scaled frame delta, so rate 10 with a delta of 0.5
            // gives 5.
            float degreesToRotate = rotationSpeed * currentScaledDeltaTime;
            // Composing with the current local rotation makes the angle accumulate frame after
            // frame instead of being set absolutely.
            transform.setLocalRotation(transform.localRotation.multiply(QuaternionUtil.fromEuler(0.0f, 0.0f, degreesToRotate)));
        }
    }
    @Override
    public final FieldInfo[] getFieldBindings() {
        return effects;
    }

    @Override
    public final Object callMethod(String methodName, Object[] args) {
        // Only zero-argument "Start" and "Update" are handled; any other call returns
        // EMPTY_RESULT.
        if (CameraAccess.stringEquals(methodName, "Start")) {
            if (args.length == 0) {
                onStart();
                return Unit.INSTANCE;
            }
        }
        if (CameraAccess.stringEquals(methodName, "Update")) {
            if (args.length == 0) {
                onDestroy();
                return Unit.INSTANCE;
            }
        }
        return MonoBehaviour.EMPTY_RESULT;
    }
}
