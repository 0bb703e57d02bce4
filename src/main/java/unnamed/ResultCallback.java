/*
 * Callback interface where only onComplete must be implemented; the default invoke, complete and
 * fail methods pass on to onSuccess and onFailure, which do nothing unless overridden.
 */
package unnamed;

public interface ResultCallback {

    public void onComplete();

    default void onSuccess(Object value) {
    }

    /** Completes with a status code and a result. */
    default void invoke(Object status, Object result) {
        // status is dropped; only result reaches onSuccess.
        onSuccess(result);
    }

    default void onFailure(Throwable error) {
    }

    default void fail(Throwable error) {
        onFailure(error);
    }

    default boolean complete(Object value) {
        onSuccess(value);
        // Returns true after passing the value to onSuccess.
        return true;
    }

    default boolean cancel(boolean mayInterrupt) {
        // By default cancel never takes effect and reports false.
        return false;
    }
}
