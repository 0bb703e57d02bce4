// Stand-in for the SDK class com.google.android.gms.appset.AppSetIdInfo: only what the app's code calls.
package com.google.android.gms.appset;

import unnamed.*;

public class AppSetIdInfo {
}
