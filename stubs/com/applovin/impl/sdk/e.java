// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl.sdk;

public class e {
    public static void l(e owner, d.a event) {
    }
}
