package unnamed;

public abstract class Time {
    public static final long startNanos = System.nanoTime();
    
    public static int frameCount;
    public static float deltaTime;
    public static float fixedDeltaTime;
    public static float rawDeltaTime;
    public static float timeScale;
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
}
