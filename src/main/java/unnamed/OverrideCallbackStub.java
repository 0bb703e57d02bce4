/*
 * Binder stub that answers transactions under the descriptor given to BinderBase. Transaction code
 * 1 carries one int, which is handed to the wrapped callback.
 */
package unnamed;

import android.os.Parcel;

public final class OverrideCallbackStub extends BinderBase {
    public final com.google.android.gms.internal.play_billing.e callback;

    public OverrideCallbackStub(com.google.android.gms.internal.play_billing.e callback) {
        super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback", (byte) 1);
        this.callback = callback;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        // The int is read and the parcel checked by checkNoDataAvail before the callback runs. Any
        // other code returns false, leaving it unhandled.
        if (code == 1) {
            int result = data.readInt();
            BinderBase.checkNoDataAvail(data);
            callback.a(result);
            return true;
        }
        return false;
    }
}
