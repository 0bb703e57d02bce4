/*
 * Clamp is not a sixth constant but another name for Once, so Clamp == Once and values() has five
 * entries.
 */
package unnamed;

/**
 * Unity's clip WrapMode. Animation maps time by ordinal: Loop wraps, PingPong ping-pongs,
 * ClampForever holds the last frame, the others stop at the end.
 */
public enum WrapModes {
    Default,
    Loop,
    PingPong,
    Once,
    ClampForever;

    public static final WrapModes Clamp = Once;
}
