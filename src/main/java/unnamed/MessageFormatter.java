/*
 * Passes the message straight to `SharedHelpers.toInvariantString` and returns its result, adding
 * no formatting of its own.
 */
package unnamed;

/** Formats a log message culture-invariantly (as the other log sites do through toInvariantString). */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String message) {
        return SharedHelpers.toInvariantString(message);
    }
}
