// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TaskSettingsDefaults {

    public TaskSettingsDefaults() {
    }

    public TaskSettingsDefaults(SettingsSource p0, byte p1) {
    }

    public Object get() { return null; }
}
