/*
 * Converts a finished Play age-signals task into an AgeSignals.Result and hands it to the stored
 * callback. The task is read by reflection through the target object and class held in the
 * ObjectKey argument. Every invoke ends with exactly one callback call, whether the task
 * succeeded, failed or could not be read.
 */
package unnamed;

import dranonor.game.AgeSignals;

/**
 * Completion handler of the Play age-signals task: turns the finished task into an
 * {@link AgeSignals.Result} for the callback. The manager holder keeps the age-signals manager
 * alive until the task ends. Instances also serve as keys of shared network requests.
 */
public final class AgeSignalsListener implements Function {
    public final AgeSignalsCallback callback;
    public final ConfigHolder3 managerHolder;
    public final byte kind;

    public AgeSignalsListener(AgeSignalsCallback callback, ConfigHolder3 managerHolder, byte kind) {
        this.callback = callback;
        this.managerHolder = managerHolder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        ObjectKey task = (ObjectKey) arg;
        AgeSignals.Result result = new AgeSignals.Result();
        result.source = AgeSignals.age_signal_source.android_play_age_signals;
        try {
            // Boolean.TRUE.equals counts a null or non-Boolean reply as failure; an exception from
            // either reflective call is caught below, so the callback still runs.
            result.success = Boolean.TRUE.equals(Reflect.callMethod(task.targetClass, task.target, "isSuccessful", new Object[0]));
            if (!result.success) {
                Object error = Reflect.callMethod(task.targetClass, task.target, "getException", new Object[0]);
                result.errorMessage = "Android request failed: " + error;
            }
        } catch (Exception e) {
            result.success = false;
            result.errorMessage = "Exception reading Android result: " + e.getMessage();
        }
        callback.invoke(result);
        return kotlin.Unit.INSTANCE;
    }
}
