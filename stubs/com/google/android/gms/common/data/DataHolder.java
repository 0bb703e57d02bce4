// Stand-in for the SDK class com.google.android.gms.common.data.DataHolder: only what the app's code calls.
package com.google.android.gms.common.data;

import unnamed.*;

public class DataHolder {

    /**
     * Releases nothing here, unlike the SDK.
     */
    public Object close() { return null; }
}
