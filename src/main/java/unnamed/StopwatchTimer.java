/*
 * Measures running time in nanoseconds across pauses, and reuses the same fields to gate
 * SurfaceTexture frames before posting a FrameRunnable to the UI handler. In onFrame,
 * accumulatedNanos holds the last accepted texture timestamp and startNanos the gap below which a
 * frame is skipped.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class StopwatchTimer {
    public long startNanos;
    public long accumulatedNanos;
    public boolean running;

    public final void restart() {
        accumulatedNanos = 0L;
        startNanos = System.nanoTime();
        running = true;
    }

    public final void resume() {
        if (!running) {
            startNanos = System.nanoTime();
            running = true;
        }
    }

    /**
     * Only a running timer adds its open interval, so calling pause twice counts the time once.
     */
    public final void pause() {
        if (!running) {
            return;
        }
        long now = System.nanoTime();
        long elapsed = now - startNanos;
        accumulatedNanos += elapsed;
        running = false;
    }

    /**
     * Integer division truncates, so 1,999,999 ns gives 1 ms.
     */
    public final long getElapsedMillis() {
        long total = accumulatedNanos;
        if (running) {
            total += System.nanoTime() - startNanos;
        }
        long millis = total / 1_000_000L;
        return millis;
    }

    public final void onFrame(SurfaceTexture surfaceTexture, FrameListener listener) {
        if (listener == null) {
            return;
        }
        long texTimestamp = surfaceTexture.getTimestamp();
        long delta = texTimestamp - accumulatedNanos;
        long mark = startNanos;
        // While stopped, frames closer than startNanos to the last timestamp are skipped
        boolean ignore = (Math.abs(delta) < mark) && !running;
        if (ignore) {
            return;
        }
        // Marking it not running re-enables the gap check for following frames.
        running = false;
        accumulatedNanos = texTimestamp;
        Runnable task = new FrameRunnable(listener, (byte) 3);
        UiThreadUtil.handler.post(task);
    }
}
