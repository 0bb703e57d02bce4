/*
 * Background loop that keeps streaming audio fed. On each pass it walks the decoder's voices and
 * asks each live request's filler to refill its buffer, then waits on streamLock for up to 20 ms
 * or until notified. A failing stream is logged and stopped without ending the loop, and only an
 * interrupt during the wait ends the thread.
 */
package unnamed;

import android.util.Log;

/** Kind 0: the "audio-stream" thread, which keeps the streaming buffers of playing clips filled. */
public final class StreamWorker implements Runnable {
    public final AudioDecoder2 decoder;
    public final byte kind;

    public StreamWorker(AudioDecoder2 decoder, byte kind) {
        this.decoder = decoder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AudioDecoder2 d = decoder;
        while (true) {
            for (Object o : d.listeners) {
                PlayRequest r = ((AudioVoice) o).request;
                // A voice with no request, with a stopped request or with a request that has no
                // filler is skipped.
                AudioBufferFiller filler = r != null && !r.stopped ? r.filler : null;
                if (filler == null) continue;
                try {
                    filler.fillBuffer();
                } catch (Throwable e) {
                    Log.w("Audio", "Streaming " + r.data.path + " failed: " + e);
                    // Setting both flags keeps this voice out of every later pass, so one broken
                    // stream is reported only once.
                    filler.closed = true;
                    r.stopped = true;
                }
            }
            synchronized (d.streamLock) {
                try {
                    d.streamLock.wait(20);
                } catch (InterruptedException e) {
                    // An interrupt during the wait is the one way the thread returns.
                    return;
                }
            }
        }
    }
}
