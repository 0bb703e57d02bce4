// Stand-in for the SDK class com.vungle.ads.internal.persistence.FilePreferences: only what the app's code calls.
package com.vungle.ads.internal.persistence;

import java.io.File;
import java.util.HashMap;
import unnamed.*;

public class FilePreferences {

    public static void a(File p0, HashMap p1) {}
}
