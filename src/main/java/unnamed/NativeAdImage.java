/*
 * Copies five properties from an AdMetadata2 into final fields, once, at construction. Each remote
 * read has its own try block. A RemoteException is logged, and only that field falls back to its
 * default while the later reads still run.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

public final class NativeAdImage {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int rotation;
    public final int sampleSize;
    public final AdMetadata2 source;

    public NativeAdImage(AdMetadata2 adMetadata2) {
        WrappedObject object;
        this.source = adMetadata2;
        Drawable drawable = null;
        try {
            // A failed read or a null payload leaves drawable null.
            object = adMetadata2.getPayload();
        }
        catch (RemoteException remoteException) {
            AdLog.logError("", remoteException);
            object = null;
        }
        if (object != null) {
            drawable = (Drawable)le0.z1(object);
        }
        this.drawable = drawable;
        Uri uri = null;
        try {
            uri = this.source.getUri();
        }
        catch (RemoteException remoteException) {
            AdLog.logError("", remoteException);
        }
        this.uri = uri;
        // These are the fallbacks when the remote call throws: scale 1.0, and rotation and
        // sampleSize -1.
        double d = 1.0;
        try {
            d = this.source.getScale();
        }
        catch (RemoteException remoteException) {
            AdLog.logError("", remoteException);
        }
        this.scale = d;
        int n = -1;
        try {
            n = this.source.getFlags();
        }
        catch (RemoteException remoteException) {
            AdLog.logError("", remoteException);
        }
        this.rotation = n;
        int n2 = -1;
        try {
            n2 = this.source.getCode();
        }
        catch (RemoteException remoteException) {
            AdLog.logError("", remoteException);
        }
        this.sampleSize = n2;
    }
}
