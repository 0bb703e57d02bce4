// Stand-in for the SDK class com.google.android.ump.UserMessagingPlatform: only what the app's code calls.
package com.google.android.ump;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }
}
