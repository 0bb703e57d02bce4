/*
 * Wraps a Locale for formatting; the shared invariant instance uses Locale.ROOT.
 */
package unnamed;

import java.util.Locale;

/**
 * A formatting culture (.NET CultureInfo); invariant formats numbers and dates the same everywhere.
 */
public final class Culture {
    public static final Culture invariant = new Culture(Locale.ROOT);

    public final Locale locale;

    public Culture(Locale locale) {
        this.locale = locale;
    }
}
