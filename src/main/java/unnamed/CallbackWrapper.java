/*
 * Combines two optional completion callbacks into one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Chains completion callbacks: the wrapped callback runs the earlier one, then the new one.
 */
public final class CallbackWrapper {
    private CallbackWrapper() {
    }

    public static Function1<Object, kotlin.Unit> wrap(Function1<Object, kotlin.Unit> earlier, Function1<Object, kotlin.Unit> next) {
        // A null side is skipped by returning the other one directly, so wrap(null, null) returns
        // null.
        if (earlier == null) return next;
        if (next == null) return earlier;
        return arg -> {
            // Both callbacks get the same argument; if the earlier one throws, the next one does
            // not run.
            earlier.invoke(arg);
            next.invoke(arg);
            return kotlin.Unit.INSTANCE;
        };
    }
}
