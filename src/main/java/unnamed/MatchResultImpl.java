/*
 * Wraps one found match and finds the next one by running a new matcher from where this match
 * ended.
 */
package unnamed;

import java.util.regex.Matcher;

/** One regex match (kotlin.text.MatcherMatchResult): its groups and the next match. */
public final class MatchResultImpl {
    public final Matcher matcher;
    public final CharSequence input;
    public final MatchGroups groups;

    public MatchResultImpl(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
        this.groups = new MatchGroups(this);
    }

    public final MatchGroups groups() {
        return groups;
    }

    /** The group values, "" for a group that did not take part. */
    public final GroupValueList getGroupValues() {
        return new GroupValueList(this);
    }

    /** The next match after this one, or null. */
    public final MatchResultImpl next() {
        // An empty match would be found again at the same place, so the search resumes one
        // character later: a match at 3..3 resumes at 4.
        int end = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // Past the end of the input there is nothing left to search.
        if (end > input.length()) return null;
        Matcher nextMatcher = matcher.pattern().matcher(input);
        if (!nextMatcher.find(end)) return null;
        return new MatchResultImpl(nextMatcher, input);
    }
}
