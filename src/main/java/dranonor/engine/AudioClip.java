/*
 * Audio asset holding a path; AudioSource.playDelayed sets loaded and buffer when the clip is
 * first played.
 */
package dranonor.engine;

import unnamed.PcmData;
import unnamed.Asset;

public final class AudioClip extends Asset {
    public final String path;
    public boolean loaded;
    public PcmData buffer;
    
    public AudioClip(String path) {
        this.path = path;
    }
}
