// Stand-in for the SDK class com.google.android.datatransport.cct.CctBackendFactory: only what the app's code calls.
package com.google.android.datatransport.cct;
import unnamed.*;


public class CctBackendFactory {
}
