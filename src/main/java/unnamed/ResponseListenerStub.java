/*
 * Receives binder transactions for a streaming response listener and turns each into a call on
 * abstract callbacks that a subclass supplies. dispatchTransact picks the callback by transaction
 * code. Code 1 carries a file descriptor, code 2 a TaggedCount, and code 3 a descriptor followed
 * by an AdRequestBundle.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public abstract class ResponseListenerStub extends RemoteStub implements StreamingResponseListener {
    public ResponseListenerStub() {
        // The interface descriptor given to the base stub must match the string the sending side
        // uses.
        super("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) ParcelUtil.readTyped(parcel, ParcelFileDescriptor.CREATOR);
                ParcelUtil.ensureFullyRead(parcel);
                onResponse(parcelFileDescriptor);
                break;
            case 2:
                TaggedCount taggedCount = (TaggedCount) ParcelUtil.readTyped(parcel, TaggedCount.CREATOR);
                ParcelUtil.ensureFullyRead(parcel);
                onTaggedCount(taggedCount);
                break;
            case 3:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) ParcelUtil.readTyped(parcel, ParcelFileDescriptor.CREATOR);
                // Read in the order the sender wrote them, descriptor first; swapping these reads
                // would misparse the parcel.
                AdRequestBundle adRequestBundle = (AdRequestBundle) ParcelUtil.readTyped(parcel, AdRequestBundle.CREATOR);
                ParcelUtil.ensureFullyRead(parcel);
                onResponseWithBundle(descriptor, adRequestBundle);
                break;
            default:
                // Unknown codes return false and write nothing to the reply.
                return false;
        }
        // Reached only after a handled code, marking the reply as free of exceptions.
        reply.writeNoException();
        return true;
    }
}
