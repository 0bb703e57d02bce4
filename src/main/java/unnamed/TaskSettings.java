/*
 * Holds an enabled flag and a retry count, and builds a shared DEFAULT_SETTINGS once when the
 * class loads.
 */
package unnamed;

public final class TaskSettings {
    public static final TaskSettingsDefaults DEFAULT_SETTINGS;

    static {
        SettingsSource create = new SettingsSource((byte) 1);
        DEFAULT_SETTINGS = new TaskSettingsDefaults(create, (byte) 1);
    }

    public boolean enabled;
    public int retryCount;
}
