/*
 * Stands in for the mobile-ads settings manager when the real one could not be created. Almost
 * every call is a no-op, and the getters return fixed defaults: volume 1.0, disabled, and an empty
 * test-device list. The only state kept is the settings-manager callback. initialize logs a
 * warning and posts a task to the main-thread handler, so that task runs later on the main thread
 * rather than inside the caller.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class MobileAdsStub extends MobileAdsSettingsManagerBase {
    /**
     * The only mutable state here, written solely by setSettingsManager; being public, other code
     * can read it directly.
     */
    public SettingsManagerCallback settingsManager;

    @Override
    public final void setAppVersion(String str) {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final float getVolume() {
        // Fixed full volume; setVolume ignores its argument, so this never changes.
        return 1.0f;
    }

    @Override
    public final void setVolume(float volume) {
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final List getTestDeviceList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void setRequestConfiguration(RequestConfigurationParcel configuration) {
    }

    @Override
    public final void setAppId(String str) {
    }

    @Override
    public final void setMuted(boolean muted) {
    }

    @Override
    public final void setSettingsManager(SettingsManagerCallback settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override
    public final void setInspectorListener(InspectorListener listener) {
    }

    @Override
    public final void initialize() {
        Log2.warn("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // Hands this stub and the selector 11 to a RunnableTask on the main-thread handler, so
        // initialize returns at once.
        MainThread.handler.post(new RunnableTask(this, (byte) 11));
    }

    @Override
    public final String getVersionString() {
        return "";
    }

    @Override
    public final void openDebugMenu(k10 iObjectWrapper, String str) {
    }

    @Override
    public final void setAppMuted(boolean muted) {
    }

    @Override
    public final void setPluginName(String str) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void setAdErrorListener(AdErrorListener listener) {
    }

    @Override
    public final void showAdInspector(k10 iObjectWrapper, String str) {
    }
}
