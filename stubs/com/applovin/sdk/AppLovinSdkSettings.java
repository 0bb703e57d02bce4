// Stand-in for the AppLovin SDK settings (verbose logging, terms and privacy flow).
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private final AppLovinTermsAndPrivacyPolicyFlowSettings termsFlow = new AppLovinTermsAndPrivacyPolicyFlowSettings();
    private boolean verboseLogging;

    public void setVerboseLogging(boolean verbose) {
        // The value is only stored in this stub, whereas the SDK turns on verbose logging.
        this.verboseLogging = verbose;
    }

    public AppLovinTermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsFlow;
    }
}
