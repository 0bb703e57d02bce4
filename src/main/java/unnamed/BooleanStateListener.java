/*
 * Single-method callback that receives an enabled flag as a boolean.
 */
package unnamed;

public interface BooleanStateListener {
    void onEnabledChanged(boolean enabled);
}
