/*
 * Holds a game identifier as a public static string that any code can read or reassign.
 */
package com.bz.updatedomestic.pluginloader;

public class ExtraParams {
    public static String gameId = "115652";
}
