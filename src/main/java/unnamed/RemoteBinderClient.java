package unnamed;

import android.os.IBinder;

/**
 * Adds nothing to ProxyBase. Binder, descriptor and byte pass straight through.
 */
public final class RemoteBinderClient extends ProxyBase {
   public RemoteBinderClient(IBinder proxy, String descriptor, byte dummy) {
      super(proxy, descriptor, dummy);
   }
}
