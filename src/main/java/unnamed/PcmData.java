/*
 * samples is volatile and the decoder writes it after channels, sampleRate and frameCount. A
 * thread that reads samples as non-null therefore also sees those plain fields as set.
 */
package unnamed;

/**
 * A clip's decoded sound: 16-bit samples (interleaved), channel count, rate and frame count. A clip
 * longer than 15 s is marked {@code streamed} and keeps no samples. {@code samples} is written
 * last by the decoder, so a non-null value means the clip is ready to mix; {@code failed} marks a
 * clip that could not be decoded (it stays silent).
 */
public final class PcmData {
    public final String path;
    public volatile short[] samples;
    public int channels;
    public int sampleRate;
    public int frameCount;
    public volatile boolean streamed;
    public volatile boolean failed;

    public PcmData(String path) {
        this.path = path;
    }
}
