package unnamed;

/** An AudioSource's channel into the mixer: its current request, volume and pitch. */
public final class AudioVoice {
    public final AudioDecoder2 decoder;
    public volatile PlayRequest request;
    public volatile float volume = 1.0f;
    public volatile float pitch = 1.0f;

    public AudioVoice(AudioDecoder2 decoder) {
        this.decoder = decoder;
    }

    /** Stops the current request (its streaming buffer is closed). */
    public final void release() {
        PlayRequest r = request;
        if (r != null) {
            r.stopped = true;
            AudioBufferFiller filler = r.filler;
            if (filler != null) filler.closed = true;
            r.filler = null;
        }
    }
}
