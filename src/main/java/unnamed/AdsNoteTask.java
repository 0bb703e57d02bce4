/*
 * Creates or deletes the manager's marker file depending on subscribed. Both steps pass quietly
 * when the file is already in the wanted state. An IOException or SecurityException is only
 * logged, so the marker may be left unchanged.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Writes the "ads off" marker file for the next start: present while the user is subscribed,
 * deleted when not.
 */
public final class AdsNoteTask implements Runnable {
    public final boolean subscribed;
    public final MaxAdsManager ads;

    public AdsNoteTask(boolean subscribed, MaxAdsManager ads) {
        this.subscribed = subscribed;
        this.ads = ads;
    }

    @Override
    public final void run() {
        File marker = ads.adsOffMarker;
        try {
            if (subscribed) {
                // The WebView start note's blanked file name is the files dir itself, which its
                // clean-up deletes while empty.
                marker.getParentFile().mkdirs();
                // createNewFile needs the parent directories made just above, or it throws
                // IOException.
                marker.createNewFile();
            } else {
                marker.delete();
            }
        } catch (IOException | SecurityException e) {
            Log.w("DranonorAds", "ads marker: " + e);
        }
    }
}
