package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.TextMeshProUGUI;
import unnamed.DebugLogHolder;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.Reflect;

/** Rate the game with stars; five stars mark the player as loving it; each prompt shows once. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    @Test
    public void fiveStarsLeadToTheReviewPromptAndEachPromptShowsOnce() {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        RateAppControl rate = new RateAppControl();
        PopupController popup = new PopupController();
        TextMeshProUGUI title = new TextMeshProUGUI();
        Object[] answers = new Object[5];
        List<Object> logged = new ArrayList<>();
        engine.handler.post(() -> {
            DebugLogHolder.logHandler = (message, trace, level) -> logged.add(message);
            PlayerPrefsStore.setInt(1, "sfx_disabled");
            GameObject controllers = new GameObject("Controllers");
            AudioControl.instance = new AudioControl();
            GameLoop.addComponent(controllers, AudioControl.instance);
            TranslationControl.instance = new TranslationControl();
            GameLoop.addComponent(controllers, TranslationControl.instance);
            popup.popupRoot = new GameObject("popup");
            popup.texts = new GameObject("texts");
            popup.titleText = title;
            GameLoop.addComponent(controllers, popup);
            GameLoop.addComponent(controllers, new WindowControl());
            GameLoop.addComponent(controllers, new AdvertControl());
            GameLoop.addComponent(controllers, new AdvertsMax());
            GameLoop.addComponent(controllers, rate);
            // The scene binds odds_NFS; at 0 only a player who loves the game gets the review prompt.
            rate.getFieldBindings()[0].setter.invoke(rate, 0f);
            answers[4] = GiftCodeTest.press(rate, "AttemptRateScreenPart2", false);
            answers[0] = GiftCodeTest.press(rate, "AttemptRateScreenPart1");
            answers[1] = GiftCodeTest.press(rate, "AttemptRateScreenPart1");
        });
        StartTest.runEngine(engine, 300);
        assertEquals(false, answers[4]);
        assertEquals(true, answers[0]);
        assertEquals(false, answers[1]);
        assertEquals("Feedback", title.text);
        assertFalse(popup.texts.activeSelf);
        GameObject window = WindowControl.instance.getWindow("Popup - Rate Stars");
        assertTrue(window.activeSelf);

        engine.handler.post(() -> GiftCodeTest.press(rate, "ClickedRateStar", 5));
        StartTest.runEngine(engine, 100);
        assertFalse(window.getTransform().find("stars").getGameObject().activeSelf);
        assertTrue(window.getTransform().find("spinner-sending").getGameObject().activeSelf);
        assertEquals(1, PlayerPrefsStore.getInt("player_loves_game"));
        // A second later the window and the popup close, and the held-back ad is asked for.
        StartTest.runEngine(engine, 1500);
        assertNull(WindowControl.instance.getWindow("Popup - Rate Stars"));
        assertFalse(popup.popupRoot.activeSelf);
        assertTrue(logged.contains("Interstitial not ready"));

        // A player who loves the game gets the review prompt whatever the odds, once.
        engine.handler.post(() -> {
            answers[2] = GiftCodeTest.press(rate, "AttemptRateScreenPart2", false);
            answers[3] = GiftCodeTest.press(rate, "AttemptRateScreenPart2", false);
        });
        StartTest.runEngine(engine, 100);
        assertEquals(true, answers[2]);
        assertEquals(false, answers[3]);
        assertEquals("REVIEW", title.text);
        // Its OK starts the store's review flow on the UI thread; without Play's review library it reports failure.
        engine.handler.post(() -> GiftCodeTest.press(popup, "PressOk"));
        StartTest.runEngine(engine, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged.contains("[InAppReview] Review flow finished: success=false, ReviewManagerFactory error"));
    }

    @Test
    public void reflectionCallsAPrivateMethodOfAPublicClass() {
        // Found among the declared methods, it is made accessible before the call.
        assertEquals("rated 5", Reflect.callMethod(RateAppTest.class, this, "describeRating", new Object[] {"5"}));
    }

    private String describeRating(String stars) {
        return "rated " + stars;
    }
}
