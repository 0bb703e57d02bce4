/*
 * Static holder of scene lighting values, which default to flat ambient with a dark blue-grey sky
 * colour at full intensity.
 */
package unnamed;

import dranonor.engine.Light;

/**
 * The scene's lighting settings (Unity RenderSettings), applied by GameLoop.loadScene.
 */
public final class RenderSettings {
    /** Unity's ambient mode: 0 skybox, 1 trilight, 3 flat (the one lit exactly). */
    public static int ambientMode = 3;
    public static Color ambientSkyColor = new Color(0.212f, 0.227f, 0.259f, 1f);
    public static float ambientIntensity = 1f;
    /** The scene's sun light, or null. */
    public static Light sun;

    /**
     * The private constructor prevents instances, because the class only groups statics.
     */
    private RenderSettings() {
    }
}
