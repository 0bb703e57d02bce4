// Stand-in for the AppLovin consent (CMP) service: there is no consent flow here; the listener
// is told it completed without error.
package com.applovin.sdk;

import android.app.Activity;

public final class AppLovinCmpService {
    public void showCmpForExistingUser(Activity activity, OnCompletedListener listener) {
        if (listener != null) {
            activity.runOnUiThread(() -> listener.onCompleted(null));
        }
    }

    public interface OnCompletedListener {
        void onCompleted(AppLovinCmpError error);
    }
}
