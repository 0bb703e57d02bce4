// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl.mediation;

import com.applovin.impl.x4;
import com.applovin.mediation.adapter.MaxAdapter;

public class f {
    public static void d(x4 owner, MaxAdapter.InitializationStatus status, String message) {
    }
}
