package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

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

/** Job 25: the age gate asks Play Billing for the country (its stand-in answers) and Play for age signals (absent here). */
@RunWith(RobolectricTestRunner.class)
public class AgeSignalsTest {
    @Test
    public void theGateStartsBothRequestsAndEachEndsAsItsCodeHandlesTheAnswer() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        AgeGate gate = new AgeGate();
        List<Object> logged = new ArrayList<>();
        DebugLogHolder.logHandler = (message, trace, level) -> logged.add(message);
        engine.handler.post(() -> {
            PlayerPrefsStore.remove("country_code");
            GameLoop.addComponent(new GameObject("Age Gate"), gate);
            AdvertControl.showAgeGate(AgeGate.age_gate_context.none);
        });
        StartTest.runEngine(engine, 100);
        // Billing and the age-signals request answer on the UI thread; the signals reach the gate on the engine thread.
        shadowOf(Looper.getMainLooper()).idle();
        StartTest.runEngine(engine, 100);
        // The stand-in store connects and its billing config names no country: normalised to none, nothing written.
        assertNull(gate.countryRequest.failure);
        assertTrue(logged.contains("[MarketCountry] country signal: null"));
        DebugLogHolder.logHandler = null;
        assertFalse(PlayerPrefsStore.hasKey("country_code"));
        assertFalse(gate.signals.success);
        assertEquals(AgeSignals.age_signal_source.android_play_age_signals, gate.signals.source);
        assertEquals("Exception starting Android request: java.lang.ClassNotFoundException: com.google.android.play.agesignals.AgeSignalsManagerFactory", gate.signals.errorMessage);
    }
}
