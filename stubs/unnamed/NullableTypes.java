// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class NullableTypes {

    public static ProtoSerializer nullable(ProtoSerializer p0) { return null; }
}
