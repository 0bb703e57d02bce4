/*
 * Gives the current UTC time as DateTimeTicks through CommonUtils.nowUtcDateTime.
 */
package unnamed;

/** The current time (C#'s DateTime.UtcNow). */
public final class Clock {
    private Clock() {
    }

    public static DateTimeTicks now() {
        return CommonUtils.nowUtcDateTime();
    }
}
