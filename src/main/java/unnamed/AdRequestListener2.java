/*
 * Turns ad signal and event callbacks into a single reporting step. A signal, or a data event when
 * its flag allows, reports the request through the shared AdSubmitter and then releases the
 * RequestGate. All collaborators are passed in once and never reassigned. Each call to
 * reportAdRequest reads fresh settings and consent from the stores.
 */
package unnamed;

import android.content.Context;

public final class AdRequestListener2 implements AdSignalListener, AdEventSink {
    public final Context context;
    public final AdRequest2 requestInfo;
    public final AdHolder adLoader;
    public final SettingsStore settingsStore;
    public final RequestGate gate;
    public final Reporter reporter;
    public final ConsentStore consentState;

    public AdRequestListener2(Context context, AdRequest2 requestInfo, AdHolder adLoader, SettingsStore settingsStore, RequestGate gate, Reporter reporter, ConsentStore aomDataConsentState) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.adLoader = adLoader;
        this.settingsStore = settingsStore;
        this.gate = gate;
        this.reporter = reporter;
        this.consentState = aomDataConsentState;
    }

    /**
     * The report is skipped when REPORT_REQUEST is off, but gate.release runs either way, so every
     * call through here frees the gate.
     */
    public final void reportAdRequest() {
        if (((Boolean) AdConfig2.instance.flags.get(AdFlags.REPORT_REQUEST)).booleanValue()) {
            String requestId = this.requestInfo.requestId;
            Context context = this.context;
            AdHolder adLoader = this.adLoader;
            SettingsSnapshot settings = this.settingsStore.snapshot();
            AdSubmitter adSubmitter = AdServiceHub.instance.adSubmitter;
            boolean dataConsentInfo = this.consentState.hasConsent();
            Reporter reporter = this.reporter;
            String userAgent = settings.userAgent;
            adSubmitter.report(context, adLoader, false, settings, userAgent, requestId, null, reporter, null, null, dataConsentInfo);
        }
        this.gate.release();
    }

    @Override
    public final void onDataEvent(AdErrorInfo aomDataSignal) {
        // A data event reports only when REPORT_ON_DATA_EVENT is on; otherwise nothing is reported
        // and the gate is not released.
        if (((Boolean) AdConfig2.instance.flags.get(AdFlags.REPORT_ON_DATA_EVENT)).booleanValue()) {
            reportAdRequest();
        }
    }

    @Override
    public final void onSignal(AdRequestBundle bundle) {
        reportAdRequest();
    }

    @Override
    public final void onStringEvent(String eventName) {
    }

    @Override
    public final void onUpdate(AdSlot ad) {
    }
}
