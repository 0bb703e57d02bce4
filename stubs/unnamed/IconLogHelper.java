// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class IconLogHelper {

    public static void failForIcon(androidx.core.graphics.drawable.IconCompat p0, String p1) {}

    public static void failForUri(Object p0, String p1) {}
}
