/*
 * Binder proxy fixed to the mediation interscroller ad interface descriptor, with kind 5 passed to
 * RemoteProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class InterscrollerAdProxy extends RemoteProxy implements IInterface {
    
    public InterscrollerAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd", (byte) 5);
    }
}
