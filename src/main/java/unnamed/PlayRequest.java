/*
 * Tracks one voice's progress through a clip. stopped and filler are volatile, so values written
 * on one thread are visible to the thread that reads them.
 */
package unnamed;

/** One play of a clip on a voice: where it is, whether it loops, when it starts, whether it stopped. */
public final class PlayRequest {
    public final PcmData data;
    public final boolean loop;
    public final long startNs;
    public volatile boolean stopped;
    /** Streaming buffer of a streamed clip, made by the mixer on first use. */
    public volatile AudioBufferFiller filler;
    /** Read position in source frames (fractional while resampling). */
    public double position;

    public PlayRequest(PcmData data, boolean loop, long startNs) {
        this.data = data;
        this.loop = loop;
        this.startNs = startNs;
    }
}
