/*
 * Mutable holder for three boolean flags and an int counter, with no behavior of its own.
 */
package unnamed;

public final class StateFlags {
    public boolean enabled;
    public boolean visible;
    public boolean pending;
    public int count;
}
