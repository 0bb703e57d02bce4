// Stand-in for the SDK class com.google.android.gms.internal.ads.zzatn: only what the app's code calls.
package com.google.android.gms.internal.ads;
import unnamed.*;


public class zzatn extends RuntimeException {
}
