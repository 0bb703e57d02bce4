/*
 * Schedules daily rewards in player prefs as epoch seconds and drives the countdown that
 * MainController runs as a coroutine. Initialize sets the first reward time only when none is
 * stored, so a first login finds it ready, then starts the countdown. Collect reads the old
 * scheduled time to decide whether the streak continues, grants tokens, moves the schedule a day
 * ahead, clears ContentControl's ready and notify flags and restarts the countdown.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import java.util.Iterator;

import unnamed.PlayerPrefsStore;

/**
 * Daily login rewards: the time of the next reward (pref "daily_reward_time", epoch seconds),
 * the countdown text to it, the streak of days in a row (pref "daily_reward_streak") and what a
 * collected reward grants.
 */
public class DailyRewardsControl extends MonoBehaviour {
    public static DailyRewardsControl instance;

    /** A reward is a day apart from the last one collected. */
    public static final int DAY = 86400;

    public Object firstValue, secondValue, thirdValue;

    @Override
    public void onAwake() {
        instance = this;
    }

    /** The start-up step: the first login's reward (day 1) is ready at once; the countdown runs. */
    public final void initialize() {
        // The stored time is now, so secondsUntilReward returns 0 and the first reward is ready at
        // once.
        if (!PlayerPrefsStore.hasKey("daily_reward_time")) PlayerPrefsStore.setInt(now(), "daily_reward_time");
        startCountdown();
    }

    /** (Re)starts MainController's countdown to the scheduled reward. */
    public final void startCountdown() {
        MainController mc = MainController.instance;
        mc.dailyRewardCountdown = true;
        // Stopping the old coroutine first keeps a single countdown running after repeated calls.
        if (mc.countdownCoroutine != null) mc.stopCoroutine(mc.countdownCoroutine);
        Iterator spawned = mc.updateCountdowns();
        mc.countdownCoroutine = spawned;
        mc.startCoroutine(spawned);
    }

    /**
     * Collects the ready reward: one shuffle token; the streak grows by one when collected within a
     * day of becoming ready, else starts again at 1; on streak day 1 and day 8 a reward token, once
     * each (got_1_day_token, got_8_day_token). The next reward is a day from now.
     */
    public final void collect() {
        // For a reward ready at T, collecting at T+3600 is before T+86400, so the streak grows;
        // collecting at T+90000 resets it to 1.
        int streak = now() < PlayerPrefsStore.getInt("daily_reward_time") + DAY ? PlayerPrefsStore.getInt("daily_reward_streak") + 1 : 1;
        PlayerPrefsStore.setInt(streak, "daily_reward_streak");
        PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("shuffle_tokens") + 1, "shuffle_tokens");
        String got = "got_" + streak + "_day_token";
        // Only days 1 and 8 qualify, and the got_ flag stops a later streak from granting the same
        // token twice.
        if ((streak == 1 || streak == 8) && PlayerPrefsStore.getInt(got) != 1) {
            PlayerPrefsStore.setInt(1, got);
            PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("reward_tokens") + 1, "reward_tokens");
        }
        PlayerPrefsStore.setInt(now() + DAY, "daily_reward_time");
        ContentControl.instance.dailyRewardReady = false;
        ContentControl.instance.dailyRewardNotify = false;
        startCountdown();
    }

    private static int now() {
        // Seconds since the epoch, cut to int to match the int prefs.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** Seconds until the next daily reward (0 when it is ready). */
    public final long secondsUntilReward() {
        long next = PlayerPrefsStore.getInt("daily_reward_time");
        return Math.max(0L, next - System.currentTimeMillis() / 1000L);
    }

    /** "HH:MM:SS" until the next reward. */
    public final String countdownText() {
        long s = secondsUntilReward();
        // Hours are not wrapped at 24; 3725 seconds gives "01:02:05".
        return String.format("%02d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }
}
