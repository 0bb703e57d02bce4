package dranonor.game;

/**
 * Image formats that creature images arrive in (recognised by their first bytes).
 */
public final class WebPTextureLoader {
    private WebPTextureLoader() {
    }

    public enum ImageFormat { Unknown, Png, Webp }
}
