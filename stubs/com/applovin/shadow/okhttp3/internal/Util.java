// Stand-in for AppLovin's shaded okhttp3.internal.Util: only the members the app calls.
package com.applovin.shadow.okhttp3.internal;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;

public class Util {
    public static EventListener a(EventListener listener, Call call) {
        return listener;
    }
}
