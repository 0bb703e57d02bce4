/*
 * Turns a loaded Bitmap into a LoadedImage that carries the uri, density and size fixed at
 * construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapToDrawableFunction implements ValueMapper {
    public final String uriString;
    public final double density;
    public final int width;
    public final int height;

    public BitmapToDrawableFunction(int width, int height, String uriString, double density) {
        this.uriString = uriString;
        this.density = density;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a Bitmap, or this cast throws.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(Resources.getSystem(), (Bitmap) obj);
        Uri uri = Uri.parse(this.uriString);
        // LoadedImage takes uri, density, width and height in that order, whereas this class's
        // constructor takes width and height first.
        return new LoadedImage(bitmapDrawable, uri, this.density, this.width, this.height, null);
    }
}
