/*
 * Holds one serialized event listener and replays it on its target. invoke picks the argument
 * array from the mode, then dispatches on the target's runtime type. Activating a GameObject and
 * toggling a Behaviour are handled directly; a target of any other kind is skipped.
 */
package unnamed;

import android.util.Log;

import dranonor.engine.Behaviour;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;

/**
 * One serialized UnityEvent call ({@code m_PersistentCalls.m_Calls[]} entry): a target, a method
 * name, the argument mode and the static arguments.
 */
public final class PersistentCall {
    /** Unity's PersistentListenerMode: 0 passes the event's own value, 1 no argument, 2..6 one static argument. */
    public static final int MODE_EVENT_DEFINED = 0;
    public static final int MODE_VOID = 1;
    public static final int MODE_STRING = 5;

    public final Asset target;
    public final String methodName;
    public final int mode;
    /** The static arguments passed for modes 1..6 (empty for Void). */
    public final Object[] arguments;
    /** Unity's UnityEventCallState: 0 = Off (never called). */
    public final int callState;

    public PersistentCall(Asset target, String methodName, int mode, Object[] arguments, int callState) {
        this.target = target;
        this.methodName = methodName;
        this.mode = mode;
        this.arguments = arguments;
        this.callState = callState;
    }

    /** Calls the target's method; {@code eventValue} is passed in mode 0. Errors are logged, not thrown. */
    public final void invoke(Object eventValue) {
        // An Off call state, a missing target or an empty method name ends the call quietly.
        if (callState == 0 || target == null || methodName == null || methodName.length() == 0) return;
        // Mode 0 wraps the event value in a one-element array; every other mode passes the stored
        // arguments unchanged.
        Object[] args = mode == MODE_EVENT_DEFINED ? new Object[] {eventValue} : arguments;
        try {
            // The MonoBehaviour test comes first, so such a target always goes through callMethod,
            // even for set_enabled.
            if (target instanceof MonoBehaviour) {
                ((MonoBehaviour) target).callMethod(methodName, args);
            } else if (target instanceof GameObject) {
                GameObject go = (GameObject) target;
                // SetActive with a single Boolean is applied directly; any other name or argument
                // shape goes out through sendMessage.
                if (methodName.equals("SetActive") && args.length == 1 && args[0] instanceof Boolean) {
                    go.setActive((Boolean) args[0]);
                } else {
                    go.sendMessage(methodName, args);
                }
            } else if (target instanceof Behaviour && methodName.equals("set_enabled")
                    && args.length == 1 && args[0] instanceof Boolean) {
                ((Behaviour) target).setEnabled((Boolean) args[0]);
            }
        } catch (Exception e) {
            // Any exception from the target is logged here and never reaches the event's caller.
            Log.e("EventSystem", "Event call " + methodName + " failed", e);
        }
    }
}
