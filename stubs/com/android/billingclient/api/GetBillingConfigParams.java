// Stand-in for the SDK class com.android.billingclient.api.GetBillingConfigParams: only its builder's calls.
package com.android.billingclient.api;

public final class GetBillingConfigParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public GetBillingConfigParams build() {
            return new GetBillingConfigParams();
        }
    }
}
