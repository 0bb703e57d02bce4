// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

/** A per-thread value: each thread gets its own TaskSettings (the text renderer's override color). */
public class TaskSettingsDefaults extends ThreadLocal<Object> {

    public TaskSettingsDefaults() {
    }

    public TaskSettingsDefaults(SettingsSource p0, byte p1) {
    }

    @Override protected Object initialValue() { return new TaskSettings(); }
}
