/*
 * Runnable that moves the engine between paused and running and keeps the behaviour notifications
 * ordered around stopping or restarting the frames.
 */
package unnamed;

/**
 * Engine-thread task for the activity's pause (kind 0) and resume (kind 1): tells the behaviours
 * (OnApplicationPause/Focus), stops or restarts the frames, and saves the player prefs on pause.
 */
public final class RendererTask implements Runnable {
    public final EglRenderer engine;
    public final byte kind;

    public RendererTask(EglRenderer engine, byte kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0 is treated as resume.
        boolean pause = kind == 0;
        // A repeated pause or resume is ignored, so behaviours are not told twice and the prefs
        // are not saved again.
        if (pause == engine.paused) {
            return;
        }
        if (pause) {
            engine.setPaused(true);
            GameLoop.dispatchAppState(true);
            PlayerPrefsStore.save();
        } else {
            GameLoop.dispatchAppState(false);
            engine.setPaused(false);
        }
    }
}
