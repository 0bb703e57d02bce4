/*
 * Holds a background task's value in a volatile field, so a value written on one thread is visible
 * on another.
 */
package unnamed;

/** A background task with a value (C#'s Task&lt;T&gt;): its result once completed. */
public class HttpResult extends ResultBase {
    public volatile Object result;

    /**
     * Returns null until result is set.
     */
    public Object getValue() {
        return result;
    }
}
