/*
 * State shared between game code and the mixer; the fields are volatile so updates are seen across
 * threads.
 */
package unnamed;

import dranonor.engine.AudioSource;

/** An AudioSource's channel into the mixer: its current request, volume and pitch. */
public final class AudioVoice {
    public final AudioDecoder2 decoder;
    /** The source that plays through this voice: the mixer takes its volume and mute as they are now. */
    public volatile AudioSource source;
    public volatile PlayRequest request;
    public volatile float volume = 1.0f;
    public volatile float pitch = 1.0f;

    public AudioVoice(AudioDecoder2 decoder) {
        this.decoder = decoder;
    }

    /** The volume the mixer plays at: the source's current volume (0 while muted), else the voice's own. */
    public final float currentVolume() {
        AudioSource s = source;
        // source is read once into s so it cannot change mid-check. Source volume 1.4 gives 1.0,
        // -0.2 gives 0.0, muted gives 0.0; with no source the voice's own volume is used
        // unclamped.
        return s == null ? volume : s.mute ? 0.0f : Math.max(0.0f, Math.min(1.0f, s.volume));
    }

    /** Stops the current request (its streaming buffer is closed). */
    public final void release() {
        // request stays set but is marked stopped; its filler is closed and dropped so the voice
        // holds no buffer.
        PlayRequest r = request;
        if (r != null) {
            r.stopped = true;
            AudioBufferFiller filler = r.filler;
            if (filler != null) filler.closed = true;
            r.filler = null;
        }
    }
}
