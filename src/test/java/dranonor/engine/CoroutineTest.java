/*
 * Runs the Routines iterators as coroutines on the engine and checks each wait kind, nesting,
 * stopping, deactivation, time scale and failure handling. Work is posted to the engine handler
 * and then the looper clock is advanced. Scaled waits follow that clock, while realtime waits need
 * Thread.sleep, so the tests interleave both.
 */
package dranonor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import unnamed.CoroutineHandle;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.Time;
import unnamed.WaitForSeconds;
import unnamed.WaitForSecondsRealtime;

/** Kotlin iterator {} routines run through startCoroutine and the engine's waits. */
@RunWith(RobolectricTestRunner.class)
public class CoroutineTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own game and its own
     * Routines.
     */
    final EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
    final Routines r = new Routines();

    void run(Runnable onEngine, long millis) {
        engine.handler.post(onEngine);
        StartTest.runEngine(engine, millis);
    }

    @Test
    public void routinesWaitNestAndStop() throws InterruptedException {
        Iterator<?> stoppable = r.counter(0);
        run(() -> {
            GameLoop.addComponent(new GameObject("Routines"), r);
            r.startCoroutine(r.waits());
            r.startCoroutine(stoppable);
            r.startCoroutine(r.counter(1));
        }, 400);
        // 400 ms falls short of the 0.5 s scaled wait, so only "start" is logged here; the next
        // 200 ms pass it.
        assertEquals(List.of("start"), r.log);
        StartTest.runEngine(engine, 200);
        assertEquals(List.of("start", "seconds"), r.log);
        // Realtime waits go by the real clock, which Robolectric's idle time does not move.
        Thread.sleep(600);
        StartTest.runEngine(engine, 100);
        // After the real sleep, the remaining steps need almost no time: end of frame, the nested
        // routine's two frames and the step after it all run within 100 ms.
        assertEquals(List.of("start", "seconds", "realtime", "endOfFrame", "nested", "nested2", "after"), r.log);
        run(() -> r.ready = true, 50);
        // WaitUntil is checked as frames run, so setting ready on the engine thread lets it finish
        // within the 50 ms run.
        assertEquals("until", r.log.get(7));

        int[] at = new int[2];
        run(() -> {
            r.stopCoroutine(stoppable);
            at[0] = r.ticks[0];
        }, 100);
        // Counter 0 was stopped, so its tick count must not move, while counter 1 is still
        // running.
        assertEquals(at[0], r.ticks[0]);
        assertTrue(r.ticks[1] > 10);
        // Deactivating stops the routines for good: they do not come back on reactivation.
        run(() -> {
            r.getGameObject().setActive(false);
            at[1] = r.ticks[1];
            r.getGameObject().setActive(true);
        }, 100);
        assertEquals(at[1], r.ticks[1]);
    }

    @Test
    public void scaledWaitsFollowTimeScaleAndAwaitedOrFailingRoutinesEndAlone() throws InterruptedException {
        CoroutineHandle[] started = new CoroutineHandle[1];
        // A static scale of zero freezes scaled waits, so only the realtime wait and the routine
        // awaiting its handle may finish.
        Time.timeScale = 0f;
        run(() -> {
            GameLoop.addComponent(new GameObject("Routines"), r);
            r.startCoroutine(r.after(new WaitForSeconds(0.1f), "scaled"));
            CoroutineHandle real = r.startCoroutine(r.after(new WaitForSecondsRealtime(0.1f), "real"));
            r.startCoroutine(r.after(real, "awaited"));
            r.startCoroutine(r.fails());
            Routines off = new Routines();
            GameLoop.addComponent(new GameObject("Off"), off);
            off.getGameObject().setActive(false);
            started[0] = off.startCoroutine(off.counter(0));
        }, 50);
        Thread.sleep(150);
        StartTest.runEngine(engine, 100);
        List<String> paused = new ArrayList<>(r.log);
        // The scale is reset right after the snapshot, so the scaled wait can complete in the
        // later run.
        Time.timeScale = 1f;
        assertEquals(List.of("real", "awaited"), paused);
        assertTrue(StartTest.logged("Exception in coroutine of Routines: java.lang.IllegalStateException: boom"));
        // Starting a routine on an inactive object returns null and logs a message instead of
        // running.
        assertNull(started[0]);
        assertTrue(StartTest.logged("Coroutine couldn't be started because the game object 'Off' is inactive!"));
        StartTest.runEngine(engine, 200);
        // The scaled tag lands at index 2 because "real" and "awaited" were logged first.
        assertEquals("scaled", r.log.get(2));
    }
}
