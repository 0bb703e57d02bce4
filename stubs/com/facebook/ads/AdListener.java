// Stand-in for the SDK interface com.facebook.ads.AdListener: only what the app's code calls.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);
}
