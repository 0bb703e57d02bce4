/*
 * Answers each loudness codec update by handing back the very bundle it received, unchanged.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class PassthroughLoudnessListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {

    @Override
    public final Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle bundle) {
        return bundle;
    }
}
