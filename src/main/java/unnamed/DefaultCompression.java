/*
 * The format comes from a Lazy whose supplier always returns 0, the raw format in the numbering
 * above.
 */
package unnamed;

/**
 * The compressed texture format this device loads (0 raw, 1 ASTC, 2 ETC2, 3/4 their previews,
 * 5 plain KTX). Without a GL context reporting texture-compression support, textures load raw.
 */
public final class DefaultCompression {
    private DefaultCompression() {
    }

    public static final Lazy<Integer> defaultFormat = new Lazy<>(() -> 0);
}
