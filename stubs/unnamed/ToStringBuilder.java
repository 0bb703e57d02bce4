// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ToStringBuilder {
    public Object tail;

    public ToStringBuilder() {
    }

    public ToStringBuilder(String p0, byte p1) {
    }
}
