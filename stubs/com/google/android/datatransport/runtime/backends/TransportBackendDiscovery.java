// Stand-in for the SDK class com.google.android.datatransport.runtime.backends.TransportBackendDiscovery: only what the app's code calls.
package com.google.android.datatransport.runtime.backends;
import unnamed.*;


public class TransportBackendDiscovery {
}
