package unnamed;

public abstract class Time {
    public static final long startNanos = System.nanoTime();
    
    public static int frameCount;
    public static float deltaTime;
    public static float fixedDeltaTime;
    public static float rawDeltaTime;
    public static float timeScale = 1f;
    /** The game clock (Unity Time.time) as of this frame; the same value getScaledDelta() gives outside fixed steps. */
    public static float scaledDelta;
    public static boolean fixedStep;

    public static float getElapsedSeconds() {
        return (System.nanoTime() - Time.startNanos) / 1000000000.0f;
    }

    public static float getStepDelta() {
        return Time.fixedStep ? 0.02f : Time.rawDeltaTime;
    }

    public static float getScaledDelta() {
        return Time.fixedStep ? Time.fixedDeltaTime : Time.deltaTime;
    }

    /** Another name for {@link #getScaledDelta()} (Unity Time.time). */
    public static float getTime() {
        return getScaledDelta();
    }

    /** Another name for {@link #getStepDelta()} (Unity Time.deltaTime). */
    public static float deltaTime() {
        return getStepDelta();
    }

    /** Another name for {@link #getElapsedSeconds()}. */
    public static float elapsedSeconds() {
        return getElapsedSeconds();
    }
}
