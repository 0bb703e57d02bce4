// Stand-in for a renamed SDK internal: turns a .NET date format into a java.time pattern.
package unnamed;

public class PatternConverter {

    /** "tt" (AM/PM) becomes "a" and "f" (fractions of a second) becomes "S"; the rest is the same in both. */
    public static String toJavaPattern(String pattern) {
        return pattern.replace("tt", "a").replace('f', 'S');
    }
}
