/*
 * Bundles the listener, handler and attributes needed to request audio focus, choosing the
 * platform path by API level. On API 26 and above the constructor builds an AudioFocusRequest and
 * uses the listener directly. Below 26 the listener is wrapped in rh2 with the handler, and
 * focusRequest stays null.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusHolder {
    public final Object focusRequest;
    public final AudioManager.OnAudioFocusChangeListener focusListener;
    public final Handler handler;
    public final tq2 attributes;

    public AudioFocusHolder(ce2 resumable, Handler handler, tq2 attributes) {
        Object request = null;
        this.handler = handler;
        this.attributes = attributes;
        if (Build.VERSION.SDK_INT < 26) {
            this.focusListener = new rh2(resumable, handler);
        } else {
            this.focusListener = resumable;
            // Gain type 1, no pause when ducked and delayed gain accepted are fixed, which is why
            // hashCode mixes in the constants 1 and false.
            request = new AudioFocusRequest.Builder(1)
                    .setAudioAttributes(attributes.a())
                    .setWillPauseWhenDucked(false)
                    .setOnAudioFocusChangeListener(resumable, handler)
                    .setAcceptsDelayedFocusGain(true)
                    .build();
        }
        this.focusRequest = request;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioFocusHolder)) {
            return false;
        }
        AudioFocusHolder other = (AudioFocusHolder) obj;
        // focusRequest is left out; handler is compared with handler.equals, so it must be
        // non-null.
        return Objects.equals(this.focusListener, other.focusListener)
                && this.handler.equals(other.handler)
                && Objects.equals(this.attributes, other.attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(1, this.focusListener, this.handler, this.attributes, false);
    }
}
