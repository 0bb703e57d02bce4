// Stand-in for the SDK class com.google.ads.mediation.admob.AdMobAdapter: only what the app's code calls.
package com.google.ads.mediation.admob;
import unnamed.*;


public class AdMobAdapter {
}
