/*
 * Creates Handler instances whose messages are asynchronous where the platform allows it. At class
 * load it also tries to build a dispatch context around a main-looper handler.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public abstract class HandlerCompat {
    private static volatile Choreographer choreographer;

    public static final Handler createHandler(Looper looper) {
        try {
            // API 28 and later expose Handler.createAsync, which is called here by reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                Handler newInstanceHandler = (Handler) Handler.class.getDeclaredMethod("createAsync", new Class[]{Looper.class}).invoke(null, new Object[]{looper});
                return newInstanceHandler;
            }
            try {
                // Earlier versions use the hidden three-argument constructor with async set to
                // true; if that constructor is absent, a plain Handler on the looper is returned.
                return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(looper, null, true);
            } catch (NoSuchMethodException unused) {
                return new Handler(looper);
            }
        } catch (Throwable th) {
            // Any other failure, including reflective invocation errors, is rethrown unchanged and
            // unchecked.
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Object newInstanceHandler;
        try {
            // A failure while creating the main handler is captured as a ResultFailure rather than
            // breaking class loading.
            newInstanceHandler = new HandlerDispatchContext(createHandler(Looper.getMainLooper()), false);
        } catch (Throwable th) {
            newInstanceHandler = new ResultFailure(th);
        }
        HandlerDispatchContext mainContext = (HandlerDispatchContext) (newInstanceHandler instanceof ResultFailure ? null : newInstanceHandler);
    }
}
