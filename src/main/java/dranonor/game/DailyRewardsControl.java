package dranonor.game;

import dranonor.engine.MonoBehaviour;

import unnamed.PlayerPrefsStore;

/**
 * Daily login rewards: the time of the next reward (pref "daily_reward_time", epoch seconds) and
 * the countdown text to it.
 */
public class DailyRewardsControl extends MonoBehaviour {
    public static DailyRewardsControl instance;

    public Object firstValue, secondValue, thirdValue;

    @Override
    public void onAwake() {
        instance = this;
    }

    /** Seconds until the next daily reward (0 when it is ready). */
    public final long secondsUntilReward() {
        long next = PlayerPrefsStore.getInt("daily_reward_time");
        return Math.max(0L, next - System.currentTimeMillis() / 1000L);
    }

    /** "HH:MM:SS" until the next reward. */
    public final String countdownText() {
        long s = secondsUntilReward();
        return String.format("%02d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }
}
