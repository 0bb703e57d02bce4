// Stand-in for a renamed SDK internal: opens an audio asset in a MediaExtractor and finds its audio track.
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

public class ExtractorSource {

    /** An extractor over the asset at {@code path}. */
    public static MediaExtractor openExtractor(AssetManager assets, String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try (AssetFileDescriptor fd = assets.openFd(path)) {
            extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
        return extractor;
    }

    /** The first audio track, or 0 when no track says it is audio. */
    public static int findTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) return i;
        }
        return 0;
    }
}
