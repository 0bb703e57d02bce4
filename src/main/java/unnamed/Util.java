/*
 * Provides static helpers for null tests, integer parsing, string conversion and substring
 * filtering. It also has an OkHttp EventListener factory step that returns the same listener for
 * every call.
 */
package unnamed;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;

/**
 * Small helpers of the journal screen (null checks, number parsing, text), plus the OkHttp
 * event-listener factory step (a).
 */
public final class Util {
    private Util() {
    }

    /** Null, or a destroyed engine object. */
    public static boolean isNull(Object o) {
        return SharedHelpers.isNullOrFalseValue(o);
    }

    public static int parseInt(String s) {
        // Trims first, so " 42 " parses to 42. Empty or non-numeric text throws
        // NumberFormatException, and null throws at trim.
        return Integer.parseInt(s.trim());
    }

    public static String str(Object o) {
        return String.valueOf(o);
    }

    /** Whether the text contains the filter (an empty or null filter matches everything). */
    public static boolean matches(String text, String filter) {
        // Example: matches(null, "a") is false, while matches(null, "") is true.
        return filter == null || filter.isEmpty() || (text != null && text.contains(filter));
    }

    /** The listener every call of an OkHttp client reports to: the same one for each call. */
    public static EventListener a(EventListener listener, Call call) {
        return listener;
    }
}
