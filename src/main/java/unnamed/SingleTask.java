/*
 * Thunk carrying one value and a kind; only kind 1 does anything, logging the privacy region and
 * telling AdvertsMax that the SDK has started.
 */
package unnamed;

import android.util.Log;

/**
 * A callback queued onto the game loop that reports one value; kind 1 reports the consent facts
 * known once MAX has started.
 */
public final class SingleTask implements Thunk {
    public final Object value;
    public final byte kind;

    public SingleTask(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            ConsentInfo info = (ConsentInfo) value;
            Log.i("GameshellAds", "MAX started, privacy region: " + info.region);
            // This is skipped when AdvertsMax has no instance yet, so an early callback only logs.
            if (dranonor.game.AdvertsMax.instance != null) dranonor.game.AdvertsMax.instance.onSdkInitialized();
        }
        return kotlin.Unit.INSTANCE;
    }
}
