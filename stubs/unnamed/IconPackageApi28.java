// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class IconPackageApi28 {

    public static String getResPackage(Object p0) { return null; }
}
