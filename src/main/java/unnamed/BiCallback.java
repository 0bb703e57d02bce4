package unnamed;

/** Two-argument callback: (success, message) for the in-app review flow. */
public interface BiCallback extends StatusCallback {
}
