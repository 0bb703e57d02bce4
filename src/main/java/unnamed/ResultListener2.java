/*
 * Callback pair: one method receives an AdRequest, the other signals completion.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(AdRequest request);
    void onComplete();
}
