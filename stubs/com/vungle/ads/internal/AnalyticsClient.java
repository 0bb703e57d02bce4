// Stand-in for the SDK class com.vungle.ads.internal.AnalyticsClient: only what the app's code calls.
package com.vungle.ads.internal;

import unnamed.*;

public class AnalyticsClient {

    public static void a(com.vungle.ads.internal.executor.j p0) {}
}
