// Stand-in for the AppLovin terms and privacy-policy flow settings (values are only kept).
package com.applovin.sdk;

import android.net.Uri;

public final class AppLovinTermsAndPrivacyPolicyFlowSettings {
    private boolean enabled;
    private Uri privacyPolicyUri;
    private Uri termsOfServiceUri;
    private boolean showAlertInGdpr;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPrivacyPolicyUri(Uri uri) {
        this.privacyPolicyUri = uri;
    }

    public void setTermsOfServiceUri(Uri uri) {
        this.termsOfServiceUri = uri;
    }

    public void setShowTermsAndPrivacyPolicyAlertInGdpr(boolean show) {
        this.showAlertInGdpr = show;
    }
}
