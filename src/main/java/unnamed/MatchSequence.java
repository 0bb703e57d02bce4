/*
 * Pairs the thunk that yields the first match with the policy that steps to each next match;
 * MatchIterator reads both.
 */
package unnamed;

/** The matches of a regex: the first from {@code first}, each next through {@code policy}. */
public final class MatchSequence {
    public final MatchPolicy policy;
    public final Thunk first;

    public MatchSequence(MatchPolicy policy, Thunk first) {
        this.policy = policy;
        this.first = first;
    }
}
