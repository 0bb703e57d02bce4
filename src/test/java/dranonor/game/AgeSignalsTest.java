/*
 * Shows the age gate several times on a started game and checks how its two requests end: the
 * country lookup through Play Billing's BillingConfig, and the Play age-signals request. showGate
 * posts the gate on the engine and runs it, idles the main looper where the answers arrive, then
 * runs the engine again so the game receives them. The stored country code and the age_gate answer
 * together decide ShuffleTokenControl's buy-10 block, which the test flips by rewriting them.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;
import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import unnamed.DebugLogHolder;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;

/** The age gate asks Play Billing for the country (its stand-in answers) and Play for age signals (absent here). */
@RunWith(RobolectricTestRunner.class)
public class AgeSignalsTest {
    @Test
    public void theGateStartsBothRequestsAndEachEndsAsItsCodeHandlesTheAnswer() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        List<Object> logged = new ArrayList<>();
        // Captures log messages for the country-signal check, then is reset to null so later
        // output is not collected.
        DebugLogHolder.logHandler = (message, trace, level) -> logged.add(message);
        engine.handler.post(() -> {
            // Removing country_code first means its absence after the first gate shows that
            // nothing was written.
            PlayerPrefsStore.remove("country_code");
            GameLoop.addComponent(new GameObject("Controllers"), new WindowControl());
        });
        showGate(engine);
        AgeGate gate = AgeGate.instance;
        // The stand-in store connects and its billing config names no country: normalised to none, nothing written.
        assertNull(gate.countryRequest.failure);
        assertTrue(logged.contains("[MarketCountry] country signal: null"));
        DebugLogHolder.logHandler = null;
        assertFalse(PlayerPrefsStore.hasKey("country_code"));
        assertFalse(gate.signals.success);
        assertEquals(AgeSignals.age_signal_source.android_play_age_signals, gate.signals.source);
        // The age-signals request fails at start because AgeSignalsManagerFactory cannot be
        // loaded; the gate keeps that exception's text as errorMessage and marks the request
        // unsuccessful.
        assertEquals("Exception starting Android request: java.lang.ClassNotFoundException: com.google.android.play.agesignals.AgeSignalsManagerFactory", gate.signals.errorMessage);

        // A country that the store names (this test's own) is kept, a three-letter one through the table; the loot-box rules follow it.
        BillingConfig.countryCode = "DE";
        showGate(engine);
        assertEquals("DE", PlayerPrefsStore.getString("country_code"));
        PlayerPrefsStore.setString("age_gate", "is_adult");
        // With DE stored and the answer is_adult, buy-10 is allowed.
        assertFalse(ShuffleTokenControl.isBuy10BlockedByLootBoxPolicy());
        // The gate's other button: the answer is kept and the window closes.
        engine.handler.post(() -> AdsTest.tap(ProtoUtil.findChild(WindowControl.instance.getWindow("Age Gate"), "Windows", "Child")));
        StartTest.runEngine(engine, 100);
        assertEquals("is_child", PlayerPrefsStore.getString("age_gate"));
        assertNull(WindowControl.instance.getWindow("Age Gate"));
        // In DE, the is_child answer turns the block on.
        assertTrue(ShuffleTokenControl.isBuy10BlockedByLootBoxPolicy());
        // The three-letter nld is stored as NL. The country is cleared right after the gate runs,
        // so later gates see no country.
        BillingConfig.countryCode = "nld";
        showGate(engine);
        BillingConfig.countryCode = "";
        assertEquals("NL", PlayerPrefsStore.getString("country_code"));
        PlayerPrefsStore.setString("age_gate", "is_adult");
        // With NL stored, buy-10 stays blocked even for an adult, so here the block follows the
        // country alone.
        assertTrue(ShuffleTokenControl.isBuy10BlockedByLootBoxPolicy());
    }

    /** Shows the gate; billing and the age-signals request answer on the UI thread, their answers reach the game on the engine thread. */
    static void showGate(EglRenderer engine) {
        // Two engine runs around one looper idle: the first shows the gate and starts the
        // requests, the idle delivers billing's and age-signals' answers on the UI thread, and the
        // second run hands them to the game.
        engine.handler.post(() -> AdvertControl.showAgeGate(AgeGate.age_gate_context.none));
        StartTest.runEngine(engine, 100);
        shadowOf(Looper.getMainLooper()).idle();
        StartTest.runEngine(engine, 100);
    }
}
