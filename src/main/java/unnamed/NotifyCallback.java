/*
 * Android binder interface that reports a status code with a message.
 */
package unnamed;

import android.os.IInterface;

public interface NotifyCallback extends IInterface {
    void notifyStatus(StatusCode code, String message);
}
