/*
 * A Runnable that fills one PcmData by calling the decoder. Any Throwable, errors included, is
 * caught, so it never escapes onto the pool thread. It sets the buffer's failed flag and is logged
 * with the clip's path.
 */
package unnamed;

import android.util.Log;

/**
 * Decodes a clip's file into its PcmData on the audio decoder's pool (kind 2). A clip that cannot
 * be decoded (for example .ogg/.mp3 when the native decoder library is absent) is marked failed
 * and stays silent.
 */
public final class DecodeTask implements Runnable {
    public final byte kind;
    public final AudioDecoder2 decoder;
    public final PcmData buffer;
    public final String path;

    public DecodeTask(byte kind, AudioDecoder2 decoder, PcmData buffer, String path) {
        this.kind = kind;
        this.decoder = decoder;
        this.buffer = buffer;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            decoder.decode(buffer);
        } catch (Throwable t) {
            buffer.failed = true;
            Log.w("Dranonor", "Audio clip " + path + " could not be decoded (silent): " + t);
        }
    }
}
