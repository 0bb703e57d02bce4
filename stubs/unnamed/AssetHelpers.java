// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AssetHelpers {

    public static ClassRef typeOf(Class p0) { return null; }
}
