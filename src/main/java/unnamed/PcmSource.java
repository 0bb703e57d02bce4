/*
 * next may hand back one chunk reused on every call, as OggPcmSource does.
 */
package unnamed;

/** A source of decoded sample blocks for streaming: null at the end; reset starts again. */
public interface PcmSource {
    PcmChunk next();

    void reset();
}
