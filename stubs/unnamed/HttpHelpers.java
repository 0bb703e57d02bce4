// Stand-in for a renamed SDK internal (okhttp Util.format / isSensitiveHeader): only what the app's code calls.
package unnamed;

import java.util.Locale;

public final class HttpHelpers {
    private HttpHelpers() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static boolean isSensitiveHeader(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
