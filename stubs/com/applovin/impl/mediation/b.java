// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl.mediation;

public class b {
    public static void f(b owner, com.applovin.impl.g3 error) {
    }
}
