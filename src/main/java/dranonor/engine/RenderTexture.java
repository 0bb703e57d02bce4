/*
 * A texture with an extra depth value and a static active instance.
 */
package dranonor.engine;

public final class RenderTexture extends Texture {
    public static RenderTexture active;

    public int depth2;
}
