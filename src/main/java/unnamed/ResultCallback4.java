/*
 * Single-method callback that receives one result object, typed only as Object.
 */
package unnamed;

public interface ResultCallback4 {
    void onResult(Object job);
}
