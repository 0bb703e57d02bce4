/*
 * Binder interface exposing an ad view's aspect ratio, its wrapped view and whether it has video
 * content.
 */
package unnamed;

import android.os.IInterface;

public interface AdViewInterface extends IInterface {
    float getAspectRatio();

    WrappedObject getView();

    boolean hasVideoContent();
}
