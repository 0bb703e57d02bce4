/*
 * Walks the format once, grouping each run of a repeated character and emitting the matching
 * java.time letters; for example "dddd 'at' h tt" becomes "EEEE 'at' h a".
 */
package unnamed;

/** Turns a .NET custom date/time format string into a java.time DateTimeFormatter pattern. */
public final class FormatPatterns {
    private FormatPatterns() {
    }

    public static String toJavaPattern(String format) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            int run = 1;
            while (i + run < format.length() && format.charAt(i + run) == c) run++;
            switch (c) {
                case 't':
                    // One or two t become a single 'a', since i then skips the whole run.
                    out.append('a');
                    break;
                case 'f':
                case 'F':
                    out.append("S".repeat(run));
                    break;
                case 'z':
                    out.append(run >= 3 ? "xxx" : "x");
                    break;
                case 'K':
                    out.append("XXX");
                    break;
                case 'y':
                case 'M':
                case 'd':
                case 'H':
                case 'h':
                case 'm':
                case 's':
                    // ddd / dddd are the day-of-week names.
                    if (c == 'd' && run >= 3) out.append(run == 3 ? "EEE" : "EEEE");
                    else out.append(String.valueOf(c).repeat(run));
                    break;
                case '\'':
                case '"': {
                    int end = format.indexOf(c, i + 1);
                    if (end < 0) end = format.length();
                    out.append('\'').append(format, i + 1, end).append('\'');
                    // An unclosed quote sets end to the length, so the rest of the format becomes
                    // one literal and the loop ends.
                    i = Math.min(end + 1, format.length());
                    continue;
                }
                case '\\':
                    if (i + 1 < format.length()) out.append('\'').append(format.charAt(i + 1)).append('\'');
                    // Skips the backslash and the character after it; a lone backslash at the end
                    // emits nothing.
                    i += 2;
                    continue;
                default:
                    // Other letters are quoted so DateTimeFormatter reads them as literals, so "T"
                    // becomes "'T'"; non-letters such as '-' or ':' pass through unquoted.
                    if (Character.isLetter(c)) out.append('\'').append(String.valueOf(c).repeat(run)).append('\'');
                    else out.append(String.valueOf(c).repeat(run));
            }
            i += run;
        }
        return out.toString();
    }
}
