// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl;

public class y3 {
    public static Object e(Long first, Long second) {
        return null;
    }
}
