/*
 * Runnable carrying one refresh rate, which it copies into two engine-wide static settings.
 */
package unnamed;

/** Engine-thread task: the display's refresh rate changed; the engine's frame-rate settings follow. */
public final class RefreshRateUpdate implements Runnable {
    public final float refreshRate;

    public RefreshRateUpdate(float refreshRate) {
        this.refreshRate = refreshRate;
    }

    @Override
    public final void run() {
        ChainUtils.frameRate = refreshRate;
        // The debug holder keeps a whole number, so Math.round turns 59.94 into 60.
        DebugLogHolder.refreshRate = Math.round(refreshRate);
    }
}
