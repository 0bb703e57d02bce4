// Stand-in for the SDK class com.applovin.shadow.okhttp3.Call: only what the app's code calls.
package com.applovin.shadow.okhttp3;

import unnamed.*;

public interface Call {
}
