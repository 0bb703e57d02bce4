/*
 * Tries three parses in turn, each only after the one before throws: ISO with an offset, ISO
 * without one, then the month-first slash pattern. Whichever succeeds is moved to offset zero,
 * keeping the same instant, and stored through out. When all three fail, false is returned and out
 * is not touched.
 */
package unnamed;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Parses ISO-8601 date-times and the invariant general form MM/dd/yyyy HH:mm:ss (what
 * CommonUtils.format writes for an empty format); one without an offset is taken as UTC.
 */
public final class DateTimeParser {
    private DateTimeParser() {
    }

    /** Stores the time, as a DateTimeHolder in UTC, in out and says whether text parsed. */
    @SuppressWarnings("unchecked")
    public static boolean tryParse(String text, ParseHandlers out) {
        if (text == null) return false;
        // Surrounding whitespace is dropped before parsing; a blank string fails all three parses
        // and returns false.
        String t = text.trim();
        OffsetDateTime time;
        try {
            time = OffsetDateTime.parse(t);
        } catch (DateTimeParseException e) {
            try {
                time = LocalDateTime.parse(t).atOffset(ZoneOffset.UTC);
            } catch (DateTimeParseException e2) {
                try {
                    time = LocalDateTime.parse(t, DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss")).atOffset(ZoneOffset.UTC);
                } catch (DateTimeParseException e3) {
                    return false;
                }
            }
        }
        // withOffsetSameInstant keeps the moment, not the wall-clock time: 10:00 at +02:00 is
        // stored as 08:00 at offset zero.
        out.set(new DateTimeHolder(time.withOffsetSameInstant(ZoneOffset.UTC)));
        return true;
    }
}
