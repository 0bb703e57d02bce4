// Stand-in for the SDK class com.google.android.gms.common.api.GoogleApiActivity: only what the app's code calls.
package com.google.android.gms.common.api;
import unnamed.*;


public class GoogleApiActivity {
}
