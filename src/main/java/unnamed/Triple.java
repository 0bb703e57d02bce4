/*
 * Serializable holder of three final references, with value-based equals and hashCode and a
 * parenthesized string form.
 */
package unnamed;

import java.io.Serializable;

public final class Triple implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Triple)) {
            return false;
        }
        Triple p = (Triple) other;
        // Compares the components in order through CameraAccess.areEqual and stops at the first
        // mismatch.
        if (!CameraAccess.areEqual(this.first, p.first)) {
            return false;
        }
        if (!CameraAccess.areEqual(this.second, p.second)) {
            return false;
        }
        return CameraAccess.areEqual(this.third, p.third);
    }

    public final int hashCode() {
        // Computes (h1 * 31 + h2) * 31 + h3, using 0 for a null component. For example, component
        // hashes 1, 2 and 3 give 1026.
        Object obj = this.first;
        int i = 0;
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        int hashCode2 = (hashCode + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Object obj3 = this.third;
        if (obj3 != null) {
            i = obj3.hashCode();
        }
        return hashCode2 + i;
    }

    public final String toString() {
        // Renders as (first, second, third). StringBuilder prints a null component as null, as in
        // (1, null, x).
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        sb.append(this.first);
        sb.append(", ");
        sb.append(this.second);
        sb.append(", ");
        sb.append(this.third);
        sb.append(')');
        return sb.toString();
    }
}
