/*
 * Represents a moment as a count of 100-nanosecond ticks tagged with a kind that says whether the
 * value is local time, UTC or unspecified. Arithmetic returns new instances that keep the kind.
 * The toLocal and toUtc methods convert through java.time using the system default zone and tag
 * the result with the target kind. Equality, hashing and ordering look only at the tick count and
 * ignore the kind. A date-time pattern and AM/PM marker lists are also provided for reading date
 * text.
 */
package unnamed;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class DateTimeTicks implements Comparable {
    public static final DateTimeTicks ZERO = new DateTimeTicks();
    /**
     * Groups 1 to 3 capture the three date fields, split by slash, dot or dash with optional
     * spaces. Groups 4 to 6 capture an optional hh:mm[:ss] time, which may carry a fraction. Up to
     * 12 non-digits may lie between and after the parts, which leaves room for a marker such as
     * "pm".
     */
    public static final Regex DATE_TIME_PATTERN = new Regex("^(\\d{1,4})\\s*[/.\\-]\\s*(\\d{1,2})\\s*[/.\\-]\\s*(\\d{1,4})\\.?(?:\\D{1,12}?(\\d{1,2})[:.](\\d{2})(?:[:.](\\d{2}))?(?:[.,]\\d+)?)?\\D{0,12}$");
    /**
     * Afternoon markers in several scripts, including dotted and spaced forms of the Latin ones.
     */
    public static final String[] PM_MARKERS = {"pm", "p.m", "p. m", "ch", "오후", "下午", "午後", "م", "μμ", "หลังเที่ยง"};
    public static final String[] AM_MARKERS = {"am", "a.m", "a. m", "sa", "오전", "上午", "午前", "ص", "πμ", "ก่อนเที่ยง"};
    public final long ticks;
    public final DateTimeKind kind;

    public DateTimeTicks(long ticks, DateTimeKind kind) {
        this.ticks = ticks;
        this.kind = kind;
    }

    public DateTimeTicks() {
        this(0);
    }

    public DateTimeTicks(long ticks) {
        this(ticks, DateTimeKind.Unspecified);
    }

    public final DateTimeTicks addSeconds(double seconds) {
        // One second is 10,000,000 ticks, so addSeconds(1.5) adds 15,000,000. The cast truncates
        // toward zero, so any fraction of a tick is dropped.
        return new DateTimeTicks(this.ticks + ((long) (10000000.0d * seconds)), this.kind);
    }

    public final DateTimeTicks addHours(double hours) {
        // One hour is 3600 * 1e7 = 36,000,000,000 ticks.
        return new DateTimeTicks(this.ticks + ((long) (hours * 3600.0 * 1E07)), this.kind);
    }

    public final DateTimeTicks toLocal() {
        if (this.kind == DateTimeKind.Local) {
            return this;
        }
        // Ticks are 100 ns units from 0001-01-01; shift them to the Unix epoch.
        long unixTicks = this.ticks - 621355968000000000L;
        // floorDiv and floorMod keep the nanosecond part non-negative for instants before 1970.
        // For example, unixTicks = -1 gives second -1 and nano 999,999,900. Unspecified values are
        // read as UTC here.
        ZonedDateTime time = LocalDateTime.ofEpochSecond(Math.floorDiv(unixTicks, 10000000L), (int) (Math.floorMod(unixTicks, 10000000L) * 100), ZoneOffset.UTC).atZone(ZoneOffset.UTC)
                .withZoneSameInstant(ZoneId.systemDefault());
        return new DateTimeTicks(CommonUtils.toTicks(time.toLocalDateTime()), DateTimeKind.Local);
    }

    public final DateTimeTicks toUtc() {
        if (this.kind == DateTimeKind.Utc) {
            return this;
        }
        long unixTicks = this.ticks - 621355968000000000L;
        // The wall time is read in the system zone, so Unspecified values count as local here.
        ZonedDateTime time = LocalDateTime.ofEpochSecond(Math.floorDiv(unixTicks, 10000000L), (int) (Math.floorMod(unixTicks, 10000000L) * 100), ZoneOffset.UTC).atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneOffset.UTC);
        return new DateTimeTicks(CommonUtils.toTicks(time.toLocalDateTime()), DateTimeKind.Utc);
    }

    public String toString() {
        long unixTicks = this.ticks - 621355968000000000L;
        // The ticks are formatted as a wall clock with no zone applied, in US 12-hour form, for
        // example "1/2/2020 1:05:09 PM". Fractions of a second are not shown.
        String format = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", Locale.US).format(LocalDateTime.ofEpochSecond(Math.floorDiv(unixTicks, 10000000L), (int) (Math.floorMod(unixTicks, 10000000L) * 100), ZoneOffset.UTC));
        return format;
    }

    public int hashCode() {
        return Long.valueOf(this.ticks).hashCode();
    }

    public boolean equals(Object obj) {
        // The kind is ignored, so a UTC value and a Local value with the same ticks are equal,
        // which matches hashCode.
        return (obj instanceof DateTimeTicks) && ((DateTimeTicks) obj).ticks == this.ticks;
    }

    public final TimeSpan minus(DateTimeTicks dateTimeTicks) {
        return new TimeSpan(this.ticks - dateTimeTicks.ticks);
    }

    public final DateTimeTicks getDate() {
        long current = this.ticks;
        // A day is 864,000,000,000 ticks. Removing the remainder truncates to midnight while
        // keeping the kind.
        return new DateTimeTicks(current - (current % ((long) 864000000000L)), this.kind);
    }

    public int compareTo(Object obj) {
        // Throws ClassCastException for any argument that is not a DateTimeTicks.
        DateTimeTicks other = (DateTimeTicks) obj;
        return CameraAccess.compare(this.ticks, other.ticks);
    }
}
