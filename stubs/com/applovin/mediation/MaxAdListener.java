// Stand-in for the SDK class com.applovin.mediation.MaxAdListener: only what the app's code calls.
package com.applovin.mediation;
import unnamed.*;


/**
 * Declares no callbacks here, though the SDK's MaxAdListener holds the load, display, click and
 * failure ones.
 */
public interface MaxAdListener {
}
