/*
 * A value object whose equality compares the typeface by reference; hashCode uses identityHashCode
 * to agree with it, so two distinct but equal-looking Typeface objects are different keys. For
 * example, fakeBold true adds 1 to the hash.
 */
package unnamed;

import android.graphics.Typeface;

/** The typeface chosen for a character and whether bold must be faked. */
public final class FontMatch {
    public final Typeface typeface;
    public final boolean fakeBold;

    public FontMatch(Typeface typeface, boolean fakeBold) {
        this.typeface = typeface;
        this.fakeBold = fakeBold;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontMatch)) return false;
        FontMatch other = (FontMatch) o;
        return typeface == other.typeface && fakeBold == other.fakeBold;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(typeface) * 31 + (fakeBold ? 1 : 0);
    }
}
