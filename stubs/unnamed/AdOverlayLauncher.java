// Stand-in for GMA's ad-overlay launcher: there is no ad overlay to show here.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public class AdOverlayLauncher {
    public static void launch(Context context, AdOverlayInfoParcel info, boolean fromUserAction, Object options) {
    }
}
