/*
 * Groups the data types of the age-signals request. Result carries success, source and error text
 * back to AgeGate.signals, and age_signal_mode maps a stored int to off or the Play check.
 * OnCompleteListenerProxy lets a callback stand in for a Play services task listener.
 */
package dranonor.game;

import unnamed.Function;
import unnamed.JavaInterfaceProxy;
import unnamed.ObjectKey;

import java.util.Arrays;
import java.util.List;

/**
 * The game's age-signals plugin types: the result handed to the game, where it came from, the
 * age-signal mode setting, and the proxy that receives the Play task's completion.
 */
public final class AgeSignals {
    private AgeSignals() {
    }

    /** Outcome of one age-signals request. */
    public static final class Result {
        public boolean success;
        public age_signal_source source;
        public String errorMessage;
    }

    /** Where a result came from. */
    public enum age_signal_source {
        android_play_age_signals
    }

    /** The age-signal mode setting, stored by its int value. */
    public enum age_signal_mode {
        off(0),
        android_play_age_signals(1);

        public static final List<age_signal_mode> entries = Arrays.asList(values());

        public final int value;

        age_signal_mode(int value) {
            this.value = value;
        }
    }

    /**
     * Implements the Play services OnCompleteListener interface by name and forwards each
     * completion to a callback.
     */
    public static final class OnCompleteListenerProxy extends JavaInterfaceProxy {
        public final Function onComplete;

        public OnCompleteListenerProxy(Function onComplete) {
            // The interface is named as a string, so the proxy binds to it at runtime by that
            // exact class name.
            super("com.google.android.gms.tasks.OnCompleteListener");
            this.onComplete = onComplete;
        }

        public void onComplete(ObjectKey task) {
            // With a null callback a completion does nothing instead of throwing.
            if (onComplete != null) {
                onComplete.invoke(task);
            }
        }
    }
}
