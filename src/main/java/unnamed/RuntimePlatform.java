/*
 * Enum of the platforms the game can report that it runs on.
 */
package unnamed;

/**
 * The platform the game runs on (Unity RuntimePlatform).
 */
public enum RuntimePlatform {
    Android, IPhonePlayer, WindowsEditor, OSXEditor, LinuxEditor
}
