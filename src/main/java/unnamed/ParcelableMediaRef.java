/*
 * Contract for a parcelable media item that exposes its content, thumbnail and plain URIs, its
 * MIME type, its name and its size.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcelable;

public interface ParcelableMediaRef
extends ValueProvider,
Parcelable {
    public Uri getContentUri();

    public Uri getThumbnailUri();

    public Uri getUri();

    public String getMimeType();

    public String getName();

    public long getSize();
}
