// Stand-in for the SDK class com.google.android.gms.common.api.ResolvableApiException: only what the app's code calls.
package com.google.android.gms.common.api;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }
}
