/*
 * Maps the SDK's consent-geography enum ordinals to small case numbers that a switch can use as
 * fixed labels.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdkConfiguration;

/** Switch table of AppLovin's consent geography: GDPR 1, other 2. */
public final class ConsentGeographyMap {
    private ConsentGeographyMap() {
    }

    public static final int[] $SwitchMap$com$applovin$sdk$AppLovinSdkConfiguration$ConsentFlowUserGeography;

    static {
        // Sized by the enum's value count; every geography other than GDPR and OTHER keeps 0,
        // which matches neither case.
        int[] map = new int[AppLovinSdkConfiguration.ConsentFlowUserGeography.values().length];
        map[AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR.ordinal()] = 1;
        map[AppLovinSdkConfiguration.ConsentFlowUserGeography.OTHER.ordinal()] = 2;
        $SwitchMap$com$applovin$sdk$AppLovinSdkConfiguration$ConsentFlowUserGeography = map;
    }
}
