/*
 * Delegates straight to WrapModeParser.fromValue; the private constructor keeps the class
 * static-only.
 */
package unnamed;

/** Animation clip wrap mode from its stored int; the same mapping as WrapModeParser. */
public final class AnimWrapModes {
    private AnimWrapModes() {
    }

    public static WrapModes fromValue(int value) {
        return WrapModeParser.fromValue(value);
    }
}
