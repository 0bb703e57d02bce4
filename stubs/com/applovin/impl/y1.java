// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl;

public class y1 {
    public static void g0(y1 owner, boolean success, Void result, Void error) {
    }
}
