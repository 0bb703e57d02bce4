/*
 * Three image format values: Unknown alongside Png and Webp.
 */
package dranonor.game;

public enum WebPTextureLoader$ImageFormat
{
    Unknown,
    Png,
    Webp;
}
