/*
 * Static string helpers around a small .NET-style composite formatter. format scans the template
 * once, copying literal text and turning doubled braces into single ones. It replaces each {index}
 * or {index:spec} with that argument as rendered by formatItem. Logging goes through ChainUtils.
 */
package unnamed;

import java.util.Locale;

/** String concatenation, .NET-style composite formatting ("{0:F1}") and Unity's Debug.Log / LogError. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String append(String a, String b) {
        return a + b;
    }

    public static String joinTwo(String a, String b) {
        return a + b;
    }

    public static StringBuilder startMessage(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static void logInfo(String message) {
        ChainUtils.logInfo(message);
    }

    public static void logError(String message) {
        ChainUtils.logError(message);
    }

    /** .NET composite format: {index} or {index:Fn} (n decimals) or {index:Dn}; "{{" and "}}" are braces. */
    public static String format(String template, Object... args) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < template.length()) {
            char c = template.charAt(i);
            // Doubled braces are tested before single ones, so "{{0}}" yields the literal "{0}"
            // rather than an argument.
            if (c == '{' && i + 1 < template.length() && template.charAt(i + 1) == '{') {
                sb.append('{');
                i += 2;
            } else if (c == '}' && i + 1 < template.length() && template.charAt(i + 1) == '}') {
                sb.append('}');
                i += 2;
            } else if (c == '{') {
                // The item ends at the first closing brace, so a spec can never contain '}'.
                int end = template.indexOf('}', i);
                if (end < 0) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                String item = template.substring(i + 1, end);
                int colon = item.indexOf(':');
                // An index outside args throws ArrayIndexOutOfBoundsException, and a non-numeric
                // index throws NumberFormatException.
                int index = Integer.parseInt((colon >= 0 ? item.substring(0, colon) : item).trim());
                Object arg = args[index];
                String spec = colon >= 0 ? item.substring(colon + 1) : "";
                sb.append(formatItem(arg, spec));
                i = end + 1;
            } else {
                // A lone '}' and every other character are copied unchanged.
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static String formatItem(Object arg, String spec) {
        // Specs apply only to numbers; any other argument, or an unknown spec letter, falls
        // through to the invariant string.
        if (spec.length() > 0 && arg instanceof Number) {
            char kind = Character.toUpperCase(spec.charAt(0));
            int digits = spec.length() > 1 ? Integer.parseInt(spec.substring(1)) : -1;
            if (kind == 'F' || kind == 'N') {
                // F and N give fixed decimals, two by default, with a dot as separator; 3.14159
                // with F1 gives "3.1", and N adds no grouping.
                return String.format(Locale.ROOT, "%." + (digits < 0 ? 2 : digits) + "f", ((Number) arg).doubleValue());
            }
            if (kind == 'D') {
                // D pads the whole value with leading zeros: 7 with D3 gives "007"; longValue
                // drops the fraction of a non-integer number first.
                return StringSearch.padLeft(digits < 0 ? 0 : digits, String.valueOf(((Number) arg).longValue()));
            }
        }
        return SharedHelpers.toInvariantString(arg);
    }
}
