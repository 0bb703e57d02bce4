// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class DelegationApiParams {

    public static ParamsBuilder newBuilder() { return null; }

    public static void setArgument(DelegationApiParams p0, String p1) {}

    public static void setDefaultFlags(DelegationApiParams p0) {}

    public static void setDefaultMode(DelegationApiParams p0) {}

    public static void setPackageName(DelegationApiParams p0, String p1) {}

    public static void setVersionCode(DelegationApiParams p0, String p1) {}
}
