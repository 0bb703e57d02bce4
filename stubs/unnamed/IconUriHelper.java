// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.graphics.drawable.Icon;


public class IconUriHelper {

    public static Icon createWithAdaptiveBitmapContentUri(Object p0) { return null; }
}
