// Stand-in for the SDK class com.applovin.impl.sdk.utils.ImageViewUtils: only what the app's code calls.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;
import unnamed.*;

public class ImageViewUtils {

    public static void c(ImageView p0, Bitmap p1) {}
}
