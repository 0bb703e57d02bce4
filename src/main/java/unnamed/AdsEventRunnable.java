/*
 * Performs one AdsController action when run, chosen by the byte given at construction. All
 * controller fields are read when run executes, not when the runnable is built, so it acts on the
 * listeners and state present at that moment.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;
import java.util.Objects;

// The type selects which controller action this runnable performs.
public final class AdsEventRunnable implements Runnable {
    public final byte type;
    public final AdsController owner;

    public AdsEventRunnable(AdsController controller, byte ev) {
        this.type = ev;
        this.owner = controller;
    }

    @Override
    public final void run() {
        // Cases 3 and 4 both refresh; any value outside 0 to 4, negative bytes included,
        // completes.
        switch (this.type) {
            case 0: {
                this.owner.begin();
                return;
            }
            case 1: {
                if (this.owner.listener != null) {
                    try {
                        RemoteProxy proxy = this.owner.listener;
                        // A stored object of another type throws ClassCastException, which the
                        // RemoteException handler below does not catch.
                        AdRequest3 builder = (AdRequest3) this.owner.requestRef.get();
                        Parcel parcel = proxy.obtainParcel();
                        ParcelUtil.write(parcel, builder);
                        // Both listeners get transaction code 2: this one with the request object,
                        // the second with only the identifier string.
                        proxy.transact(2, parcel);
                    } catch (RemoteException e) {
                        int i = AdLog.level;
                        AdLog.log("Failed to call onAdsExhausted");
                    }
                }
                // Checked separately, so a failed first call is logged and this listener is still
                // notified.
                if (this.owner.secondaryListener != null) {
                    try {
                        RemoteProxy proxy2 = this.owner.secondaryListener;
                        String o = this.owner.identifier;
                        Parcel parcel2 = proxy2.obtainParcel();
                        parcel2.writeString(o);
                        proxy2.transact(2, parcel2);
                        return;
                    } catch (RemoteException e2) {
                        int i2 = AdLog.level;
                        AdLog.log("Failed to call onAdsExhausted");
                        return;
                    }
                } else {
                    return;
                }
            }
            case 2: {
                if (this.owner.reporter != null) {
                    ValueProvider valueProvider = this.owner.clock;
                    // A missing clock throws NullPointerException, although the time below comes
                    // from System.currentTimeMillis.
                    Objects.requireNonNull(valueProvider);
                    long currentTimeMillis = System.currentTimeMillis();
                    int status = this.owner.getStatus();
                    String description = this.owner.getDescription();
                    AdSizeInfo adSize = this.owner.adSize;
                    this.owner.reporter.report("", "", currentTimeMillis, status, 0, null, adSize, description);
                    return;
                }
                return;
            }
            case 3: {
                this.owner.refresh();
                return;
            }
            case 4: {
                this.owner.refresh();
                return;
            }
            default: {
                this.owner.complete();
                return;
            }
        }
    }
}
