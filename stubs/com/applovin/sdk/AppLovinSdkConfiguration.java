// Stand-in for the AppLovin SDK configuration reported at initialization: no country, unknown
// consent geography, test mode off.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    public enum ConsentFlowUserGeography {
        UNKNOWN,
        GDPR,
        OTHER
    }

    public String getCountryCode() {
        return "";
    }

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        return ConsentFlowUserGeography.UNKNOWN;
    }

    public boolean isTestModeEnabled() {
        return false;
    }
}
