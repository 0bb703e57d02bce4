/*
 * Builds an oe from the tracker, spec and listener with kind 5, then passes it to at3.l.
 */
package unnamed;

public abstract class WorkConstraintsTrackerKt {
    public static final String TAG = d90.h("WorkConstraintsTracker");

    public static final ss0 launchTracker(final o31 tracker, final i41 spec, final ak context, final cf0 listener) {
        // The context is converted through xm.a first. The oe gets null for its fourth argument
        // and byte 5 as its kind.
        return at3.l(xm.a(context), null, null, new oe(tracker, spec, listener, null, (byte) 5), 3);
    }
}
