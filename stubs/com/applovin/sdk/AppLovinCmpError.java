// Stand-in for the SDK class com.applovin.sdk.AppLovinCmpError: only what the app's code calls.
package com.applovin.sdk;

import unnamed.*;

public class AppLovinCmpError {

    /**
     * Both getters give null in this stub, whereas the SDK reports the consent error's code and
     * message.
     */
    public Object getCmpCode() { return null; }

    public Object getMessage() { return null; }
}
