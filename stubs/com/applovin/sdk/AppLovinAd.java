// Stand-in for the SDK class com.applovin.sdk.AppLovinAd: only what the app's code calls.
package com.applovin.sdk;

import unnamed.*;

public interface AppLovinAd {
}
