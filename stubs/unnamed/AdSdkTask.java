// Stand-in for the AppLovin SDK's UI-thread task (renamed SDK internal): kind 1 opens the
// mediation debugger.
package unnamed;

public final class AdSdkTask implements Runnable {
    private final AdSdk sdk;
    private final byte kind;

    public AdSdkTask(AdSdk sdk, byte kind) {
        this.sdk = sdk;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) sdk.showMediationDebugger();
    }
}
