/*
 * Spins the object's transform about its Z axis at spinsPerSecond full turns, deriving the angle
 * from a stopwatch. onStart creates and starts the timer. The name "Update" in callMethod runs
 * onDestroy, which recomputes the rotation, so Start must be dispatched before Update.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import unnamed.CameraAccess;
import unnamed.Eulers;
import unnamed.AccessorDispatcher;
import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.StopwatchTimer;
import unnamed.Unit;

public class Spinner extends MonoBehaviour {
	
	/** Full rotations per second. */
	public float spinsPerSecond = 4f;
	
	public StopwatchTimer timer;

	@Override public final void onStart() { 
		timer = new StopwatchTimer();
		timer.resume();
	}
	
	@Override public final void onDestroy() {
		int timeDisplay = (int) (1_000f / spinsPerSecond);
		// The float cast makes the division fractional. At 4 spins per second one turn is 250 ms,
		// so 125 ms elapsed gives 180 degrees, applied as -180.
		float angles = (float) (int) timer.getElapsedMillis() / timeDisplay * 360f;
		
		getTransform().setRotation(Eulers.of(0f, 0f, -angles));
		if (angles >= 360f) {
			timer.resume();
		}
	}
	
	public static final FieldInfo[] fieldInfos = new FieldInfo[]{
		new FieldInfo("spins_per_second", FieldType.FLOAT, new AccessorDispatcher((byte) 3), (o, v) -> { ((Spinner) o).spinsPerSecond = (Float) v; return Unit.INSTANCE; }, (byte) 2)
	};

	@Override
	public final FieldInfo[] getFieldBindings() {
		return fieldInfos;
	}

	@Override
	public final Object callMethod(final String methodName, final Object[] methodArgs) {
		if (CameraAccess.matches(methodName, "Start")) {
			if (methodArgs.length == 0) {
				onStart();
				return Unit.INSTANCE;
			}
		} else if (CameraAccess.matches(methodName, "Update")) {
			if (methodArgs.length == 0) {
				onDestroy();
				return Unit.INSTANCE;
			}
		}
		return EMPTY_RESULT;
	}
}
