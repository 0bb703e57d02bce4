// Stand-in for the AppLovin MAX SDK's MaxAd (a loaded ad): the members the game reads.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
