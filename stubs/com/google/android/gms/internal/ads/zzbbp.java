// Stand-in for the SDK class com.google.android.gms.internal.ads.zzbbp: only what the app's code calls.
package com.google.android.gms.internal.ads;
import unnamed.*;


public class zzbbp extends RuntimeException {
}
