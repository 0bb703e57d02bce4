// Stand-in for the SDK class com.google.android.gms.common.api.ApiException: only what the app's code calls.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        // The SDK builds this message from the status; here it is fixed.
        super("API call failed");
        this.mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }
}
