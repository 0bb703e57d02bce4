/*
 * Every method writes one error-level line under TAG and returns normally. None of them throws,
 * even those named fail or throw; they differ only in the text prefix they add.
 */
package unnamed;

import android.util.Log;

/** Reports a rejected call or a failed check to the Android log; the caller then carries on. */
public final class Logger3 {
    private static final String TAG = "Dranonor";

    private Logger3() {
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void failArgument(String message) {
        // The prefix is the same as reportIllegalArgument's, so both methods produce identical
        // lines.
        Log.e(TAG, "Illegal argument: " + message);
    }

    public static void failRequirement(String message) {
        Log.e(TAG, "Failed requirement: " + message);
    }

    public static void reportIllegalArgument(String message) {
        Log.e(TAG, "Illegal argument: " + message);
    }

    public static void reportIllegalState(String message) {
        Log.e(TAG, "Illegal state: " + message);
    }

    public static void throwInvalidOperation(String message) {
        Log.e(TAG, "Invalid operation: " + message);
    }

    public static void failWithSubject(Object subject, String message) {
        // The message comes first and the subject is appended with no separator, so "bad index "
        // with 5 gives "bad index 5".
        Log.e(TAG, message + subject);
    }
}
