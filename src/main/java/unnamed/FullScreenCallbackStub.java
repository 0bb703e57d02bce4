/*
 * Receives full-screen ad content events over Binder and relays them to an AdContentCallback.
 * handleTransaction decodes each incoming transaction code into one report method. Each report
 * method calls the matching callback method, or does nothing when the callback is null.
 */
package unnamed;

import android.os.Parcel;

public final class FullScreenCallbackStub extends BinderStub implements FullScreenContentBinder {

    public final AdContentCallback callback;

    public FullScreenCallbackStub(AdContentCallback callback) {
        // The descriptor identifies the callback interface that this stub serves.
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
        this.callback = callback;
    }

    @Override
    public final void reportClick() {
        AdContentCallback callback = this.callback;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void reportDismissed() {
        AdContentCallback callback = this.callback;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void reportImpression() {
        AdContentCallback callback = this.callback;
        if (callback != null) {
            callback.onAdImpression();
        }
    }

    @Override
    public final void reportShowFailure(AdErrorParcel errorParcel) {
        AdContentCallback callback = this.callback;
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(errorParcel.toAdError());
        }
    }

    @Override
    public final void reportShown() {
        AdContentCallback callback = this.callback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) {
        // Codes: 1 is a show failure with a parcelled error, 2 shown, 3 dismissed, 4 impression
        // and 5 click.
        if (code == 1) {
            AdErrorParcel errorParcel = (AdErrorParcel) ParcelUtil.readTyped(parcel, AdErrorParcel.CREATOR);
            // The error is read and the parcel finished before the callback runs.
            ParcelUtil.finishReading(parcel);
            reportShowFailure(errorParcel);
        } else {
            if (code == 2) {
                reportShown();
            } else if (code == 3) {
                reportDismissed();
            } else if (code == 4) {
                reportImpression();
            } else {
                // Unknown codes return false without touching the reply, so the transaction counts
                // as unhandled.
                if (code != 5) {
                    return false;
                }
                reportClick();
            }
        }
        // Every handled code writes a no-exception header, so the caller sees success.
        reply.writeNoException();
        return true;
    }
}
