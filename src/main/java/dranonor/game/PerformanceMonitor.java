/*
 * Tracks the lowest frames-per-second seen over short sampling windows of unscaled frame time,
 * driven by per-frame calls through the "Update" method name. Each window counts frames until its
 * elapsed time reaches sampleIntervalSeconds, then turns the count into a rate. A frame slower
 * than maxDeltaForFpsSeconds, regaining focus or resuming each discard the window. "Init" must run
 * first: it sets minFps to Float.MAX_VALUE, and from the default 0 no rate could ever lower it.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import unnamed.Combatant;
import unnamed.FieldType;
import unnamed.Time;
import kotlin.Unit;

public class PerformanceMonitor extends MonoBehaviour {
    public static PerformanceMonitor instance;

    /**
     * Name-based accessors for the two tunable fields; the setters cast to Float, so assigned
     * values must be boxed floats.
     */
    public static final Combatant[] fieldDescriptors = new Combatant[] {
            new Combatant("sampleIntervalSeconds",  FieldType.FLOAT,
                    o -> ((PerformanceMonitor) o).sampleIntervalSeconds, (o, v) -> { ((PerformanceMonitor) o).sampleIntervalSeconds = (Float) v; return Unit.INSTANCE; }, (byte)2),

            new Combatant("maxDeltaForFpsSeconds",  FieldType.FLOAT,
                    o -> ((PerformanceMonitor) o).maxDeltaForFpsSeconds, (o, v) -> { ((PerformanceMonitor) o).maxDeltaForFpsSeconds = (Float) v; return Unit.INSTANCE; }, (byte)2),
    };

    @Override
    public final Combatant[] getFieldBindings() {
        return fieldDescriptors;
    }

    public float sampleIntervalSeconds = 0.5f;
    public float maxDeltaForFpsSeconds = 0.25f;

    public float elapsedSeconds;
    public int sampleCount;
    public float minFps;

    @Override
    public final void onDestroy() {
        // Zero or negative deltas are ignored without touching the window.
        float dt = Time.rawDeltaTime;
        if (dt <= 0f) {
            return;
        }

        // A long frame resets the window so a hitch is not averaged into the rate.
        if (dt > maxDeltaForFpsSeconds) {
            elapsedSeconds = 0f;
            sampleCount = 0;
            return;
        }

        elapsedSeconds += dt;
        sampleCount++;

        // With 0.02-second frames, about 25 frames fill a 0.5-second window, giving roughly 25 /
        // 0.5 = 50 fps.
        if (!(elapsedSeconds < sampleIntervalSeconds)) {
            float fps = sampleCount / elapsedSeconds;
            if (fps < minFps) {
                minFps = fps;
            }
            elapsedSeconds = 0f;
            sampleCount = 0;
        }
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            elapsedSeconds = 0f;
            sampleCount = 0;
        }
    }

    @Override
    public final void onPauseChanged(boolean isPaused) {
        if (!isPaused) {
            elapsedSeconds = 0f;
            sampleCount = 0;
        }
    }

    @Override
    public final Object callMethod(String method, Object[] args) {
        Unit u = Unit.INSTANCE;

        // Dispatch is by method name and argument count: a handled call returns Unit, and a name
        // or argument mismatch returns EMPTY_RESULT.
        switch (method) {
            case "Init": {
                if (args.length == 0) {
                    this.minFps = Float.MAX_VALUE;
                    this.elapsedSeconds = 0f;
                    this.sampleCount = 0;
                    return u;
                }
                break;
            }
            case "Update": {
                if (args.length == 0) {
                    this.onDestroy();
                    return u;
                }
                break;
            }
            case "ResetSamplingWindow": {
                if (args.length == 0) {
                    this.elapsedSeconds = 0f;
                    this.sampleCount = 0;
                    return u;
                }
                break;
            }
            case "OnApplicationFocus": {
                if (args.length == 1 && args[0] instanceof Boolean) {
                    this.onFocusChanged((Boolean) args[0]);
                    return u;
                }
                break;
            }
            case "OnApplicationPause": {
                if (args.length == 1 && args[0] instanceof Boolean) {
                    this.onPauseChanged((Boolean) args[0]);
                    return u;
                }
                break;
            }
        }

        return EMPTY_RESULT;
    }
}
