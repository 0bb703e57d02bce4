// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl;

public class w7 {
    public static Object d2(w7 owner, n5 value) {
        return null;
    }
}
