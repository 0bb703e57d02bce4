/*
 * Whenever callMethod receives "Update" with no arguments, turns a shadow's transform toward a
 * point one unit along the main camera's forward axis from itself, with the camera's up as up, so
 * it stays parallel to the view plane. It exposes no fields.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import unnamed.FieldSpec;
import unnamed.Globals;
import unnamed.Vector3;
import unnamed.VoidResult;

public class BillboardShadow extends MonoBehaviour {
	
	public static final FieldSpec[] properties = new FieldSpec[0];
	
	@Override
	public final void onDestroy() {
		this.getTransform().lookAt(this.getTransform().getWorldPosition().plus(Globals.mainCamera().getTransform().getWorldRotation().rotate(new Vector3(0f, 0f, 1f))), Globals.mainCamera().getTransform().getWorldRotation().rotate(new Vector3(0f, 1f, 0f)));
	}

	@Override
	public final FieldSpec[] getFieldBindings() {
		return BillboardShadow.properties;
	}
	
	@Override
	public final Object callMethod(String name, Object[] args) {
		if (Globals.areEqual(name, "Update") && args.length == 0) {
			this.onDestroy();
			return VoidResult.INSTANCE;
		}
		return MonoBehaviour.EMPTY_RESULT;
	}
}
