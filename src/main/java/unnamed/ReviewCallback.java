package unnamed;

/** The callback the review flow reports (success, reason) to. */
public interface ReviewCallback extends BiCallback {
}
