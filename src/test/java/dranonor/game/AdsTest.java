/*
 * Starts the real GameActivity and builds a controllers object holding the window, advert,
 * AppLovin MAX and purchase controls. It then checks the ad start-up against the activity's ad
 * layer and ChainUtils.sharedState. Game work is posted to the engine handler, while the banner
 * and ad threads answer on the main looper and in real time. waitFor therefore alternates
 * sleeping, running the engine and idling the main looper until a condition holds. sharedState is
 * cleared at the start and at the end, because it outlives activities and would otherwise carry a
 * banner into later tests.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.view.View;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;
import dranonor.android.StartTest;
import dranonor.engine.Component;
import dranonor.engine.EventTrigger;
import dranonor.engine.GameObject;
import unnamed.ChainUtils;
import unnamed.DebugLogHolder;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.InterstitialAdHolder;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;

/** Ads start after the age gate, the banner sits in the activity's ad layer and moves to a new one; the marker follows the subscription. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Set once from the application's loop; waitFor and every post use it.
     */
    EglRenderer engine;

    @Test
    public void adsStartAfterTheAgeGateAndTheMarkerFollowsTheSubscription() throws Exception {
        // Clearing the shared state first means the null check after the gate shows that no ad
        // started before the gate was answered.
        ChainUtils.sharedState = null;
        GameActivity activity = StartTest.startGame();
        engine = ((DranonorApp) activity.getApplication()).getLoop();
        AdvertsMax max = new AdvertsMax();
        max.bannerAdUnitId = "banner";
        max.interstitialAdUnitId = "interstitial";
        InAppPurchaseControl store = new InAppPurchaseControl();
        List<Object> logged = new ArrayList<>();
        engine.handler.post(() -> {
            // Collects every logged message so the interstitial's not-ready message can be found
            // later.
            DebugLogHolder.logHandler = (message, trace, level) -> logged.add(message);
            GameObject controllers = new GameObject("Controllers");
            GameLoop.addComponent(controllers, new WindowControl());
            GameLoop.addComponent(controllers, new AdvertControl());
            GameLoop.addComponent(controllers, max);
            GameLoop.addComponent(controllers, store);
            PurchaseTest.sceneObject(controllers);
            // The store's start-up (DelayedStart): without an answer the gate's window comes before the ads.
            PlayerPrefsStore.remove("age_gate");
        });
        StartTest.runEngine(engine, 1000);
        GameObject gate = WindowControl.instance.getWindow("Age Gate");
        assertTrue(gate.activeSelf);
        assertNull(ChainUtils.sharedState);

        // Tapping Adult answers the gate; the banner is then added to the activity's ad layer,
        // which waitFor polls for.
        engine.handler.post(() -> tap(ProtoUtil.findChild(gate, "Windows", "Adult")));
        waitFor(() -> activity.adLayer.getChildCount() > 0);
        assertNull(WindowControl.instance.getWindow("Age Gate"));
        assertEquals("is_adult", PlayerPrefsStore.getString("age_gate"));
        MaxAdView banner = (MaxAdView) activity.adLayer.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The interstitial loads through the stand-in, which never answers: a request shows nothing.
        waitFor(() -> ChainUtils.sharedState.adViews.get("interstitial") != null);
        // Exactly one load request has been made for the interstitial by the time its holder
        // appears.
        assertEquals(1, ((InterstitialAdHolder) ChainUtils.sharedState.adViews.get("interstitial")).ad.loads);
        // A show request in the battle_mode context, with no ad loaded, only logs that the
        // interstitial is not ready.
        engine.handler.post(() -> AdvertControl.instance.tryShowAd(AdvertControl.ad_context.battle_mode));
        StartTest.runEngine(engine, 100);
        assertTrue(logged.contains("Interstitial not ready"));

        File marker = ChainUtils.sharedState.adsOffMarker;
        // The marker file follows the subscription status both ways. Each change is polled for,
        // because the file is created or deleted after later engine and looper turns, not at the
        // assignment.
        store.subscriptionStatus = InAppPurchaseControl.subscription_status.SUBSCRIBED;
        waitFor(marker::exists);
        store.subscriptionStatus = InAppPurchaseControl.subscription_status.NOT_SUBSCRIBED;
        waitFor(() -> !marker.exists());

        // A new activity takes the banner into its own ad layer.
        GameActivity next = StartTest.startGame();
        // The new activity adopts the existing banner: the old layer lets go of it (its parent is
        // null) and it stays visible.
        assertEquals(1, next.adLayer.getChildCount());
        assertNull(banner.getParent());
        assertEquals(View.VISIBLE, next.adLayer.getChildAt(0).getVisibility());
        ChainUtils.sharedState = null; // no banner for later tests' activities
    }

    /** A tap on a button of a shipped view: its EventTrigger's click. */
    static void tap(GameObject button) {
        // Fires onPointerClick with a null event on every EventTrigger on the object, so a button
        // with several triggers fires each of them.
        for (Component c : button.components) if (c instanceof EventTrigger) ((EventTrigger) c).onPointerClick(null);
    }

    /** Runs the engine and the main thread (and lets the ad threads work) until the condition holds. */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 60 rounds of 50 ms sleep and 100 ms of engine time, about 3 s real and 6 s
        // simulated, before the final assert fails.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            StartTest.runEngine(engine, 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
