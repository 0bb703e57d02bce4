// Stand-in for the SDK class com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel: only what the app's code calls.
package com.google.android.gms.ads.internal.overlay;

import unnamed.*;

public class AdOverlayInfoParcel {
}
