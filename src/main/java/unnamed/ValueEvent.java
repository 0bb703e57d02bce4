/*
 * Holds the persistent calls of a string event. invoke and fire call each one in list order, and
 * copy builds a new event whose targets are mapped through the clone context.
 */
package unnamed;

import java.util.ArrayList;

/** A UnityEvent&lt;string&gt; (TMP_InputField's onValueChanged/onEndEdit/onSubmit): its PersistentCalls. */
public final class ValueEvent {
    public ArrayList listener = new ArrayList();

    /** Calls every listener with {@code value}. */
    public final void invoke(String value) {
        // Loops over an array snapshot, so a call that adds or removes listeners does not disturb
        // this pass; such changes take effect the next time the event fires.
        PersistentCall[] calls = (PersistentCall[]) listener.toArray(new PersistentCall[0]);
        for (PersistentCall call : calls) {
            call.invoke(value);
        }
    }

    public final void fire(String value) {
        invoke(value);
    }

    /** A copy whose call targets are remapped through the clone context. */
    public final ValueEvent copy(ApiInfo context) {
        ValueEvent copy = new ValueEvent();
        for (Object o : listener) {
            PersistentCall call = (PersistentCall) o;
            // Only the target is remapped; the method name, mode, arguments and call state are
            // passed to the new PersistentCall unchanged.
            copy.listener.add(new PersistentCall((Asset) context.getCopy(call.target),
                    call.methodName, call.mode, call.arguments, call.callState));
        }
        return copy;
    }
}
