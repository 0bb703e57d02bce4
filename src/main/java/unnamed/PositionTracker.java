/*
 * Detects playback that should be advancing but is not. update runs only when the player's state
 * is 3, it is set to play and its suppression reason is 0. In that case it records the period uid,
 * ad group, ad index and content position, and schedules a delayed message 2 on the shared
 * handler. If a later update finds all four values unchanged while a check is pending, it returns
 * until enough time has passed since pendingSinceMs, then reports an error through the listener.
 * When playback is not active, the scheduled message is removed and tracking resets.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.zzfi;
import com.google.android.gms.internal.ads.zzjr;

import java.util.Objects;

public final class PositionTracker {
    public final PlayerComponents callbacks;
    public Object lastKey;
    /**
     * lastWindow holds the ad group index and lastPeriodIndex holds the ad index, as assigned in
     * update.
     */
    public int lastPeriodIndex;
    public int lastWindow;
    public long lastPositionMs;
    public boolean pending;
    public long pendingSinceMs;

    public PositionTracker(PlayerComponents callback) {
        this.callbacks = callback;
    }

    public final void update() {
        long watchdogCounter;
        long position;
        int adIndex;
        int adGroupIndex;
        PlayerComponents components = this.callbacks;
        PlaybackEngine player = (PlaybackEngine)components.player;
        MessageHandler messageHandler = (MessageHandler)components.handler;
        if (player.getPlaybackState() == 3 && player.getPlayWhenReady() && player.getSuppressionReason() == 0) {
            Object periodUid;
            MediaTimeline timeline = player.getTimeline();
            // An empty timeline leaves the uid null, and a null uid still compares equal to a null
            // lastKey.
            if (timeline.isEmpty()) {
                periodUid = null;
            } else {
                int periodIndex = player.getPeriodIndex();
                periodUid = timeline.getUid(periodIndex);
            }
            adGroupIndex = player.getAdGroupIndex();
            adIndex = player.getAdIndexInGroup();
            position = player.getContentPosition();
            // The period lookup and position adjustment happen only outside an ad (ad group -1)
            // and only when a period uid is known. The period object is reused from components.
            if (periodUid != null && adGroupIndex == -1) {
                TimelinePeriod period = (TimelinePeriod)components.period;
                timeline.getPeriodByUid(periodUid, period);
                position -= EmptyBytes.toMillis(0L);
                adGroupIndex = -1;
            }
            watchdogCounter = SystemClock.elapsedRealtime();
            if (this.pending) {
                boolean sameKey = Objects.equals(periodUid, this.lastKey);
                // If the uid, ad group, ad index and position all match, playback has made no
                // progress. Any difference skips this block and records the new values.
                if (sameKey && adGroupIndex == this.lastWindow && adIndex == this.lastPeriodIndex && position == this.lastPositionMs) {
                    long watchdogTimeout = watchdogCounter - this.pendingSinceMs;
                    // Returns without action until at least 2147483647 ms have passed since these
                    // values were first recorded.
                    if (!(watchdogTimeout >= 2147483647L)) return;
                    ErrorListener listener = (ErrorListener)components.listener;
                    zzjr error = zzjr.a(new zzfi(2, Integer.MAX_VALUE), 1003);
                    listener.owner.reportError(error);
                    return;
                }
            }
            // Any change restarts the timer. The earlier message 2 is removed before a new one is
            // scheduled with the same delay.
            this.pending = true;
            this.pendingSinceMs = watchdogCounter;
            this.lastKey = periodUid;
            this.lastWindow = adGroupIndex;
            this.lastPeriodIndex = adIndex;
            this.lastPositionMs = position;
            messageHandler.removeMessages(2);
            position = 2147483647L;
            messageHandler.handler.sendEmptyMessageDelayed(2, position);
            return;
        }
        // The scheduled message is cancelled only if a check was pending. pending is cleared in
        // every case, so the next active update starts a new check.
        if (this.pending) {
            messageHandler.removeMessages(2);
        }
        this.pending = false;
    }
}
