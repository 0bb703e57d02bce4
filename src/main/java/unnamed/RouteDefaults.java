/*
 * Static initializer fixes NONE at 0, reads InitHolder.instance and builds a route discovery
 * preference.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

public abstract class RouteDefaults {
	public static final int NONE;

	static {
		NONE = 0;
		InitValue holder = InitHolder.instance;
		FeatureList features = FeatureList.EMPTY;
		new RouteDiscoveryPreference.Builder(
			features,
			false
		).build();
	}
}
