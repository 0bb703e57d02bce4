/*
 * Binder stub for a video controller interface. Subclasses implement the operations, and M3
 * decodes each incoming transaction by code, calls the matching method and writes the reply.
 * asInterface turns a binder into b13. It returns the local object when queryLocalInterface finds
 * one, as in the same process, and otherwise wraps the binder in the proxy vz2.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class VideoControllerStub extends tz1 implements b13 {
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    public static b13 asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        return queryLocalInterface instanceof b13 ? (b13) queryLocalInterface : new vz2(iBinder);
    }

    @Override
    public final boolean M3(int i, Parcel parcel, Parcel parcel2) {
        // Every handled code writes the no-exception header before any result, so a reply is
        // always header first, then value; codes 1, 2 and 13 send only the header.
        switch (i) {
            case 1:
                a();
                parcel2.writeNoException();
                return true;
            case 2:
                A1();
                parcel2.writeNoException();
                return true;
            case 3:
                boolean flag = ParcelUtil.a(parcel);
                ParcelUtil.f(parcel);
                Q1(flag);
                parcel2.writeNoException();
                return true;
            case 4:
                boolean firstFlag = C1();
                parcel2.writeNoException();
                ClassLoader classLoader = ParcelUtil.a;
                // Booleans travel as an int, 1 for true and 0 for false, as in codes 4, 10 and 12.
                parcel2.writeInt(firstFlag ? 1 : 0);
                return true;
            case 5:
                int intValue = G1();
                parcel2.writeNoException();
                parcel2.writeInt(intValue);
                return true;
            case 6:
                float firstFloat = D1();
                parcel2.writeNoException();
                parcel2.writeFloat(firstFloat);
                return true;
            case 7:
                float secondFloat = E1();
                parcel2.writeNoException();
                parcel2.writeFloat(secondFloat);
                return true;
            case 8:
                l13 callbacks = null;
                // A null binder leaves callbacks null, and n3 receives null; a local l13 is used
                // directly, otherwise the binder is wrapped in a new l13.
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    if (queryLocalInterface instanceof l13) {
                        callbacks = (l13) queryLocalInterface;
                    } else {
                        callbacks = new l13(readStrongBinder);
                    }
                }
                ParcelUtil.f(parcel);
                n3(callbacks);
                parcel2.writeNoException();
                return true;
            case 9:
                float thirdFloat = b();
                parcel2.writeNoException();
                parcel2.writeFloat(thirdFloat);
                return true;
            case 10:
                boolean secondFlag = J1();
                parcel2.writeNoException();
                ClassLoader loader = ParcelUtil.a;
                parcel2.writeInt(secondFlag ? 1 : 0);
                return true;
            case 11:
                l13 lifecycleCallbacks = K1();
                parcel2.writeNoException();
                ParcelUtil.e(parcel2, lifecycleCallbacks);
                return true;
            case 12:
                boolean thirdFlag = c();
                parcel2.writeNoException();
                ClassLoader parcelLoader = ParcelUtil.a;
                parcel2.writeInt(thirdFlag ? 1 : 0);
                return true;
            case 13:
                I1();
                parcel2.writeNoException();
                return true;
            default:
                // Unknown codes return false to report the transaction as unhandled.
                return false;
        }
    }
}
