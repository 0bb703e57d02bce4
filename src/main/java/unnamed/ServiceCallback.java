/*
 * Binder interface for lifecycle notifications: started, done, cancelled, reset, and a result that
 * carries an AdErrorParcel.
 */
package unnamed;

import android.os.IInterface;

public abstract interface ServiceCallback extends IInterface {
    public abstract void notifyStarted();
    public abstract void notifyDone();
    public abstract void notifyCancelled();
    public abstract void notifyReset();
    public abstract void notifyResult(AdErrorParcel adErrorParcel);
}
