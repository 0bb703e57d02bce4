// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Handler;


public class AdFlags {
    public static FlagKey INCLUDE_CUSTOM_PARAMS;
    public static FlagKey REGEX_CASE_INSENSITIVE;
    public static FlagKey clearcutEnabled;
    public static FlagKey contentFetchTagId;
    public android.os.Handler handler;
    public static FlagKey omidDisplayLogging;
    public static Object requestIdPattern;
    public static Object slotForwarding;

    public AdFlags() {
    }

    public AdFlags(Object owner, android.os.Handler handler) {
        this.handler = handler;
    }
}
