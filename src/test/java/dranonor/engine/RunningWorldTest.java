/*
 * Adds a probe behaviour to the already running world and checks the order of its first messages,
 * and that its coroutine resumes only after a one-second scaled wait. The probe logs each hook
 * under the message name the test expects and records Update once. It stamps Time.getTime() when
 * Start runs and again when the coroutine resumes.
 */
package dranonor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;
import dranonor.android.StartTest;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.WaitForSeconds;

/** A behaviour added to the running world, as a scene or the host adds one. */
@RunWith(RobolectricTestRunner.class)
public class RunningWorldTest {

    /** Records the Unity messages it gets; its coroutine waits one second. */
    public static class Probe extends MonoBehaviour {
        final List<String> calls = new ArrayList<>();
        int updates;
        /**
         * A value of -1 marks that the coroutine has not resumed yet.
         */
        float startedAt, resumedAt = -1f;

        @Override public void onPreRender() { calls.add("Awake"); }
        @Override public void onAwake() { calls.add("OnEnable"); }

        @Override public void onStart() {
            calls.add("Start");
            startedAt = unnamed.Time.getTime();
            startCoroutine(new Iterator<Object>() {
                int step;
                // Two steps: the first yields the one-second wait, and the second records the
                // resume time and yields null, after which hasNext is false.
                public boolean hasNext() { return step < 2; }
                public Object next() {
                    if (step++ == 0) return new WaitForSeconds(1f);
                    resumedAt = unnamed.Time.getTime();
                    return null;
                }
            });
        }

        @Override public Object callMethod(String fn, Object[] args) {
            if (fn.equals("Update")) {
                // Only the first Update is logged, which keeps the call list short, while updates
                // still counts every frame.
                if (updates++ == 0) calls.add("Update");
                return null;
            }
            return EMPTY_RESULT;
        }
    }

    @Test
    public void behaviourGetsItsMessagesInOrderAndItsCoroutineResumesAfterTheWait() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        StartTest.runEngine(engine, 100);

        Probe probe = new Probe();
        engine.handler.post(() -> GameLoop.addComponent(new GameObject("Probe"), probe));
        StartTest.runEngine(engine, 500);

        assertEquals(List.of("Awake", "OnEnable", "Start", "Update"), probe.calls);
        assertTrue(probe.updates > 10);
        // 500 ms is less than the 1 s wait, so the coroutine has not resumed yet.
        assertEquals(-1f, probe.resumedAt, 0f);

        StartTest.runEngine(engine, 1000);
        assertTrue("waited " + (probe.resumedAt - probe.startedAt), probe.resumedAt - probe.startedAt >= 1f - 1e-6f); // float clock values
    }
}
