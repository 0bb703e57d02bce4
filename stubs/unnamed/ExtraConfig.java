// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ExtraConfig {

    public ExtraConfig() {
    }

    public ExtraConfig(Object p0) {
    }
}
