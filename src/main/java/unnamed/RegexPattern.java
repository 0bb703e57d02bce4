/*
 * Compiles a pattern once and runs it against input strings, wrapping the outcome in Match, Groups
 * and Group objects that share the Matcher.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression matched against a whole line (.NET Regex.Match).
 */
public final class RegexPattern {
    public final Pattern pattern;

    public RegexPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public Match match(String input) {
        // A null input is matched as the empty string, so match does not fail on null; find looks
        // for the first match in the input.
        Matcher m = pattern.matcher(input == null ? "" : input);
        return new Match(m.find() ? m : null);
    }

    /** Result of a match: success and its groups. */
    public static final class Match {
        public final boolean success;
        public final Groups groups;

        Match(Matcher m) {
            // A failed find arrives as a null Matcher, so success and every group lookup derive
            // from that single null check.
            this.success = m != null;
            this.groups = new Groups(m);
        }
    }

    public static final class Groups {
        private final Matcher m;

        Groups(Matcher m) {
            this.m = m;
        }

        /** Group i, or null when the match failed or the group took no part. */
        public Group group(int i) {
            // An index above groupCount returns null instead of throwing, and m.group(i) is
            // checked because an optional group that took no part yields null.
            if (m == null || i > m.groupCount() || m.group(i) == null) return null;
            return new Group(m.group(i));
        }
    }

    public static final class Group {
        private final String text;

        Group(String text) {
            this.text = text;
        }

        public String value() {
            return text;
        }
    }
}
