package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;
import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;

/** Job 25: the age gate asks Play Billing for the country and Play for age signals; here neither library answers. */
@RunWith(RobolectricTestRunner.class)
public class AgeSignalsTest {
    @Test
    public void theGateStartsBothRequestsAndEachEndsAsItsCodeHandlesAMissingLibrary() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        AgeGate gate = new AgeGate();
        engine.handler.post(() -> {
            PlayerPrefsStore.remove("country_code");
            GameLoop.addComponent(new GameObject("Age Gate"), gate);
            AdvertControl.showAgeGate(AgeGate.age_gate_context.none);
        });
        StartTest.runEngine(engine, 100);
        // The stand-in BillingClient has no builder: the request fails before asking, and no country is written.
        String failure = gate.countryRequest.failure;
        assertTrue(failure, failure.startsWith("Exception starting Android BillingClient request: java.lang.NoSuchMethodError: "));
        assertFalse(PlayerPrefsStore.hasKey("country_code"));

        // The age-signals request runs on the UI thread; its answer reaches the gate on the engine thread.
        shadowOf(Looper.getMainLooper()).idle();
        StartTest.runEngine(engine, 100);
        assertFalse(gate.signals.success);
        assertEquals(AgeSignals.age_signal_source.android_play_age_signals, gate.signals.source);
        assertEquals("Exception starting Android request: java.lang.ClassNotFoundException: com.google.android.play.agesignals.AgeSignalsManagerFactory", gate.signals.errorMessage);
    }
}
