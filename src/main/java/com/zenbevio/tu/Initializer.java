/*
 * A static init entry point that accepts an Android Context but never reads it.
 */
package com.zenbevio.tu;

import android.content.Context;

public class Initializer
{
    // Intentionally does nothing.
    public static void init(final Context context) {
    }
}
