/*
 * Adapts a native decoder handle to PcmSource: the constructor opens the asset and takes the
 * channel count from the info array. Each next call decodes into the one buffer made at
 * construction and returns the same PcmChunk, so the caller must use its samples before calling
 * again.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;

import dranonor.android.NativeAudio;

/**
 * Streams an Ogg Vorbis asset through the native decoder. The native library is not available
 * everywhere: then construction fails with an IOException and the clip stays silent.
 */
public final class OggPcmSource implements PcmSource {
    public final long handle;
    public final int channels;
    public final PcmChunk chunk;

    public OggPcmSource(AssetManager assets, String path) throws IOException {
        int[] info = new int[3];
        long opened;
        try {
            opened = NativeAudio.vorbisOpen(assets, path, info);
        } catch (Throwable e) {
            // Catching Throwable also turns a link error from a missing native library into this
            // IOException.
            throw new IOException("native audio unavailable: " + e, e);
        }
        if (opened == 0L) throw new IOException("not Ogg Vorbis: " + path);
        this.handle = opened;
        this.channels = Math.max(1, info[0]);
        // Room for the 4096 frames vorbisRead is asked for; stereo gives 2 << 12 = 8192 shorts.
        this.chunk = new PcmChunk(new short[channels << 12]);
    }

    @Override
    public final PcmChunk next() {
        int frames = NativeAudio.vorbisRead(handle, (short[]) chunk.data, 4096);
        // A count of zero or less ends the stream, and next returns null.
        if (frames <= 0) return null;
        chunk.size = frames * channels;
        return chunk;
    }

    @Override
    public final void reset() {
        NativeAudio.vorbisRewind(handle);
    }
}
