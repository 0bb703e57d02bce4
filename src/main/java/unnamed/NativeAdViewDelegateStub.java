/*
 * Binder stub that decodes incoming transactions for a native ad view delegate and dispatches them
 * to handler methods. dispatchTransaction reads each call's arguments from the request parcel in a
 * fixed order, checks the parcel header, calls the handler and writes a no-exception marker to the
 * reply. Codes 1 to 9 are handled and any other code returns false. Binder arguments are wrapped
 * through WrapperBinders, except for code 8, which resolves a media content interface locally or
 * through a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class NativeAdViewDelegateStub extends RemoteStub implements IAdService {
  public static final int defaultFlags = 0;

  public NativeAdViewDelegateStub() {
    // The descriptor given to the base class names this interface on the binder.
    super("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
  }

  @Override
  public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
    switch (i) {
      case 2: {
        // Arguments must be read in the sender's order; the header check comes only after every
        // argument has been read.
        String readString = parcel.readString();
        ParcelUtil.checkHeader(parcel);
        ViewHolder adapterView = getAdapterView(readString);
        parcel2.writeNoException();
        // The view holder is written back as a binder after the no-exception marker, which is the
        // order the reply must have.
        ParcelUtil.writeBinder(parcel2, adapterView);
        return true;
      }
      case 3: {
        ViewHolder viewHolder = WrapperBinders.asInterface(parcel.readStrongBinder());
        ParcelUtil.checkHeader(parcel);
        onAdDestroyed(viewHolder);
        parcel2.writeNoException();
        return true;
      }
      case 4:
        onAdClosed();
        parcel2.writeNoException();
        return true;
      case 5:
        WrapperBinders.asInterface(parcel.readStrongBinder());
        parcel.readInt();
        ParcelUtil.checkHeader(parcel);
        parcel2.writeNoException();
        return true;
      case 6: {
        ViewHolder viewHolder = WrapperBinders.asInterface(parcel.readStrongBinder());
        ParcelUtil.checkHeader(parcel);
        onAdImpression(viewHolder);
        parcel2.writeNoException();
        return true;
      }
      case 7: {
        ViewHolder viewHolder = WrapperBinders.asInterface(parcel.readStrongBinder());
        ParcelUtil.checkHeader(parcel);
        onAdShown(viewHolder);
        parcel2.writeNoException();
        return true;
      }
      case 8: {
        IBinder readStrongBinder = parcel.readStrongBinder();
        AdViewInterface adViewInterface;
        // A null binder passes null to onAdRequest.
        if (readStrongBinder == null) {
          adViewInterface = null;
        } else {
          // A local implementation is used directly; a remote binder gets an AdViewStub proxy.
          IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
          if (queryLocalInterface instanceof AdViewInterface) {
            adViewInterface = (AdViewInterface) queryLocalInterface;
          } else {
            adViewInterface = new AdViewStub(readStrongBinder);
          }
        }
        ParcelUtil.checkHeader(parcel);
        onAdRequest(adViewInterface);
        parcel2.writeNoException();
        return true;
      }
      case 9: {
        ViewHolder viewHolder = WrapperBinders.asInterface(parcel.readStrongBinder());
        ParcelUtil.checkHeader(parcel);
        onAdOpened(viewHolder);
        parcel2.writeNoException();
        return true;
      }
      case 1: {
        // Code 1 reads the string before the binder, so swapping these reads would misparse the
        // parcel.
        String readString2 = parcel.readString();
        ViewHolder viewHolder = WrapperBinders.asInterface(parcel.readStrongBinder());
        ParcelUtil.checkHeader(parcel);
        onAdLoadFailed(viewHolder, readString2);
        parcel2.writeNoException();
        return true;
      }
      default:
        // Returning false reports that this stub did not handle the code.
        return false;
    }
  }
}
