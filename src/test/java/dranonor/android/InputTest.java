/*
 * Tests input end to end under Robolectric. Each test starts the game, loads a small UI into the
 * engine's world, then sends touch, mouse-wheel, text and key events through the activity and its
 * views. Events reach the world on the engine thread, so each test runs the engine for some
 * milliseconds before asserting. It also idles the main looper where the activity's own views must
 * update. Results are read from Probe.calls, the single static list that every Probe appends to.
 */
package dranonor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Insets;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TMP_InputField;
import dranonor.engine.Transform;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.Globals;
import unnamed.ObjectPair;
import unnamed.ScriptRegistry;
import unnamed.SharedHelpers;
import unnamed.TextParser;
import unnamed.Thunk;

/** Touch, text input and Back reach the running world as the device gives them. */
@RunWith(RobolectricTestRunner.class)
public class InputTest {

    /** Records the messages the UI sends it, and whether Escape was down in an Update. */
    public static class Probe extends MonoBehaviour {
        /**
         * Static, so every Probe and every test share it; load clears it, and the tests clear it
         * between phases.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Update only logs Escape. Other messages ending in Update are dropped so per-frame calls
         * don't fill the list. All other messages are logged by name with their first argument,
         * such as "Changed abcde".
         */
        @Override public Object callMethod(String fn, Object[] args) {
            if (fn.equals("Update")) {
                // Checked once per Update, so each frame in which key 27 is in the set adds one
                // Escape.
                if (Globals.secondarySet.contains(27)) calls.add("Escape");
            } else if (!fn.endsWith("Update")) {
                calls.add(fn + (args.length > 0 ? " " + args[0] : ""));
            }
            return null;
        }
    }

    /**
     * A full-screen overlay canvas with a 100x100 button (Image, EventTrigger) at its centre and a
     * 100x100 input field (limit 5 characters) 120 px above it.
     */
    static final String UI = """
        {"objects":[
         {"id":"c","t":"GameObject","d":{"m_Name":"Canvas","m_Component":[{"component":{"$":"ct"}},{"component":{"$":"cv"}}]}},
         {"id":"ct","t":"RectTransform","d":{"m_Children":[{"$":"bt"},{"$":"ft"}]}},
         {"id":"cv","t":"Canvas","d":{}},
         {"id":"b","t":"GameObject","d":{"m_Name":"Button","m_Component":[{"component":{"$":"bt"}},
           {"component":{"$":"bi"}},{"component":{"$":"be"}},{"component":{"$":"bp"}}]}},
         {"id":"bt","t":"RectTransform","d":{}},
         {"id":"bi","t":"MonoBehaviour","script":"Image","d":{}},
         {"id":"be","t":"MonoBehaviour","script":"EventTrigger","d":{"m_Delegates":[
           {"eventID":4,"callback":{"m_PersistentCalls":{"m_Calls":[{"m_Target":{"$":"bp"},"m_MethodName":"Click"}]}}},
           {"eventID":13,"callback":{"m_PersistentCalls":{"m_Calls":[{"m_Target":{"$":"bp"},"m_MethodName":"BeginDrag"}]}}},
           {"eventID":7,"callback":{"m_PersistentCalls":{"m_Calls":[{"m_Target":{"$":"bp"},"m_MethodName":"Scroll"}]}}}]}},
         {"id":"bp","t":"MonoBehaviour","script":"InputProbe","d":{}},
         {"id":"f","t":"GameObject","d":{"m_Name":"Field","m_Component":[{"component":{"$":"ft"}},
           {"component":{"$":"fi"}},{"component":{"$":"ff"}}]}},
         {"id":"ft","t":"RectTransform","d":{"m_AnchoredPosition":{"x":0,"y":120}}},
         {"id":"fi","t":"MonoBehaviour","script":"Image","d":{}},
         {"id":"ff","t":"MonoBehaviour","script":"TMP_InputField","d":{"m_Text":"ab","m_CharacterLimit":5,
           "m_OnValueChanged":{"m_PersistentCalls":{"m_Calls":[{"m_Target":{"$":"bp"},"m_MethodName":"Changed","m_Mode":0}]}},
           "m_OnSubmit":{"m_PersistentCalls":{"m_Calls":[{"m_Target":{"$":"bp"},"m_MethodName":"Submit","m_Mode":0}]}},
           "m_OnEndEdit":{"m_PersistentCalls":{"m_Calls":[{"m_Target":{"$":"bp"},"m_MethodName":"EndEdit","m_Mode":0}]}}}}
        ],"roots":["ct"]}""";

    /** Puts the objects of {@code json} into the running world, as a scene load does; returns them by id. */
    static Map<?, ?> load(EglRenderer engine, String json) {
        // Registers Probe under the script name InputProbe, so the JSON's "bp" object becomes a
        // Probe when loaded.
        ScriptRegistry.factories.put("InputProbe", (Thunk) Probe::new);
        // Drops what earlier tests recorded, since the list is static.
        Probe.calls.clear();
        // The load returns a pair: first holds the root transforms and second maps each id to its
        // object, as the code below uses them.
        ObjectPair loaded = SharedHelpers.loadSceneObjects((Map) new TextParser(json).parse(), false);
        // Changes to the world go through the engine's handler so they happen on the engine
        // thread, not the test thread.
        engine.handler.post(() -> {
            // The world of an earlier test of this class goes, as the roots of an old scene do.
            for (Object root : GameLoop.rootObjects.toArray()) ((Transform) root).getGameObject().setActive(false);
            // Each new root joins rootObjects and has its whole hierarchy woken, as a scene load
            // does.
            for (Object root : (List<?>) loaded.first) {
                GameLoop.rootObjects.add(root);
                GameLoop.awakeHierarchy(((Transform) root).getGameObject());
            }
        });
        // 100 ms of frames lets the posted task run before callers read objects or send input.
        StartTest.runEngine(engine, 100);
        // Keyed by the JSON ids, so "ff" gives the TMP_InputField and "b" the button's GameObject.
        return (Map<?, ?>) loaded.second;
    }

    /** A finger put down at (x, y), moved by dy, and lifted, as the device reports it to the view. */
    static void swipe(View view, float x, float y, float dy) {
        // All three events share the down time t; the move comes 50 ms after the press and the
        // lift 100 ms after it, and a dy of 0 makes the gesture a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** One notch of a mouse wheel over (x, y). */
    static MotionEvent wheel(float x, float y) {
        // A mouse tool type and SOURCE_MOUSE mark this as a mouse event; a VSCROLL of 1 is one
        // notch of the wheel.
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        c.setAxisValue(MotionEvent.AXIS_VSCROLL, 1f);
        long t = SystemClock.uptimeMillis();
        // One pointer and ACTION_SCROLL; the test sends it through dispatchGenericMotionEvent, not
        // the touch path.
        return MotionEvent.obtain(t, t, MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[] {p},
                new MotionEvent.PointerCoords[] {c}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0);
    }

    @Test
    public void tapOnAButtonReachesItsEventTriggerTarget() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = activity.getEngine();
        Map<?, ?> ui = load(engine, UI);
        View view = activity.getSurfaceView();
        // The button sits at the canvas centre, so the view's centre lands inside its 100 x 100
        // area.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;

        swipe(view, cx, cy, 0);
        StartTest.runEngine(engine, 50);
        // One tap gives exactly one Click, from the EventTrigger entry that calls Click on the
        // probe.
        assertEquals(List.of("Click"), Probe.calls);

        // A move past the drag threshold begins a drag, the mouse wheel scrolls; a tap outside
        // the graphic, one the activity loses focus during, or on an inactive object clicks nothing.
        Probe.calls.clear();
        // A 30 px move starts a drag. The expected list shows this swipe also clicks, because its
        // lift at cy + 30 is still inside the button's 50 px half-height.
        swipe(view, cx, cy, 30);
        // The wheel over the button adds Scroll.
        view.dispatchGenericMotionEvent(wheel(cx, cy));
        // 60 px right is past the button's 50 px half-width, so this tap misses.
        swipe(view, cx + 60, cy, 0);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        // Losing window focus between press and lift means this tap clicks nothing.
        activity.onWindowFocusChanged(false);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cx, cy, 0));
        StartTest.runEngine(engine, 50);
        // Deactivated on the engine thread, the button ignores the final tap.
        engine.handler.post(() -> ((GameObject) ui.get("b")).setActive(false));
        swipe(view, cx, cy, 0);
        StartTest.runEngine(engine, 50);
        // Order matters: BeginDrag and Click from the drag swipe, then Scroll from the wheel, and
        // nothing from the three taps after it.
        assertEquals(List.of("BeginDrag", "Click", "Scroll"), Probe.calls);
    }

    @Test
    public void selectedInputFieldIsEditedThroughTheActivitysTextBox() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = activity.getEngine();
        // "ff" is the field's TMP_InputField component.
        TMP_InputField field = (TMP_InputField) load(engine, UI).get("ff");
        View view = activity.getSurfaceView();
        EditText box = activity.inputBox;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // View y grows downward, so height / 2 - 120 is 120 px above the centre, where the field's
        // anchored y of 120 places it.
        swipe(view, view.getWidth() / 2f, view.getHeight() / 2f - 120, 0);
        StartTest.runEngine(engine, 50);
        // Idling the main looper runs the work that shows the text box and the keyboard, which the
        // next assertions check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field.focused);
        assertEquals(View.VISIBLE, box.getVisibility());
        // The box is seeded with the field's current text, "ab".
        assertEquals("ab", box.getText().toString());
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // Eight characters against a limit of 5 leave "abcde" in the field.
        box.setText("abcdefgh");
        StartTest.runEngine(engine, 50);
        assertEquals("abcde", field.text);
        // Done submits: the probe sees one Changed, then Submit, then EndEdit, all with the
        // clamped text.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartTest.runEngine(engine, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Changed abcde", "Submit abcde", "EndEdit abcde"), Probe.calls);
        // Submitting also hides the box and takes focus from the field.
        assertEquals(View.GONE, box.getVisibility());
        assertFalse(field.focused);

        // Selected again, then the keyboard shows and hides: the edit ends without a submit.
        Probe.calls.clear();
        swipe(view, view.getWidth() / 2f, view.getHeight() / 2f - 120, 0);
        StartTest.runEngine(engine, 50);
        shadowOf(Looper.getMainLooper()).idle();
        // An IME inset shown and then hidden means the keyboard was dismissed, and only EndEdit
        // follows, with no Changed or Submit.
        activity.root.dispatchApplyWindowInsets(ime(true));
        activity.root.dispatchApplyWindowInsets(ime(false));
        StartTest.runEngine(engine, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("EndEdit abcde"), Probe.calls);
        assertEquals(View.GONE, box.getVisibility());
    }

    /**
     * A shown keyboard is a 300 px bottom inset marked visible; a hidden one has a 0 inset and is
     * not visible.
     */
    static WindowInsets ime(boolean shown) {
        return new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, shown ? 300 : 0))
                .setVisible(WindowInsets.Type.ime(), shown).build();
    }

    @Test
    public void backReachesTheGameAsEscapeForOneFrame() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = activity.getEngine();
        load(engine, UI);

        // Back down and up are both sent before any frame runs.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // 200 ms covers many frames, yet the assertion expects a single Escape, so the key counts
        // as down in just one Update.
        StartTest.runEngine(engine, 200);

        assertEquals(List.of("Escape"), Probe.calls);
        // Back goes to the game instead of finishing the activity.
        assertFalse(activity.isFinishing());
    }
}
