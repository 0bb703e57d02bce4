/*
 * Callbacks for each lifecycle step, plus a request event that carries a RewardItem and two
 * strings.
 */
package unnamed;

public interface LifecycleListener {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRequestEvent(RewardItem rewardItem, String first, String second);
}
