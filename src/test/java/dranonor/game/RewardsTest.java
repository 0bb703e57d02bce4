/*
 * Runs the rewards screen inside a breeding world built by BreedingTest, together with the store
 * and the controllers a scene would carry. It walks a player through the username prompt,
 * unlocking animals with reward tokens, the subscribe reward, and buying tokens through billing.
 * Prefs are seeded on the engine thread with one token, sound off and two flags. Every handler is
 * pressed on the engine thread and run for 300 before its result is read. The token count is read
 * from the counter text in the Rewards - Bottom Right window, so it shows what the screen drew and
 * not only the stored count.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.TextMeshProUGUI;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;
import unnamed.Purchase;

/** The rewards screen (after a username) spends reward tokens on animals; YouTube grants one; buying goes to billing, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    /**
     * Supplies the engine, the started world and the host that is closed at the end.
     */
    final BreedingTest b = new BreedingTest();
    final RewardsControl rewards = new RewardsControl();
    final InAppPurchaseControl store = new InAppPurchaseControl();

    /**
     * Posts the handler call to the engine thread and then runs the engine long enough for delayed
     * window changes.
     */
    void press(String handler, Object... args) {
        b.engine.handler.post(() -> GiftCodeTest.press(rewards, handler, args));
        StartTest.runEngine(b.engine, 300);
    }

    String tokens() {
        // Follows the child path down to the counter; component 1 is its TextMeshProUGUI, whose
        // text may carry color markup.
        GameObject text = ProtoUtil.findChild(WindowControl.instance.getWindow("Rewards - Bottom Right"), "bg", "Token Counter", "black circle", "Text");
        return ((TextMeshProUGUI) text.components.get(1)).text;
    }

    @Test
    public void rewardTokensUnlockAnimalsOnceAndYoutubeGrantsOneLater() throws Exception {
        b.startWorld(true);
        b.engine.handler.post(() -> {
            GameObject go = new GameObject("Rewards");
            GameLoop.addComponent(go, new WindowControl());
            GameLoop.addComponent(go, new PopupController());
            GameLoop.addComponent(go, AudioControl.instance = new AudioControl());
            GameLoop.addComponent(go, TranslationControl.instance = new TranslationControl());
            GameLoop.addComponent(go, DebugCanvasLines.instance = new DebugCanvasLines());
            GameLoop.addComponent(go, AchievementsControl.instance = new AchievementsControl());
            GameLoop.addComponent(go, store);
            GameLoop.addComponent(go, new AdvertControl());
            PurchaseTest.sceneObject(go);
            GameLoop.addComponent(go, RewardsControl.instance = rewards);
            // All three menu fields share one object, so the rewards screen has menu objects to
            // act on.
            MenuController.instance.menuPanel = MenuController.instance.playButtonObject = MenuController.instance.titleObject = new GameObject("Menu");
            PlayerPrefsStore.instance.setInt(1, "sfx_disabled");
            PlayerPrefsStore.instance.setInt(1, "got_hard_achieves_token");
            PlayerPrefsStore.instance.setInt(1, "reward_tokens");
            PlayerPrefsStore.instance.setInt(1, "n_players_I_have_recommended");
        });
        StartTest.runEngine(b.engine, 1000);
        PurchaseTest.settle(b.engine);

        // Without a username the name prompt comes first.
        press("DelayedGotoRewardsScreen", 0.1f);
        assertEquals(MenuController.username_creation_context_t.rewards, MenuController.instance.usernameCreationContext);
        assertNull(WindowControl.instance.getWindow("Rewards - Main"));
        // Storing the name is enough for the next press to open the screen, which shows the single
        // seeded token.
        PlayerPrefsStore.instance.setString("username", "Ann");
        press("DelayedGotoRewardsScreen", 0.1f);
        assertNotNull(WindowControl.instance.getWindow("Rewards - Main"));
        assertEquals("1", tokens());
        // A locked reward shows its animal's icon.
        GameObject icon = ProtoUtil.findChild(WindowControl.instance.getWindow("Rewards - Main"), "To Unlock", "Reward - unicorn", "Reward Icon");
        assertNotNull(((Image) icon.components.get(1)).sprite);

        press("ClickedReward", "dragon");
        assertNotNull(WindowControl.instance.getWindow("Popup - Unlock Confirm"));
        // Unlocking spends the only token on dragon, and the counter turns red at zero.
        press("UnlockReward");
        assertEquals(1, PlayerPrefsStore.getInt("unlocked_dragon"));
        assertEquals(0, PlayerPrefsStore.getInt("reward_tokens"));
        assertEquals("<color=#ff0000>0</color>", tokens());
        // No tokens left: nothing unlocks.
        press("ClickedReward", "unicorn");
        press("UnlockReward");
        assertEquals(0, PlayerPrefsStore.getInt("unlocked_unicorn"));

        press("ClickedYoutubeSubscribe");
        assertNotNull(WindowControl.instance.getWindow("Popup - Youtube Subscribe"));
        // The subscribe reward is not given at once: the token appears only after a further 1500,
        // and a second yes after that grants nothing.
        press("PressYesOnYoutubeSubscribe");
        assertEquals(0, PlayerPrefsStore.getInt("reward_tokens"));
        StartTest.runEngine(b.engine, 1500);
        assertEquals(1, PlayerPrefsStore.getInt("reward_tokens"));
        assertEquals("1", tokens());
        press("PressYesOnYoutubeSubscribe");
        StartTest.runEngine(b.engine, 1600);
        assertEquals(1, PlayerPrefsStore.getInt("reward_tokens"));

        press("ClickBuyRewardTokens"); // billing listed the products
        assertNotNull(WindowControl.instance.getWindow("Popup - Buy Reward Tokens"));
        // The purchase ends unpaid: the count stays at 1 and the store is no longer waiting.
        press("ClickBuyRewardToken", 1);
        PurchaseTest.settle(b.engine);
        assertEquals("reward_token_1", store.lastPurchaseSku);
        assertEquals(false, store.pendingPurchase);
        assertEquals(1, PlayerPrefsStore.getInt("reward_tokens"));

        // A purchase that billing holds (put there by this test) is delivered when the store reconnects: granted, the count redrawn.
        BillingClient.purchases.add(new Purchase("{\"productId\":\"reward_token_2\",\"purchaseToken\":\"r2\",\"purchaseState\":0}", ""));
        // reward_token_2 adds two to the one already held, giving 3, and the counter is redrawn
        // with no color markup.
        b.engine.handler.post(() -> store.retryConnection(true));
        PurchaseTest.settle(b.engine);
        assertEquals(3, PlayerPrefsStore.getInt("reward_tokens"));
        assertEquals("3", tokens());
        // Closes BreedingTest's host at the end of the test.
        b.host.close();
    }
}
