// Stand-in for the SDK class com.android.billingclient.api.ProxyBillingActivityV2: only what the app's code calls.
package com.android.billingclient.api;
import android.os.ResultReceiver;
import unnamed.*;


public class ProxyBillingActivityV2 {
    public ResultReceiver A;
    public ResultLauncher a;

    /**
     * Closes nothing here, unlike an activity's finish.
     */
    public void finish() {}
}
