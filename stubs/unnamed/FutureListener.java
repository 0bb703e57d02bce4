// Stand-in for Guava's FutureCallback: success or failure of a future.
package unnamed;

public interface FutureListener {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
