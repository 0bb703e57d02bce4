// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TypeRef {
    public Object arguments;
    public ClassRef classifier;
    public int flags;

    public String render(boolean p0) { return null; }
}
