// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl;

public class i6 {
    public static void r(i6 owner, boolean success, t2 result, Exception error) {
    }
}
