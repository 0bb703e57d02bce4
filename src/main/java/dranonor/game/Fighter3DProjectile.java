/*
 * Keeps a projectile's orientation matched to the main camera. FixedUpdate is the only handled
 * message, and it re-aims the transform each fixed step. Three GameObject references are exposed
 * through field bindings.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Transform;

import unnamed.CameraAccess;
import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.FieldAccessor;
import unnamed.FieldInfo;
import unnamed.FieldSetter;
import unnamed.Unit;
import unnamed.Vector3;

public class Fighter3DProjectile extends MonoBehaviour {
	public GameObject quad;
	public GameObject scaler;
	public GameObject relativeToPositionMarker;

	@Override
	public final Object callMethod(String name, Object[] args) {
		// Any message other than a zero-argument FixedUpdate returns UNHANDLED.
		if (CameraAccess.areEqual(name, "FixedUpdate") && args.length == 0) {
			this.FixedUpdate();
			return Unit.INSTANCE;
		}
		return MonoBehaviour.UNHANDLED;
	}

	// Turns the projectile quad to face the main camera.
	public final void FixedUpdate() {
		// Unlike Fighter3DInstance there is no visibility gate, so the turn runs every fixed step.
		// The target is the object's position plus the camera's forward vector, with the camera's
		// up as up.
		Transform transform = this.getTransform();
		Vector3 position = this.getTransform().getWorldPosition();
		Component camera = CameraAccess.getMainCamera();
		Vector3 target = position.add(camera.getTransform().getWorldRotation().multiply(new Vector3(0f, 0f, 1f)));
		Component upCamera = CameraAccess.getMainCamera();
		transform.lookAt(target, upCamera.getTransform().getWorldRotation().multiply(new Vector3(0f, 1f, 0f)));
	}

	public static final FieldInfo[] fieldDescriptors;

	static {
		// Binds quad, scaler and relative_to_position_marker to the three GameObject fields
		// through byte-coded accessor and setter objects.
		fieldDescriptors = new FieldInfo[] { new FieldInfo("quad", new
			ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldAccessor((
			byte) 5), new FieldSetter((byte) 10), (byte) 2), new FieldInfo
			("scaler", new ComponentTypeRef(ClassRefs.of(GameObject.class)),
			new FieldAccessor((byte) 6), new FieldSetter((byte) 11), (byte) 2),
			new FieldInfo("relative_to_position_marker", new ComponentTypeRef
			(ClassRefs.of(GameObject.class)), new FieldAccessor((byte) 7),
			new FieldSetter((byte) 12), (byte) 2) };
	}

	@Override
	public final FieldInfo[] getFieldBindings() {
		return Fighter3DProjectile.fieldDescriptors;
	}

}
