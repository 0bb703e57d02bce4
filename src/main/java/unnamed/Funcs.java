/*
 * Passes stepTowards on to ProtoUtil; concat turns a null argument into the text "null", so
 * concat(null, "x") gives "nullx".
 */
package unnamed;

/**
 * Small math and text helpers.
 */
public final class Funcs {
    private Funcs() {
    }

    public static String concat(String a, String b) {
        return String.valueOf(a) + b;
    }

    /** current moved toward target by at most maxDelta (Mathf.MoveTowards). */
    public static float stepTowards(float target, float current, float maxDelta, float current2) {
        return ProtoUtil.stepTowards(target, current, maxDelta, current2);
    }
}
