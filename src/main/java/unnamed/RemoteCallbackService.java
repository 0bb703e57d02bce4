/*
 * Binder interface exposing two text getters, an availability check, and callback registration
 * with or without flags.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallbackService extends IInterface
{
    String getPrimaryText();

    void addCallback(RemoteCallback4 callback);

    boolean isAvailable();

    String getSecondaryText();

    void addCallbackWithFlags(RemoteCallback4 callback, int flags);
}
