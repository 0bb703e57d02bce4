/*
 * A three-way tag for how a time value's zone should be read.
 */
package unnamed;

/** Whether a DateTimeTicks value is UTC, local time, or unspecified (.NET's DateTimeKind). */
public enum DateTimeKind {
    Unspecified,
    Utc,
    Local
}
