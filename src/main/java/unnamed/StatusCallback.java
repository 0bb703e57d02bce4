package unnamed;

/** The review flow's (success, reason) callback as the review-completion handler sees it. */
public interface StatusCallback extends TwoArgFunction {
}
