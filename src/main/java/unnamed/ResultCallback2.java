/*
 * Declares a single callback that receives a ConnectionStatus result.
 */
package unnamed;

public interface ResultCallback2 {

    void onResult(ConnectionStatus status);
}
