package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.TextMeshProUGUI;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;

/** Job 24: purchases go to the billing stand-in, which leaves the game unpaid; restore reports its result. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void aTokenPurchaseGrantsNothingAndRestoreShowsItsResult() {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        InAppPurchaseControl store = new InAppPurchaseControl();
        RewardsControl rewards = new RewardsControl();
        PopupController popup = new PopupController();
        TextMeshProUGUI title = new TextMeshProUGUI();
        engine.handler.post(() -> {
            GameObject controllers = new GameObject("Controllers");
            GameLoop.addComponent(controllers, store);
            GameLoop.addComponent(controllers, rewards);
            TranslationControl.instance = new TranslationControl();
            GameLoop.addComponent(controllers, TranslationControl.instance);
            popup.popupRoot = new GameObject("popup");
            popup.popupRoot.setActive(false);
            popup.titleText = title;
            popup.messageText = new TextMeshProUGUI();
            GameLoop.addComponent(controllers, popup);
        });
        StartTest.runEngine(engine, 300);

        engine.handler.post(() -> GiftCodeTest.press(rewards, "ClickBuyRewardToken", 1));
        StartTest.runEngine(engine, 300);
        assertEquals("reward_token_1", store.lastPurchaseSku);
        assertEquals(0, PlayerPrefsStore.getInt("reward_tokens"));
        assertFalse(store.hasUnlimitedShuffles);
        assertFalse(store.available);

        engine.handler.post(() -> GiftCodeTest.press(store, "RestorePurchases"));
        StartTest.runEngine(engine, 1000);
        assertTrue(popup.popupRoot.activeSelf);
        assertEquals("ERROR", title.text);
        assertEquals("Something went wrong. Purchases could not be restored", popup.messageText.text);
    }
}
