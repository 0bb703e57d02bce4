/*
 * Adds only nextFrame, which returns readChunk's result. The constructor passes the extractor and
 * format to AudioDecoder and can throw its IOException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

/** The MediaCodec track decoder under the name the streaming source uses: nextFrame = readChunk. */
public final class TrackDecoder extends AudioDecoder {
    public TrackDecoder(MediaExtractor extractor, MediaFormat format) throws IOException {
        super(extractor, format);
    }

    public final PcmChunk nextFrame() {
        return readChunk();
    }
}
