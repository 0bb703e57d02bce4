// Stand-in for AppLovin's internal logger (com.applovin.impl.sdk.p): only what the app's code calls.
package com.applovin.impl.sdk;

import android.util.Log;

public class p {
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
