/*
 * Holds one log tag, computed once when the class initializes.
 */
package unnamed;

public abstract class WorkerTags {
    public static final String TAG = Strings.prefixedTag("WorkerFactory");
}
