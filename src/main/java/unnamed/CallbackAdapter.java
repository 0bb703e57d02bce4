/*
 * Wraps a Kotlin one-argument function, drops its return value and returns Unit instead.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Passes a platform result (a Boolean) on to a game callback.
 */
public final class CallbackAdapter implements Function1<Object, kotlin.Unit> {
    public final Function1<Object, ?> callback;
    public final int kind;

    public CallbackAdapter(Function1<Object, ?> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(Object result) {
        // The result passes through as it is, whatever its type; kind is not consulted.
        callback.invoke(result);
        return kotlin.Unit.INSTANCE;
    }
}
