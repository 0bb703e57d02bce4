/*
 * Tests of the breeder's shuffle, built on a BreedingTest whose breeder is already running.
 * world() adds the shuffle control together with the windows, popup, purchase, advert, audio and
 * translation controls, and seeds the token count through prefs. press() calls a shuffle handler
 * by name and reports whether a named window is open afterwards. The first test spends a token and
 * checks that a new pair is offered, then runs out of tokens and follows the buy popups. The
 * second test checks, per country and age gate, whether the Buy 10 popup opens.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.engine.Animation;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.TextMeshProUGUI;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;
import unnamed.SharedHelpers;
import unnamed.TextParser;

/** A shuffle spends a token and starts a new pair; with no tokens the buy popups open and billing stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ShuffleTest {
    /**
     * Used as a fixture: its engine, MainController and host are reused here.
     */
    final BreedingTest b = new BreedingTest();
    final ShuffleTokenControl shuffle = new ShuffleTokenControl();

    /** The shuffle button's control and the windows, popup, store and audio it reaches, as the scene binds them. */
    void world(int tokens) {
        // The components are added on the loop thread, and the prefs are seeded before the first
        // press.
        b.engine.handler.post(() -> {
            GameObject go = new GameObject("Shuffle");
            GameLoop.addComponent(go, new WindowControl());
            GameLoop.addComponent(go, new PopupController());
            GameLoop.addComponent(go, new InAppPurchaseControl());
            GameLoop.addComponent(go, new AdvertControl());
            PurchaseTest.sceneObject(go);
            GameLoop.addComponent(go, shuffle);
            // Each static instance is assigned and added as a component in the same expression.
            GameLoop.addComponent(go, AudioControl.instance = new AudioControl());
            GameLoop.addComponent(go, TranslationControl.instance = new TranslationControl());
            PlayerPrefsStore.instance.setInt(tokens, "shuffle_tokens");
            // With sound effects off, no sound objects are made while buttons are pressed.
            PlayerPrefsStore.instance.setInt(1, "sfx_disabled");
        });
        StartTest.runEngine(b.engine, 300);
    }

    /** A button of the shuffle windows. */
    boolean press(String handler, String window) {
        // Each press gets 300 runs of the engine. The result is true when the window exists after
        // the press, so false means it was closed or never opened.
        b.engine.handler.post(() -> shuffle.callMethod(handler, new Object[0]));
        StartTest.runEngine(b.engine, 300);
        return WindowControl.instance.getWindow(window) != null;
    }

    /** The token count on the shuffle button. */
    String count() {
        // The text sits under button/count/text in the shuffle button window. Its TextMeshProUGUI
        // is the second component, so changing the component order breaks this lookup.
        GameObject count = ProtoUtil.findChild(ProtoUtil.findWindowChild(WindowControl.instance, "Breed - Shuffle Button", "button"), "count");
        return ((TextMeshProUGUI) ProtoUtil.findChild(count, "text").components.get(1)).text;
    }

    /** The breeder's list as the scene binds it: a scroll region of n shipped breed buttons (made as the breeder starts). */
    static ScrollRegion list(int n) {
        // The scene is JSON written with single quotes, swapped to double quotes before parsing.
        // "$" refers to an object id and "@" to an asset. One row downwards with n nibs per row
        // gives one row of n buttons.
        String list = "{'roots':['t'],'objects':[{'id':'g','t':'GameObject','d':{'m_Name':'List','m_Component':[{'component':{'$':'t'}},{'component':{'$':'s'}}]}},"
            + "{'id':'t','t':'RectTransform','d':{}},{'id':'s','t':'MonoBehaviour','script':'ScrollRegion','d':{'scroll_parent_':{'$':'t'},"
            + "'dynamic_nib_prefab':{'@':'w-breed-button:b'},'n_dynamic_rows_downwards':1,'n_dynamic_nibs_per_row':" + n + "}}]}";
        // The second half of the load result maps object ids to the built objects. "s" is the
        // ScrollRegion.
        return (ScrollRegion) ((Map<?, ?>) SharedHelpers.loadSceneObjects((Map<?, ?>) new TextParser(list.replace('\'', '"')).parse(), false).second).get("s");
    }

    /** The offered names, sorted; and each list button is drawn locked exactly when its animal is not offered. */
    static List<String> offered(MainController mc) {
        // Each list item's BreedButton is its sixth component. lockedNames holds the offered
        // animals, and a button's locked icon is on exactly when its name is absent from that
        // list.
        for (Object nib : mc.scrollRegion.getItems()) {
            BreedButton button = (BreedButton) ((GameObject) nib).components.get(5);
            assertEquals(button.animalName, !mc.lockedNames.contains(button.animalName), button.lockedIcon.activeSelf);
        }
        // The list is copied before sorting, so the comparison ignores order and the controller's
        // list is left unchanged.
        List<String> names = new ArrayList<>(mc.lockedNames);
        Collections.sort(names);
        return names;
    }

    @Test
    public void shuffleSpendsATokenAndGoesBackToTheDadWithoutTokensTheBuyPopupsOpen() throws Exception {
        b.start(true);
        MainController mc = b.mc;
        // The breeder started with three list items.
        assertEquals(3, mc.scrollRegion.getItems().size());
        List<String> before = offered(mc);
        assertEquals(9, before.size()); // half of the 18 base animals
        world(3);
        b.engine.handler.post(() -> {
            // The shuffle's restart reaches these objects, so they are set on the loop thread
            // before the first press.
            mc.animalObject = new GameObject("Animal");
            GameLoop.addComponent(mc.animalObject, new Animation());
            mc.animalImage = new Image();
            mc.momObject = new GameObject("Mom");
            GameLoop.addComponent(mc.momObject, new DebugCanvasLines());
            PlayerPrefsStore.instance.setInt(1, "got_easy_achieves_token");
            PlayerPrefsStore.instance.setInt(1, "got_medium_achieves_token");
        });
        // Kept so the test can check that the shuffle replaces the countdown with a new coroutine.
        Iterator countdown = mc.countdownCoroutine;

        PlayerPrefsStore.instance.setInt(2, "total_breeds"); // two breeds, never shuffled: the reminder shows
        // The reminder, the shuffle button and the confirmation each open their window.
        // PressShuffleNow closes the confirmation and spends one token, taking the count from 3 to
        // 2.
        assertEquals(true, press("TryShowShuffleReminder", "Popup - Shuffle Reminder"));
        assertEquals(true, press("CreateShuffleButton", "Breed - Shuffle Button"));
        assertEquals("3", count());
        assertEquals(true, press("PressShuffleButton", "Popup - Shuffle Confirm"));
        assertEquals(false, press("PressShuffleNow", "Popup - Shuffle Confirm"));
        assertEquals(2, PlayerPrefsStore.getInt("shuffle_tokens"));
        assertEquals("2", count());
        // A new offered set replaces the nine animals shown before.
        assertNotEquals(before, offered(mc));
        assertEquals(MainController.breeder_state_t.pick_a_dad, mc.breederState);
        assertEquals("", mc.selectedAnimalName);
        assertNotNull(mc.countdownCoroutine);
        assertNotSame(countdown, mc.countdownCoroutine);
        assertEquals(false, press("TryShowShuffleReminder", "Popup - Shuffle Reminder")); // shuffled once: no more

        // No tokens and no store (billing answers unpaid): the shop and the buy popups open, nothing is granted.
        PlayerPrefsStore.instance.setInt(0, "shuffle_tokens");
        // With 0 tokens, the shuffle button opens the Shop instead of the confirmation.
        assertEquals(true, press("PressShuffleButton", "Shop"));
        // Without tokens, PressShuffleNow opens no confirmation and leaves the breeder picking a
        // dad.
        assertEquals(false, press("PressShuffleNow", "Popup - Shuffle Confirm"));
        assertEquals(true, press("PressBuy10", "Popup - Buy 10 Shuffle Tokens"));
        assertEquals(true, press("PressBuyUnlimited", "Popup - Buy Unlimited Shuffles"));
        // Buy popups that open against unpaid billing leave the count at 0.
        assertEquals(0, PlayerPrefsStore.getInt("shuffle_tokens"));
        assertEquals(MainController.breeder_state_t.pick_a_dad, mc.breederState);
        // Closes the host that BreedingTest opened.
        b.host.close();
    }

    @Test
    public void buy10IsHiddenWhereTheLootBoxPolicyBansItOrTheChildIsUnderItsAge() {
        // This test starts the loop alone, without the breeder, because only the buy popup is
        // checked.
        b.engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(b.engine, 100);
        world(0);
        // Each case is a country, an age gate and whether Buy 10 opens. BE hides it for adults. DE
        // hides it for children but shows it for adults. US, and an empty country, show it for
        // children.
        String[][] cases = {{"BE", "is_adult", "false"}, {"DE", "is_child", "false"}, {"DE", "is_adult", "true"},
            {"US", "is_child", "true"}, {"", "is_child", "true"}};
        for (String[] c : cases) {
            PlayerPrefsStore.instance.setString("country_code", c[0]);
            PlayerPrefsStore.instance.setString("age_gate", c[1]);
            // Each case starts with the popup closed, so the result does not depend on the case
            // before.
            WindowControl.instance.closeWindow("Popup - Buy 10 Shuffle Tokens");
            // The message names the failing country and age gate.
            assertEquals(c[0] + " " + c[1], c[2], String.valueOf(press("PressBuy10", "Popup - Buy 10 Shuffle Tokens")));
        }
    }
}
