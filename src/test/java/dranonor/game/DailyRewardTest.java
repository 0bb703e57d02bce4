/*
 * Offers the daily login reward before the dad screen, and checks what collecting it or leaving it
 * does. The test reuses a BreedingTest to build the breeder world with nothing served, then adds
 * WindowControl and DailyRewardsControl. answer hides the main screen, fires DelayedGoToDadScreen,
 * checks the prompt window and its yes/no actions, presses one button, and checks that the screen
 * is back and the prompt is gone. The streak steps then rewrite daily_reward_time and
 * daily_reward_streak in the prefs. Each step relies on the prefs left by the one before, so their
 * order matters.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.TextMeshProUGUI;
import unnamed.ControlAction;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;

/** Daily login reward: a ready reward is offered before the dad screen; yes collects it, no leaves it. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {
    final BreedingTest b = new BreedingTest();
    /**
     * An alias of the breeder that BreedingTest adds to the world.
     */
    final MainController mc = b.mc;
    GameObject screen;

    @Test
    public void aReadyRewardIsOfferedBeforeTheDadScreen() throws Exception {
        b.startWorld(false);
        b.engine.handler.post(() -> {
            mc.mainScreenObject = screen = new GameObject("Main Screen");
            MenuController.instance.countdownLabel = new TextMeshProUGUI();
            // The windows and the reward control go on the breeder's own object.
            GameLoop.addComponent(mc.getGameObject(), new WindowControl());
            GameLoop.addComponent(mc.getGameObject(), new DailyRewardsControl());
            DailyRewardsControl.instance.initialize(); // the start-up step of DelayedStartCoroutine
        });
        StartTest.runEngine(b.engine, 500);
        assertTrue(ContentControl.instance.dailyRewardReady); // the first login's reward is ready at once

        answer("PressPromptNo"); // left for later: the dad screen, nothing granted
        assertTrue(ContentControl.instance.dailyRewardReady);
        assertEquals(0, PlayerPrefsStore.getInt("shuffle_tokens"));

        // Seconds since the epoch, read just before and just after the yes, to bracket the time
        // the reward stores.
        int now = (int) (System.currentTimeMillis() / 1000L);
        answer("PressPromptYes"); // day 1: a shuffle token and the day-1 reward token; the next in a day
        int answered = (int) (System.currentTimeMillis() / 1000L);
        assertEquals(1, PlayerPrefsStore.getInt("shuffle_tokens"));
        assertEquals(1, PlayerPrefsStore.getInt("got_1_day_token"));
        assertEquals(1, PlayerPrefsStore.getInt("reward_tokens"));
        // daily_reward_time holds the next ready time, one day (86400 s) after collection, so
        // subtracting a day gives the time of the answer.
        int next = PlayerPrefsStore.getInt("daily_reward_time") - 86400;
        assertTrue("next at " + next + ", answered in " + now + ".." + answered, now <= next && next <= answered);
        StartTest.runEngine(b.engine, 500);
        // The flag only drops after the engine runs again.
        assertEquals(false, ContentControl.instance.dailyRewardReady);

        // Streak rules: collected within a day of becoming ready, day 7 becomes day 8 (its token);
        // a day late, the streak starts again (day 1's token only once).
        PlayerPrefsStore.setInt(7, "daily_reward_streak");
        // Ready 10 s ago, well within a day, so the streak goes on from 7 to 8.
        PlayerPrefsStore.setInt(now - 10, "daily_reward_time");
        StartTest.runEngine(b.engine, 500);
        answer("PressPromptYes");
        assertEquals(1, PlayerPrefsStore.getInt("got_8_day_token"));
        // Two reward tokens: one for day 1 and one for day 8.
        assertEquals(2, PlayerPrefsStore.getInt("reward_tokens"));
        // Ready 86410 s ago, more than a day, so the streak resets to 1. The day-1 token was
        // already given, so reward_tokens stays at 2.
        PlayerPrefsStore.setInt(now - 86410, "daily_reward_time");
        StartTest.runEngine(b.engine, 500);
        answer("PressPromptYes");
        assertEquals(1, PlayerPrefsStore.getInt("daily_reward_streak"));
        assertEquals(2, PlayerPrefsStore.getInt("reward_tokens"));
        // Every yes grants a shuffle token, and there have been three.
        assertEquals(3, PlayerPrefsStore.getInt("shuffle_tokens"));
        b.host.close();
    }

    /** The breeder's Breed button: the prompt is shown; its answer goes on to the dad screen. */
    private void answer(String button) {
        b.engine.handler.post(() -> {
            // The screen is turned off first, so the final assertTrue shows that the answer itself
            // reactivated it.
            screen.setActive(false);
            mc.callMethod("DelayedGoToDadScreen", new Object[] {0.1f});
        });
        StartTest.runEngine(b.engine, 500);
        // The yes action has kind 0 and the no action has kind 1.
        assertEquals(0, ((ControlAction) mc.promptYes).kind);
        assertEquals(1, ((ControlAction) mc.promptNo).kind);
        assertEquals(false, screen.activeSelf);
        assertNotNull(WindowControl.instance.getWindow("Popup - Prompt"));
        // The prompt buttons take no arguments.
        b.engine.handler.post(() -> mc.callMethod(button, new Object[0]));
        StartTest.runEngine(b.engine, 100);
        assertTrue(screen.activeSelf);
        assertNull(WindowControl.instance.getWindow("Popup - Prompt"));
    }
}
