// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ConfigBuilder {
    public ConfigSource config;
    public boolean enabled;
    public boolean flagged;
    public int limit;
    public int maxAge;
    public boolean optional;
    public int priority;

    public ConfigBuilder() {
    }

    public ConfigBuilder(ConfigBuilder p0) {
    }
}
