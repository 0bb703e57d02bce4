/*
 * Declares a binder interface that exposes extras, flags, a code, a payload handle, a URI and a
 * scale; update does nothing by default.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;

import java.util.Map;

public interface AdMetadata2 extends IInterface {
    Map getExtras();

    int getFlags();

    int getCode();

    RemoteHandle getPayload();

    Uri getUri();

    double getScale();

    default void update(Object request) throws android.os.RemoteException {
    }
}
