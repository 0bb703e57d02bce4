/*
 * Holds the per-clip state an Animation advances; only the clip is fixed. time starts at 0 and
 * skipNext at false, so a new Playback begins at the clip's start.
 */
package unnamed;

import dranonor.engine.AnimationClip;

/** The state of the clip an Animation is playing: its time and the last time events were fired up to. */
public final class Playback {
    public final AnimationClip clip;
    public float time;
    /** When set, the next advance leaves the time where it is. */
    public boolean skipNext;
    /** Events in (lastEventTime, sampleTime] fire; -1 so events at time 0 fire on the first frame. */
    public float lastEventTime = -1f;

    public Playback(AnimationClip clip) {
        this.clip = clip;
    }
}
