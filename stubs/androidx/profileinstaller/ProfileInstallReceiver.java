// Stand-in for the SDK class androidx.profileinstaller.ProfileInstallReceiver: only what the app's code calls.
package androidx.profileinstaller;
import unnamed.*;


public class ProfileInstallReceiver {

    /**
     * Records nothing here, unlike a broadcast receiver's result code.
     */
    public void setResultCode(int p0) {}
}
