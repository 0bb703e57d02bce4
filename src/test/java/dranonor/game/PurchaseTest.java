/*
 * Drives InAppPurchaseControl through its billing bridge, BillingPurchaseManager, and
 * BillingClient, from start-up to restore. The store is built on a Controllers object with the
 * components its start-up caches. The test then buys a reward token through RewardsControl, puts a
 * held purchase into BillingClient.purchases and reconnects, calls the client's listener directly,
 * and finally presses RestorePurchases and reads the popup. Billing replies arrive on the main
 * looper and the store handles them on the engine thread, so each step runs settle before
 * asserting.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.TextMeshProUGUI;
import unnamed.BillingPurchaseManager;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.Purchase;

/** The store goes through the billing bridge to the stand-in, which leaves the game unpaid; restore reports its result. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** Billing answers on the main thread, the store gets it on the engine thread (a delivered purchase goes back to be consumed). */
    static void settle(EglRenderer engine) {
        // Three rounds because one reply can set off another: a delivered purchase is sent back to
        // billing to be consumed, and that answer needs its own pass through both threads.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            StartTest.runEngine(engine, 100);
        }
    }

    /** The rest of the scene's Controllers object (the store's start-up caches it) and the flags MainController's start-up raises. */
    static void sceneObject(GameObject go) {
        GameLoop.addComponent(go, new PersistentContent());
        GameLoop.addComponent(go, new RateAppControl());
        AutomatedPlay auto = new AutomatedPlay();
        auto.setAuto_play_button(new GameObject("Auto Play"));
        GameLoop.addComponent(go, auto);
        // All three static flags are set together, since no MainController start-up runs here to
        // raise them.
        MainController.errorLoggerReady = MainController.referencesReady = ResourceControl.initialized = true;
    }

    @Test
    public void aTokenPurchaseFailsUnpaidAPurchaseBillingHoldsIsDeliveredAndRestoreShowsItsResult() throws Exception {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        // These components are created on the test thread and added on the engine thread, so the
        // test keeps references and can read their fields afterwards.
        InAppPurchaseControl store = new InAppPurchaseControl();
        RewardsControl rewards = new RewardsControl();
        PopupController popup = new PopupController();
        TextMeshProUGUI title = new TextMeshProUGUI();
        engine.handler.post(() -> {
            GameObject controllers = new GameObject("Controllers");
            GameLoop.addComponent(controllers, store);
            GameLoop.addComponent(controllers, new WindowControl());
            GameLoop.addComponent(controllers, new AdvertControl());
            sceneObject(controllers);
            GameLoop.addComponent(controllers, rewards);
            TranslationControl.instance = new TranslationControl();
            GameLoop.addComponent(controllers, TranslationControl.instance);
            // The popup starts hidden, so the final check that it is active shows RestorePurchases
            // opened it.
            popup.popupRoot = new GameObject("popup");
            popup.popupRoot.setActive(false);
            popup.titleText = title;
            popup.messageText = new TextMeshProUGUI();
            GameLoop.addComponent(controllers, popup);
        });
        // A long run lets the store connect, ask for its products and load the subscription status
        // before settle delivers billing's answers.
        StartTest.runEngine(engine, 1000);
        settle(engine);
        assertTrue(store.statusLoaded);
        assertEquals(InAppPurchaseControl.subscription_status.NOT_SUBSCRIBED, store.subscriptionStatus);
        assertTrue(store.available); // billing listed the products asked for

        // Presses the rewards screen's buy handler for one token; the store records the product id
        // and starts waiting.
        engine.handler.post(() -> GiftCodeTest.press(rewards, "ClickBuyRewardToken", 1));
        StartTest.runEngine(engine, 300);
        assertEquals("reward_token_1", store.lastPurchaseSku);
        assertTrue(store.pendingPurchase);
        // Billing's answer to this purchase grants nothing: there is no token, reward_tokens stays
        // 0, and the wait ends anyway.
        settle(engine);
        assertFalse(store.pendingPurchase);
        assertNull(store.purchaseToken);
        assertEquals(0, PlayerPrefsStore.getInt("reward_tokens"));
        assertFalse(store.hasUnlimitedShuffles);

        // A purchase billing holds (put there by this test) reaches the store when it reconnects: granted, then consumed.
        BillingClient.purchases.add(new Purchase("{\"productId\":\"reward_token_2\",\"purchaseToken\":\"t2\",\"purchaseState\":0}", ""));
        engine.handler.post(() -> store.retryConnection(true));
        StartTest.runEngine(engine, 100);
        settle(engine);
        // The count goes from 0 to 2, so reward_token_2 grants two, and the emptied list shows it
        // was consumed.
        assertEquals("reward_token_2", store.lastPurchaseSku);
        assertEquals("t2", store.purchaseToken);
        assertEquals(2, PlayerPrefsStore.getInt("reward_tokens"));
        assertTrue(BillingClient.purchases.isEmpty());
        // At the next start (a new billing bridge) it is not granted again.
        engine.handler.post(() -> {
            // With storeController cleared, retryConnection builds a new bridge; the held list is
            // already empty, so the count must stay at 2.
            InAppPurchaseControl.storeController = null;
            store.retryConnection(false);
        });
        StartTest.runEngine(engine, 100);
        settle(engine);
        assertEquals(2, PlayerPrefsStore.getInt("reward_tokens"));

        // A purchase update (this test's own call) reaches the store through the client's listener; a pending one ends the wait.
        BillingClient client = ((BillingPurchaseManager) InAppPurchaseControl.storeController).billingClient;
        client.listener.onPurchasesUpdated(new BillingResult(), List.of(new Purchase("{\"productId\":\"reward_token_3\",\"purchaseToken\":\"t3\",\"purchaseState\":0}", "")));
        StartTest.runEngine(engine, 100);
        assertEquals("t3", store.purchaseToken);
        // The flag is raised by hand so that the state 4 update can be seen clearing it while the
        // last token, t3, stays in place.
        store.pendingPurchase = true;
        client.listener.onPurchasesUpdated(new BillingResult(), List.of(new Purchase("{\"productId\":\"reward_token_4\",\"purchaseToken\":\"t4\",\"purchaseState\":4}", "")));
        StartTest.runEngine(engine, 100);
        assertFalse(store.pendingPurchase);
        assertEquals("t3", store.purchaseToken);

        // Restore asks billing and then shows its popup, so the engine runs long enough for the
        // reply.
        engine.handler.post(() -> GiftCodeTest.press(store, "RestorePurchases"));
        StartTest.runEngine(engine, 1000);
        assertTrue(popup.popupRoot.activeSelf);
        assertEquals("SUCCESS!", title.text); // the store is connected
        assertEquals("Any previous purchases should be restored! You may have to restart the game for this to take effect.", popup.messageText.text);
    }
}
