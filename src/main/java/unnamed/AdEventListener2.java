/*
 * Listener contract for ad data events, plus pause and resume notifications.
 */
package unnamed;

public interface AdEventListener2 {
    void onEvent(AdData adEvent);
    void onPause();
    void onResume();
}
