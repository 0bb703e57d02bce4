/*
 * Holds process-wide static state that the rest of the engine reads: one replaceable log handler,
 * several listener fields that all point at one forwarding lambda, and display and platform
 * values. FORWARD reads logHandler on every call, so replacing or clearing logHandler takes effect
 * at once for anyone holding any of the listener fields. createCurve and openUrl hand their work
 * on to Curve and to the activity's UI thread.
 */
package unnamed;

import kotlin.Unit;

/**
 * Unity's Application statics: the log-message handler (Application.logMessageReceived), the
 * display refresh rate, product name, Unity version and platform.
 *
 * <p>{@link #logHandler} is the one handler field (combined and removed by ErrorLogger). The
 * other names the callers read ({@code callback}, {@code handler}, {@code listener},
 * {@code logListener}, {@code logger}) are the same handler: each passes a message on to
 * {@code logHandler} when one is set.
 */
public class DebugLogHolder {
    public static ActionCallback logHandler;

    private static final LogListener FORWARD = (message, stackTrace, level) -> {
        // The field is read once, so the null check and the call see the same handler even if
        // another thread swaps it in between.
        ActionCallback current = logHandler;
        if (current != null) {
            current.invoke(message, stackTrace, level);
        }
        return Unit.INSTANCE;
    };

    public static final LogListener callback = FORWARD;
    public static final LogListener handler = FORWARD;
    public static final LogListener listener = FORWARD;
    public static final LogListener logListener = FORWARD;
    public static final LogListener logger = FORWARD;

    /** Display refresh rate in Hz, set by the shell (RefreshRateUpdate). */
    public static int refreshRate = 60;
    public static String appName = "Dranonor";
    public static String unityVersion = "";
    public static RuntimePlatform platform = RuntimePlatform.Android;

    /** Reads a particle MinMaxCurve from its json form; a missing value is the constant {@code def}. */
    public static Curve createCurve(Object json, float def) {
        return Curve.fromJson(json, def);
    }

    /** Application.OpenURL: the activity opens the url (a VIEW intent) on its UI thread. */
    public static void openUrl(String url) {
        EglRenderer engine = EglRenderer.current;
        // With no running engine, or no activity on it, the url is dropped without notice.
        if (engine != null && engine.activity != null) engine.activity.runOnUiThread(new TaskRunnable(engine.activity, url, (byte) 2));
    }
}
