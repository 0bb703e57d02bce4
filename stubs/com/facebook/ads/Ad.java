// Stand-in for the SDK class com.facebook.ads.Ad: only what the app's code calls.
package com.facebook.ads;

import unnamed.*;

public interface Ad {
}
