/*
 * Decodes incoming binder transactions for the interface descriptor given to the superclass and
 * routes each code to an abstract method that subclasses implement. Codes 1 and 5 carry AdOptions
 * arguments. Codes 2 to 4 are queries whose answers go into the reply after the no-exception
 * header.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoaderStub extends RemoteStub implements RemoteCallbackService {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Codes outside 1 to 5 return false, so the caller treats the transaction as unhandled;
        // every handled code returns true.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        AdOptions adOptions = (AdOptions) ParcelUtil.readTyped(data, AdOptions.CREATOR);
                        // The status int follows the options in the parcel, so the reads must keep
                        // this order.
                        int readInt = data.readInt();
                        ParcelUtil.checkFullyRead(data);
                        notifyStatus(adOptions, readInt);
                        reply.writeNoException();
                    } else {
                        String instanceId = getInstanceId();
                        reply.writeNoException();
                        reply.writeString(instanceId);
                    }
                } else {
                    boolean isReady = isReady();
                    reply.writeNoException();
                    ClassLoader classLoader = ParcelUtil.CLASS_LOADER;
                    // The boolean travels as an int, 1 for true and 0 for false.
                    reply.writeInt(isReady ? 1 : 0);
                }
            } else {
                String descriptor = getDescriptor();
                reply.writeNoException();
                reply.writeString(descriptor);
            }
        } else {
            AdOptions adOptions2 = (AdOptions) ParcelUtil.readTyped(data, AdOptions.CREATOR);
            ParcelUtil.checkFullyRead(data);
            registerCallback(adOptions2);
            reply.writeNoException();
        }
        return true;
    }
}
