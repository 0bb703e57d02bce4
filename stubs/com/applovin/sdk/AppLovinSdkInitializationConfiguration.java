// Stand-in for the AppLovin SDK initialization configuration and its builder.
package com.applovin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AppLovinSdkInitializationConfiguration {
    public final String sdkKey;
    public final String mediationProvider;
    public final List<String> adUnitIds;
    public final List<String> testDeviceAdvertisingIds;

    private AppLovinSdkInitializationConfiguration(Builder builder) {
        this.sdkKey = builder.sdkKey;
        this.mediationProvider = builder.mediationProvider;
        this.adUnitIds = builder.adUnitIds;
        this.testDeviceAdvertisingIds = builder.testDeviceAdvertisingIds;
    }

    public static Builder builder(String sdkKey, Context context) {
        return new Builder(sdkKey);
    }

    public static final class Builder {
        private final String sdkKey;
        private String mediationProvider;
        private List<String> adUnitIds = new ArrayList<>();
        private List<String> testDeviceAdvertisingIds = new ArrayList<>();

        private Builder(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String provider) {
            this.mediationProvider = provider;
            return this;
        }

        public Builder setAdUnitIds(List<String> ids) {
            this.adUnitIds = ids;
            return this;
        }

        public Builder setTestDeviceAdvertisingIds(List<String> ids) {
            this.testDeviceAdvertisingIds = ids;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
