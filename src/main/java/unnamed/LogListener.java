package unnamed;

/** Another name for the log-message handler type {@link ActionCallback}. */
public interface LogListener extends ActionCallback {
}
