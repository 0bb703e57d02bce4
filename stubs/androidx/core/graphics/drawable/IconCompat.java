// Stand-in for the SDK class androidx.core.graphics.drawable.IconCompat: only what the app's code calls.
package androidx.core.graphics.drawable;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import unnamed.*;


public class IconCompat {
    public static Object DEFAULT_TINT_MODE;
    public int mInt1;
    public int mInt2;
    public Object mObj1;
    public String mString1;
    public ColorStateList mTintList;
    public PorterDuff.Mode mTintMode;
    public int mType;

    /**
     * Always null here, unlike IconCompat, which draws and returns a new legacy bitmap.
     */
    public static Bitmap createLegacyIconFromAdaptiveIcon(Bitmap p0, boolean p1) { return null; }

    public Uri getUri() { return null; }
}
