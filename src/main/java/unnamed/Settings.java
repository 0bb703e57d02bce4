/*
 * Holds a final copy of a SettingsBuilder's timeout, source and extra value. DEFAULT is built from
 * a fresh builder during class initialisation.
 */
package unnamed;

public final class Settings {
    public static final Settings DEFAULT;
    public final long timeoutMillis;
    public final SettingsSource source;
    public final Object extra;

    public Settings(SettingsBuilder builder) {
        this.timeoutMillis = builder.timeoutMillis;
        this.source = builder.source;
        this.extra = builder.extra;
    }

    static {
        SettingsBuilder builder1 = new SettingsBuilder();
        // DEFAULT takes whatever values a newly made builder holds.
        Settings defaultSettings = builder1.build();
        DEFAULT = defaultSettings;
    }
}
