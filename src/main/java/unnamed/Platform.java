/*
 * Static holder read from across the game. persistentDataPath is read from the system property
 * once, when the class initialises, and stays assignable afterwards. logListener is fixed to
 * whatever DebugLogHolder holds at that same moment.
 */
package unnamed;

/**
 * Unity's Application statics the game reads: the platform constants, the folder for persistent
 * data (set by the host to the app's files folder) and the log listener.
 */
public final class Platform {
    private Platform() {
    }

    public static final RuntimePlatform Android = RuntimePlatform.Android;
    public static final RuntimePlatform IPhonePlayer = RuntimePlatform.IPhonePlayer;

    /** Folder for the game's own files (journal, saved creatures): system property "dranonor.persistent_data_path", else the start step sets the app's files folder. */
    public static String persistentDataPath = System.getProperty("dranonor.persistent_data_path", "");

    public static final LogListener logListener = DebugLogHolder.logListener;
}
