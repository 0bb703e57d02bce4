// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl;

public class c3 {
    public static Object N0(c3 owner, n5 value) {
        return null;
    }
}
