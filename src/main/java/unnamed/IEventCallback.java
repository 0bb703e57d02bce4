/*
 * Binder interface delivering a NativeAdInterface to one callback method.
 */
package unnamed;

import android.os.IInterface;

public interface IEventCallback extends IInterface {
    void onEvent(NativeAdInterface ad);
}
