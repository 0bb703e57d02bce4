// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class DefaultProvider {

    public DefaultProvider() {
    }

    public DefaultProvider(byte p0) {
    }
}
