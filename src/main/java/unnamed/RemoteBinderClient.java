package unnamed;

import android.os.IBinder;

/**
 * Adds nothing to RemoteBinderProxy. Binder, descriptor and byte pass straight through.
 */
public final class RemoteBinderClient extends RemoteBinderProxy {
   public RemoteBinderClient(IBinder proxy, String descriptor, byte dummy) {
      super(proxy, descriptor, dummy);
   }
}
