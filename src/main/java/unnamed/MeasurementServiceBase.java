/*
 * Turns the loosely typed map form of a serialized UnityEvent into a list of `PersistentCall`
 * objects, and resolves object references through the given `MultiRoleAdapter`. `readCalls` walks
 * `m_PersistentCalls.m_Calls` and reads each call's target, method name, mode and call state.
 * `readArguments` then picks at most one argument according to the mode. Missing or wrongly typed
 * parts never throw; they fall back to empty lists, nulls or defaults. The remaining static
 * helpers are thin checks and conversions with no shared state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared static helpers: the UnityEvent reader (m_PersistentCalls) used by EventTrigger and
 * TMP_InputField, and the small precondition / base64 / result helpers other files call.
 */
public class MeasurementServiceBase {

    /** Reads a UnityEvent block ({@code {m_PersistentCalls:{m_Calls:[...]}}}) into PersistentCalls. */
    public static ArrayList readCalls(Object event, MultiRoleAdapter adapter) {
        // The list is raw and filled in `m_Calls` order; a non-map event, or one lacking a
        // `m_Calls` list, yields an empty list rather than null.
        ArrayList result = new ArrayList();
        if (!(event instanceof Map)) return result;
        Object persistent = ((Map) event).get("m_PersistentCalls");
        Object calls = persistent instanceof Map ? ((Map) persistent).get("m_Calls") : null;
        if (!(calls instanceof List)) return result;
        for (Object entry : (List) calls) {
            // Entries that are not maps are skipped silently, so the result can be shorter than
            // `m_Calls`.
            if (!(entry instanceof Map)) continue;
            Map call = (Map) entry;
            // The raw `m_Target` value goes through the adapter; if the resolved object is not an
            // `Asset`, the call keeps a null target instead of failing.
            Object target = adapter.resolveReference(call.get("m_Target"));
            Object name = call.get("m_MethodName");
            // A missing or non-numeric `m_Mode` counts as 1, which `readArguments` treats as no
            // argument. A missing `m_CallState` counts as 2.
            int mode = intOf(call.get("m_Mode"), 1);
            int callState = intOf(call.get("m_CallState"), 2);
            Object args = call.get("m_Arguments");
            // `args` may be null here; every case in `readArguments` checks for that and falls
            // back to its default.
            Map argMap = args instanceof Map ? (Map) args : null;
            result.add(new PersistentCall(target instanceof Asset ? (Asset) target : null,
                    name instanceof String ? (String) name : null, mode, readArguments(mode, argMap, adapter), callState));
        }
        return result;
    }

    /** The same reader, for a UnityEvent field (TMP_InputField's events). */
    public static ArrayList toEvent(Object event, MultiRoleAdapter adapter) {
        return readCalls(event, adapter);
    }

    private static Object[] readArguments(int mode, Map args, MultiRoleAdapter adapter) {
        // Modes 0 and 1, and any mode above 6, give an empty argument array; modes 2 to 6 always
        // give exactly one element.
        if (mode <= 1) return new Object[0];
        Object value = null;
        switch (mode) {
            case 2:
                value = args != null ? adapter.resolveReference(args.get("m_ObjectArgument")) : null;
                break;
            case 3:
                // The int is boxed as an `Integer` in the array; a missing value becomes 0.
                value = intOf(args != null ? args.get("m_IntArgument") : null, 0);
                break;
            case 4: {
                Object f = args != null ? args.get("m_FloatArgument") : null;
                // Any `Number` is narrowed to float, so a stored double such as 0.1 loses
                // precision; a missing value becomes 0f.
                value = f instanceof Number ? ((Number) f).floatValue() : 0f;
                break;
            }
            case 5: {
                Object s = args != null ? args.get("m_StringArgument") : null;
                value = s instanceof String ? (String) s : "";
                break;
            }
            case 6: {
                Object b = args != null ? args.get("m_BoolArgument") : null;
                // Accepts either a real boolean or a number, where any non-zero value is true (for
                // example 1 gives true and 0 gives false); anything else gives false.
                value = b instanceof Boolean ? (Boolean) b : (b instanceof Number && ((Number) b).intValue() != 0);
                break;
            }
            default:
                return new Object[0];
        }
        return new Object[] {value};
    }

    /**
     * A `Number` is truncated by `intValue`, so 2.9 gives 2; null or a non-number returns the
     * fallback.
     */
    private static int intOf(Object value, int fallback) {
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    public static byte[] decodeBase64(String text) {
        // `Base64.DEFAULT` decodes the standard alphabet with padding and skips line breaks;
        // malformed input makes the Android decoder throw `IllegalArgumentException`.
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }

    /** Rethrows the failure held by a Kotlin Result value. */
    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A queued copy of a signal (to put back at the front of its queue). */
    public static QueuedSignal wrap(SignalValue signal) {
        return new QueuedSignal(signal);
    }

    /** The value of a future that has completed (Guava's Futures.getDone). */
    public static Object getDone(java.util.concurrent.Future future) throws java.util.concurrent.ExecutionException {
        // Only completed futures are accepted, so the `get` below cannot block waiting for a
        // result.
        if (!future.isDone()) throw new IllegalStateException("Future was expected to be done: " + future);
        // An interrupt during `get` is remembered instead of thrown, and the loop retries; because
        // the future is done, the retry returns at once.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // Restores the thread's interrupt flag if one was swallowed, so callers further up
            // still see the interrupt.
            if (interrupted) Thread.currentThread().interrupt();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}
