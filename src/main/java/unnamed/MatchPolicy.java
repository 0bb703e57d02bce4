/*
 * A stateless singleton whose next defers to the match's own next, which returns null at the end.
 */
package unnamed;

/** The step from one match to the next (Regex.findAll's generator function). */
public final class MatchPolicy {
    public static final MatchPolicy INSTANCE = new MatchPolicy();

    private MatchPolicy() {
    }

    public final MatchResultImpl next(MatchResultImpl match) {
        return match.next();
    }
}
