/*
 * Boxes a mutable OffsetDateTime. The no-argument constructor starts at year 1, January 1,
 * midnight, offset zero, and toString prints the ISO-8601 form.
 */
package unnamed;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/**
 * A point in time in UTC (.NET DateTime); a new holder holds 0001-01-01T00:00Z.
 */
public final class DateTimeHolder {
    public OffsetDateTime value;

    public DateTimeHolder() {
        this(OffsetDateTime.of(1, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC));
    }

    public DateTimeHolder(OffsetDateTime value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
