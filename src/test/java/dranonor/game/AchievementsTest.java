/*
 * Drives the achievements control inside a world built by BreedingTest. Setup is posted onto the
 * engine handler, the engine runs for simulated milliseconds, and the test then asserts on the
 * control's entries, the recycled scroll rows and PlayerPrefsStore keys. The steps must run in
 * order: load, open the screen, scroll, unlock, then exit, because each step reads the state the
 * one before it left. The row helper picks the AchievementNib out of a scroll item's components,
 * so the asserts do not depend on that component's position.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.TextMeshProUGUI;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;

/** The achievements screen lists the shipped tiers; unlocks count per tier, wait to sync to Play Games, and full tiers pay out. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    @Test
    public void unlocksCountOncePerTierAndFullTiersGrantTokens() throws Exception {
        // BreedingTest provides the engine and the content host; startWorld(true) builds its
        // world, and the host is closed at the end of the test.
        BreedingTest b = new BreedingTest();
        b.startWorld(true);
        AchievementsControl ac = new AchievementsControl();
        // The components go onto one GameObject, and their static instance fields are set inside
        // the posted lambda, so everything exists on the engine thread before the achievements
        // load.
        b.engine.handler.post(() -> {
            GameObject go = new GameObject("Achievements");
            GameLoop.addComponent(go, new WindowControl());
            GameLoop.addComponent(go, new PopupController());
            GameLoop.addComponent(go, AudioControl.instance = new AudioControl());
            GameLoop.addComponent(go, TranslationControl.instance = new TranslationControl());
            GameLoop.addComponent(go, DebugCanvasLines.instance = new DebugCanvasLines());
            GameLoop.addComponent(go, GameServicesControl.instance = new GameServicesControl());
            GameLoop.addComponent(go, AchievementsControl.instance = ac);
            // All three menu fields point at the same GameObject, so anything the screen does to
            // any of them acts on that one object.
            MenuController.instance.menuPanel = MenuController.instance.sidePanel = MenuController.instance.headerOverlay = new GameObject("Panel");
            PlayerPrefsStore.instance.setInt(1, "sfx_disabled");
            // Entries have to be loaded before the screen opens; the delayed goto is given 0.1,
            // and the 500 ms engine run that follows lets it fire and lay out the rows.
            ac.callMethod("LoadAllAchievements", new Object[0]);
            ac.callMethod("DelayedGotoAchievementsScreen", new Object[] {0.1f});
        });
        StartTest.runEngine(b.engine, 500);
        // 4 tier headers, 2 achievements per tier (medium and up: one from the animals file), 4 spaces.
        assertEquals(16, ac.getEntries().size());
        // easyTotal counts only the easy tier's two achievements, not its header or space.
        assertEquals(2, ac.easyTotal);
        // Worked index: each tier takes four entries (header, two achievements, space), so the
        // third tier covers 8 to 11 and entry 10 is that tier's second achievement.
        assertEquals("got_highest_stars_dog", ((Achievement) ac.getEntries().get(10)).name);
        // The window only exists once the delayed goto has opened the screen.
        assertNotNull(WindowControl.instance.getWindow("Achievements - Center"));
        // Each tier names its own animals: the extreme one is not the medium one's cat.
        assertEquals("got_highest_stars_fish", ((Achievement) ac.getEntries().get(14)).name);
        // The screen lists the entries in shipped rows: a tier header, then its achievements.
        AchievementNib header = row(ac, 0), first = row(ac, 1);
        // The same row object serves both kinds of entry: a header shows its spacer and hides its
        // achievement part.
        assertEquals(true, header.spacerObj.activeSelf);
        assertEquals(false, header.achievementObj.activeSelf);
        assertEquals(true, first.achievementObj.activeSelf);
        assertEquals("Breed 1 creature", first.nameText.text);
        // The header's reward line shows.
        assertEquals(true, header.rewardObj.isActiveInHierarchy());
        // startsWith allows more text after the token count on the reward line.
        assertEquals(true, ((TextMeshProUGUI) header.rewardObj.getTransform().find("Text").getGameObject().components.get(1)).text.startsWith("Receive: 4 Shuffle Tokens"));
        // Scrolled to its end, the 8 rows recycle down to the extreme tier.
        b.engine.handler.post(() -> ac.getScrollRegion().callMethod("SimulateScroll", new Object[] {0.3f, 2000f}));
        StartTest.runEngine(b.engine, 500);
        AchievementNib extreme = null;
        // Only 8 row objects exist, so the row showing entry 14 is found by the index on its
        // NibGeneric (component 2); its AchievementNib is component 3. If no row holds 14, extreme
        // stays null and the assert below throws.
        for (Object nib : ac.getScrollRegion().getItems())
            if (((NibGeneric) ((GameObject) nib).components.get(2)).index == 14) extreme = (AchievementNib) ((GameObject) nib).components.get(3);
        assertEquals("Breed a 9 star creature from a fish", extreme.nameText.text); // an animal achievement tells its rule

        ac.callMethod("PressAchievementsHeader", new Object[0]); // nothing unlocked yet: nothing to list
        b.engine.handler.post(() -> {
            // cr1 is tried twice but counted once, as the asserts show: achieve_unlocked_cr1 is 1,
            // and the easy count is 2 (cr1 and cr10). That fills the easy tier (easyTotal 2), so
            // the easy check grants the 4 shuffle tokens the header advertised.
            for (String key : new String[] {"cr1", "cr1", "cr10"}) ac.callMethod("TryUnlockAchievement", new Object[] {key});
            ac.callMethod("CheckEasyAchievementsComplete", new Object[] {true});
            // With no medium unlocks, the medium check grants nothing, so
            // got_medium_achieves_token stays 0.
            ac.callMethod("CheckMediumAchievementsComplete", new Object[] {false});
            // Unlocking all of difficulty 2 before the hard check fills that tier: achieves_n_hard
            // becomes 2 and reward_tokens 1.
            ac.callMethod("UnlockAllAchievementsByDifficulty", new Object[] {2});
            ac.callMethod("CheckHardAchievementsComplete", new Object[] {false});
        });
        StartTest.runEngine(b.engine, 200);
        assertEquals(1, PlayerPrefsStore.getInt("achieve_unlocked_cr1"));
        assertEquals(2, PlayerPrefsStore.getInt("achieves_n_easy"));
        assertEquals(4, PlayerPrefsStore.getInt("shuffle_tokens"));
        assertEquals(0, PlayerPrefsStore.getInt("got_medium_achieves_token"));
        assertEquals(2, PlayerPrefsStore.getInt("achieves_n_hard"));
        assertEquals(1, PlayerPrefsStore.getInt("reward_tokens"));
        // Signed out, the unlocks wait to be synced to Play Games.
        assertEquals(1, PlayerPrefsStore.getInt("gpgs_achievement_pending_cr10"));

        // Exiting is posted and run for 200 ms before the window is checked, so the close has time
        // to happen.
        b.engine.handler.post(() -> ac.callMethod("ExitAchievementsScreen", new Object[0]));
        StartTest.runEngine(b.engine, 200);
        assertNull(WindowControl.instance.getWindow("Achievements - Center"));
        b.host.close();
    }

    /**
     * Scans the i-th scroll item's components for its AchievementNib; returns null when there is
     * none, which a caller reading a field would hit as a NullPointerException.
     */
    static AchievementNib row(AchievementsControl ac, int i) {
        for (Object c : ((GameObject) ac.getScrollRegion().getItems().get(i)).components) if (c instanceof AchievementNib) return (AchievementNib) c;
        return null;
    }
}
