/*
 * Wraps a compiled java.util.regex Pattern for finding, replacing and whole-input matching;
 * toString gives back the pattern source.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Regex implements Serializable {
    public final Pattern pattern;


    /**
     * Copies the text between matches unchanged and puts the transform's result in place of each
     * match; with no match the source is returned as is.
     */
    public final String replaceWith(String source, Function transform) {
        MatchResultImpl matchResult;
        Matcher matcher;
        matcher = pattern.matcher(source);
        Matcher matcher2 = matcher;
        boolean matches = matcher2.find(0);
        matchResult = matches ? new MatchResultImpl(matcher2, source) : null;

        if (matchResult == null) {
            return source.toString();
        }

        int start = source.length();
        StringBuilder sb = new StringBuilder(start);
        int i = 0;
        MatchResultImpl m = matchResult;
        do {
            Matcher matcher3 = m.matcher;

            sb.append(
                    source,
                    i,
                    Ranges.range(matcher3.start(), matcher3.end()).first
            );

            sb.append((CharSequence) transform.invoke(m));
            // The next copy starts one past the range's last index, and the loop stops at the end
            // of the source or when next returns null.
            i = Ranges.range(matcher3.start(), matcher3.end()).last + 1;
            m = m.next();

        } while (i < start && m != null);

        // Appends the text after the final match, if any remains.
        if (i < start) {
            sb.append(source, i, start);
        }

        return sb.toString();
    }

    public final String replaceAll2(String source, String replacement) {
        // Uses Matcher.replaceAll, so $ and backslash in replacement are read as group references
        // and escapes.
        String result = pattern.matcher(source).replaceAll(replacement);
        return result;
    }

    public final boolean matches2(CharSequence input) {
        // Requires the whole input to match, unlike the find used by replaceWith.
        return pattern.matcher(input).matches();
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        return pattern;
    }

    public Regex(String regex, int DEFAULT_OPTIONS) {
        // 66 = CASE_INSENSITIVE | UNICODE_CASE; the int argument is not used
        Pattern nativePattern = Pattern.compile(regex, 66);
        pattern = nativePattern;
    }

    public Regex(String regex) {
        Pattern nativePattern = Pattern.compile(regex);
        pattern = nativePattern;
    }

}
