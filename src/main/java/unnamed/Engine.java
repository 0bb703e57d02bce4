/*
 * Forwards script calls to Prefabs and ChainUtils and keeps its own copy of the screen size. The
 * size is copied from CameraAccess once, when the class initializes, so later changes there are
 * not seen unless these fields are written again.
 */
package unnamed;

/**
 * Engine entry points scripts use: Instantiate, Debug.Log and the screen size.
 */
public final class Engine {
    public static int screenWidth;
    public static int screenHeight;

    static {
        screenWidth = CameraAccess.screenWidth;
        screenHeight = CameraAccess.screenHeight;
    }

    private Engine() {
    }

    public static Object instantiate(Object original) {
        return Prefabs.instantiate(original);
    }

    public static void logError(String message) {
        ChainUtils.logError(message);
    }

    public static void log(String message) {
        ChainUtils.logInfo(message);
    }

    public static void logHandler(LogLevel level, String message) {
        ChainUtils.log(level, message, "");
    }
}
