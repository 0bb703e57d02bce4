/*
 * Loading the class builds an empty LocaleList and discards it. Comparing with another
 * LocaleListHolder, hashing and toString all throw NullPointerException, while equals returns
 * false for any other object.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHolder {

    static {
        Locale[] locales = new Locale[0];
        new LocaleList(locales);
    }

    // equals, hashCode and toString always throw NullPointerException.
    @Override
    public final boolean equals(Object obj) {
        // Objects that are not LocaleListHolder, null included, compare unequal without throwing.
        if (obj instanceof LocaleListHolder) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
