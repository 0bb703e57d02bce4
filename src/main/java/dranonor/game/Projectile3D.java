/*
 * Keeps an object facing the same way as the main camera. Each dispatched "Update" call turns the
 * object so its forward axis matches the camera's forward axis and its up axis matches the
 * camera's up axis. The editor-visible references are exposed through a static table of field
 * bindings. callMethod routes engine callbacks by name to the method that does the orienting.
 */
package dranonor.game;

import dranonor.engine.Camera;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Transform;

import java.util.ArrayList;

import unnamed.CameraAccess;
import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.FieldInfo;
import unnamed.Unit;
import unnamed.Vector3;

public class Projectile3D extends MonoBehaviour {
    public Image glowImage;
    public Image overlayImage;
    public GameObject scalerObject;
    public GameObject markerObject;
    /**
     * callMethod invokes this for "Update" with no arguments. It fetches the main camera twice,
     * once for each axis.
     */
    @Override
    public final void onDestroy() {
        // Orient this object along the main camera's forward and up axes.
        Transform transform = this.getTransform();
        Vector3 position = this.getTransform().getWorldPosition();
        ArrayList cameras = Camera.allCameras;
        Component component = CameraAccess.getMainCamera();
        // getClass() throws NullPointerException when no main camera is returned, so a missing
        // camera stops the method here.
        component.getClass();
        Transform transform2 = component.getTransform();
        // Rotating the unit +Z vector by the camera's world rotation gives the camera's forward
        // direction; for an unrotated camera this is (0,0,1).
        Vector3 worldForward = transform2.getWorldRotation().rotate(new Vector3(0.0F, 0.0F, 1.0F));
        // The look target sits one unit ahead of this object along the camera's forward direction.
        // The object therefore ends up parallel to the camera's view rather than pointing at the
        // camera.
        Vector3 target = position.add(worldForward);
        Component component2 = CameraAccess.getMainCamera();
        component2.getClass();
        Transform ref = component2.getTransform();
        Vector3 worldUp = ref.getWorldRotation().rotate(new Vector3(0.0F, 1.0F, 0.0F));
        // Passing the camera's up vector keeps the object's roll matched to the camera as well.
        transform.lookAt(target, worldUp);
    }
    /**
     * Each binding pairs an exposed name and component type with a getter and a setter for one
     * field. The setter casts the incoming value and returns Unit.INSTANCE.
     */
    public static final FieldInfo[] effects = new FieldInfo[] { new FieldInfo("glow", new ComponentTypeRef(ClassRefs.of(Image.class)), o -> ((Projectile3D) o).glowImage, (o, v) -> { ((Projectile3D) o).glowImage = (Image) v; return Unit.INSTANCE; }, (byte)2), new FieldInfo("overlay", new ComponentTypeRef(ClassRefs.of(Image.class)), o -> ((Projectile3D) o).overlayImage, (o, v) -> { ((Projectile3D) o).overlayImage = (Image) v; return Unit.INSTANCE; }, (byte)2), new FieldInfo("scaler", new ComponentTypeRef(ClassRefs.of(GameObject.class)), o -> ((Projectile3D) o).scalerObject, (o, v) -> { ((Projectile3D) o).scalerObject = (GameObject) v; return Unit.INSTANCE; }, (byte)2), new FieldInfo("relative_to_position_marker", new ComponentTypeRef(ClassRefs.of(GameObject.class)), o -> ((Projectile3D) o).markerObject, (o, v) -> { ((Projectile3D) o).markerObject = (GameObject) v; return Unit.INSTANCE; }, (byte)2) };
    @Override
    public final FieldInfo[] getFieldBindings() {
        return effects;
    }

    @Override
    public final Object callMethod(String methodName, Object[] args) {
        // Only "Update" with zero arguments is handled; any other name or argument count falls
        // through to EMPTY_RESULT.
        if (CameraAccess.stringEquals(methodName, "Update")) {
            if (args.length == 0) {
                onDestroy();
                return Unit.INSTANCE;
            }
        }
        return MonoBehaviour.EMPTY_RESULT;
    }
}
