// Stand-in for a renamed SDK internal (the ad loader's handler pair in Google Mobile Ads): only what the app's code calls.
package unnamed;

import android.content.Context;

public class AdLoadHandlers {
    public Loader adLoader;
    public Context context;

    public interface Loader {
        void loadAd(Object requestParcel) throws android.os.RemoteException;
    }
}
