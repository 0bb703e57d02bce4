// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.n5;

public class b {
    public static Object U1(unnamed.AdLoadTarget owner, n5 value) {
        return null;
    }
}
