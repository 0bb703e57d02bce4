/*
 * Passes its four arguments to ProtoUtil.lerp unchanged and in the same order.
 */
package unnamed;

/**
 * Linear interpolation with the game's argument order: lerp(to, from, t, from).
 */
public final class Interpolation {
    private Interpolation() {
    }

    public static float lerp(float to, float from, float t, float from2) {
        return ProtoUtil.lerp(to, from, t, from2);
    }
}
