package unnamed;

/** Receives the outcome of an age-signals request (an {@code AgeSignals.Result}). */
public interface AgeSignalsCallback extends Function {
}
