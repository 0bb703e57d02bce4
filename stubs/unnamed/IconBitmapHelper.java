// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;


public class IconBitmapHelper {

    public static Icon createWithAdaptiveBitmap(Bitmap p0) { return null; }
}
