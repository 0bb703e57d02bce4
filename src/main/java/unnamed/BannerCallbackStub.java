/*
 * Receives banner ad callbacks over Binder and passes them on to a banner owner and a forwarding
 * ad listener. onTransact decodes each transaction code from the parcel. A loaded view or
 * interscroller ad is stored on the owner before the listener hears onAdLoaded, while failures go
 * to onAdFailedToLoad or onAdError. The owner's view and interscrollerAd fields are state that
 * this stub writes and other code reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

public final class BannerCallbackStub extends RemoteStub implements BannerCallback {
    public final BannerOwner owner;
    public final AdSignals callbackRef;

    public BannerCallbackStub(BannerOwner owner, AdSignals callbackRef) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        this.owner = owner;
        this.callbackRef = callbackRef;
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel data, Parcel reply) {
        BannerOwner bannerOwner = this.owner;
        AdSignals adSignals = this.callbackRef;
        // Code 1 carries a wrapped View binder. It is unwrapped and stored on the owner before
        // onAdLoaded, so the listener can already read owner.view.
        if (transactionCode == 1) {
            WrappedObject wrapped = ObjectWrapperUtil.asInterface(data.readStrongBinder());
            ParcelUtil.enforceNoDataAvail(data);
            bannerOwner.view = (View) ObjectWrapperUtil.unwrap(wrapped);
            ((ForwardingAdListener) adSignals.listener).onAdLoaded();
        } else if (transactionCode == 2) {
            // Code 2 carries only a message string, which is forwarded with a fixed error code of
            // 0.
            String code = data.readString();
            ParcelUtil.enforceNoDataAvail(data);
            ((ForwardingAdListener) adSignals.listener).onAdFailedToLoad(0, code);
        } else if (transactionCode == 3) {
            // Code 3 carries a parcelled AdErrorParcel, which is routed through onAdError exactly
            // like a direct call.
            AdErrorParcel error = (AdErrorParcel) ParcelUtil.readParcelable(data, AdErrorParcel.CREATOR);
            ParcelUtil.enforceNoDataAvail(data);
            onAdError(error);
        } else {
            // Any code outside 1 to 4 returns false without writing a reply, leaving it to the
            // Binder base handling.
            if (transactionCode != 4) {
                return false;
            }
            IBinder strongBinder = data.readStrongBinder();
            InterscrollerAdProxy stub;
            // A null binder stores null as the interscroller ad, yet onAdLoaded is still called.
            if (strongBinder == null) {
                stub = null;
            } else {
                // An in-process implementation is reused directly; otherwise a proxy wraps the
                // remote binder.
                IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                stub = localInterface instanceof InterscrollerAdProxy ? (InterscrollerAdProxy) localInterface : new InterscrollerAdProxy(strongBinder);
            }
            ParcelUtil.enforceNoDataAvail(data);
            bannerOwner.interscrollerAd = stub;
            ((ForwardingAdListener) adSignals.listener).onAdLoaded();
        }
        // Reached only for handled codes 1 to 4, each of which must have consumed all of its
        // parcel data first.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdError(AdErrorParcel adErrorParcelVar) {
        ((ForwardingAdListener) this.callbackRef.listener).onAdError(adErrorParcelVar);
    }
}
