/*
 * Adapts three consent SDK callbacks (info-update failure, form-load success and form-load
 * failure) into calls on static ConsentFlowManager handlers. Each call passes along the same
 * manager and listener that this object was built with.
 */
package unnamed;

import com.applovin.impl.privacy.cmp.ConsentFlowManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentCallbacks implements ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final ConsentFlowManager cmp;
    public final ConsentFlowManager.Listener listener;

    /**
     * Both references are fixed at construction, so every callback from one instance reaches the
     * same manager and listener.
     */
    public ConsentCallbacks(ConsentFlowManager cmp, ConsentFlowManager.Listener listener) {
        this.cmp = cmp;
        this.listener = listener;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        ConsentFlowManager.onFormLoadFailure(this.cmp, this.listener, formError);
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentFlowManager.onFormLoadSuccess(this.cmp, this.listener, consentForm);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentFlowManager.onInfoUpdateFailure(this.cmp, this.listener, formError);
    }
}
