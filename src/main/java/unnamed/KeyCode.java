/*
 * Pairs four key constants with the integer code each one stores in value, fixed when the constant
 * is built.
 */
package unnamed;

/**
 * Keyboard keys by Unity key code (the values the input queue records as pressed).
 */
public enum KeyCode {
    A(97),
    D(100),
    S(115),
    W(119);

    public final int value;

    KeyCode(int value) {
        this.value = value;
    }
}
