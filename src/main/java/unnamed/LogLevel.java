/*
 * Declaration order matters, because the ordinals are used for mapping.
 */
package unnamed;

/** Unity's LogType, in Unity's order (UnityLogger maps the ordinals to Android log levels). */
public enum LogLevel {
    Error,
    Assert,
    Warning,
    Log,
    Exception
}
