// Stand-in for GMA's crash/analytics reporter (zzbvf): reports nothing.
package unnamed;

import android.content.Context;

public class AnalyticsHolder {
    private static final AnalyticsHolder INSTANCE = new AnalyticsHolder();

    public static AnalyticsHolder getInstance(Context context) {
        return INSTANCE;
    }

    public void report(String where, Throwable error) {
    }
}
