/*
 * Two tests run on the engine thread. The first loads a small JSON scene with a text label holding
 * a link, adds a LinkOpener to the label, and taps the surface view inside and outside the link to
 * see whether an ACTION_VIEW intent is started. The second registers a probe script and installs a
 * window prefab in AssetLoader's caches so WindowControl can open it by name. It then sends
 * function strings through a WindowPrefab's TriggerFunction to see which reach the window and
 * which are logged as errors. The main looper is idled after each tap so that any activity start
 * is recorded.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.GameActivity;
import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.TMP_FontAsset;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;
import unnamed.AssetLoader;
import unnamed.DebugLogHolder;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.ObjectPair;
import unnamed.ScriptRegistry;
import unnamed.SharedHelpers;
import unnamed.TaggedHolder;
import unnamed.TextParser;
import unnamed.Thunk;

/** A link in a text opens its URL; a window function reaches the named window. */
@RunWith(RobolectricTestRunner.class)
public class LinksAndWindowsTest {

    /** A full-screen canvas with a 600x200 label holding one link. */
    static final String CANVAS = """
        {"objects":[
         {"id":"1","t":"GameObject","d":{"m_Name":"Canvas","m_Component":[{"component":{"$":"2"}},{"component":{"$":"3"}}]}},
         {"id":"2","t":"RectTransform","d":{"m_Children":[{"$":"5"}]}},
         {"id":"3","t":"Canvas","d":{}},
         {"id":"4","t":"GameObject","d":{"m_Name":"Label","m_Component":[{"component":{"$":"5"}},{"component":{"$":"6"}}]}},
         {"id":"5","t":"RectTransform","d":{"m_SizeDelta":{"x":600,"y":200}}},
         {"id":"6","t":"MonoBehaviour","script":"TextMeshProUGUI","d":{"m_text":"See <link=\\"https://example.com/dranonor\\">our site</link>","m_fontSize":40}}],
        "roots":["2"]}""";

    /** Taps the view where the label's local point (x, y) is on screen (origin bottom left). */
    static void tap(View view, RectTransform rt, float x, float y) {
        // Maps the label-local point to world space through the rect's world matrix; y is flipped
        // against the view height because the world origin is at the bottom left while touch
        // events count from the top.
        TaggedHolder world = rt.getWorldMatrix();
        float sx = world.transformX(x, y, 0), sy = view.getHeight() - world.transformY(x, y, 0);
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point, so the view sees one short tap and
        // not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sx, sy, 0));
    }

    @Test
    public void tapOnALinkOpensItsUrlThroughTheActivity() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = activity.getEngine();
        StartTest.runEngine(engine, 100);
        Map<Object, Object> byId = new HashMap<>();
        engine.handler.post(() -> {
            // The pair's second part maps each scene id to its built object; below, id 2 is the
            // canvas rect, 5 the label rect and 6 the text, all taken from CANVAS.
            byId.putAll((Map) SharedHelpers.loadSceneObjects((Map) new TextParser(CANVAS).parse(), false).second);
            ((TextMeshProUGUI) byId.get("6")).fontAsset = new TMP_FontAsset("Body", Map.of("face", Map.of()));
            // The canvas is registered as a root and its whole hierarchy is woken before the
            // LinkOpener is added to the label's object.
            GameObject canvas = ((Transform) byId.get("2")).getGameObject();
            GameLoop.rootObjects.add(canvas.getTransform());
            GameLoop.awakeHierarchy(canvas);
            GameLoop.addComponent(((Transform) byId.get("5")).getGameObject(), new LinkOpener());
        });
        StartTest.runEngine(engine, 300);
        TextMeshProUGUI text = (TextMeshProUGUI) byId.get("6");
        RectTransform rt = (RectTransform) byId.get("5");
        View view = activity.getSurfaceView();

        // Outside the link (the label's bottom right corner) nothing opens.
        tap(view, rt, 290, -90);
        // The engine runs and the main looper is idled, so an activity start posted by the opener
        // would be recorded; none is expected here.
        StartTest.runEngine(engine, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The tap point is the midpoint of indices 1 and 3 across and indices 2 and 4 down, both
        // taken from the text origin; y is subtracted because the link's box is measured downward
        // from originY.
        float[] link = (float[]) text.textInfo.links.get(0);
        tap(view, rt, text.originX + (link[1] + link[3]) / 2, text.originY - (link[2] + link[4]) / 2);
        StartTest.runEngine(engine, 50);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/dranonor", opened.getDataString());
    }

    /** Records the messages its window is sent. */
    public static class WindowProbe extends MonoBehaviour {
        /**
         * Static, so it outlives each probe instance and must be cleared before use; the probe
         * built from the prefab is never held by the test.
         */
        static final List<String> calls = new ArrayList<>();

        @Override public Object callMethod(String fn, Object[] args) {
            // Lifecycle calls (Awake, Start, names ending in Update or starting with On) are
            // skipped, so only messages sent by TriggerFunction are kept, each recorded as its
            // name plus its first argument if there is one.
            if (!fn.endsWith("Update") && !fn.equals("Awake") && !fn.equals("Start") && !fn.startsWith("On")) {
                calls.add(fn + (args.length > 0 ? " " + args[0] : ""));
            }
            return EMPTY_RESULT;
        }
    }

    static final String WINDOW = """
        {"objects":[
         {"id":"1","t":"GameObject","d":{"m_Name":"Shop","m_Component":[{"component":{"$":"2"}},{"component":{"$":"3"}}]}},
         {"id":"2","t":"RectTransform","d":{}},
         {"id":"3","t":"MonoBehaviour","script":"WindowProbe","d":{}}],
        "roots":["2"]}""";

    @Test
    public void triggerFunctionReachesTheNamedOpenWindow() {
        EglRenderer engine = StartTest.startGame().getEngine();
        StartTest.runEngine(engine, 100);
        WindowPrefab button = new WindowPrefab();
        WindowProbe.calls.clear();
        engine.handler.post(() -> {
            // The window prefab as the asset index lists it.
            ScriptRegistry.factories.put("WindowProbe", (Thunk) WindowProbe::new);
            // The flag is true here and false for the canvas; the pair's first part is the list of
            // root transforms, the first of which belongs to the Shop object.
            ObjectPair prefab = SharedHelpers.loadSceneObjects((Map) new TextParser(WINDOW).parse(), true);
            // These four entries chain the window name to the prefab: WindowControl's path for
            // Shop maps to a key, the index marks that key as a prefab, and the cache and root
            // maps hold its objects and root GameObject.
            AssetLoader.paths.put(WindowControl.prefabPath("Shop"), "shop-window");
            AssetLoader.index.put("shop-window", Map.of("k", "prefab"));
            AssetLoader.prefabCache.put("shop-window", (HashMap) prefab.second);
            AssetLoader.prefabRoots.put("shop-window", ((Transform) ((List<?>) prefab.first).get(0)).getGameObject());
            GameLoop.addComponent(new GameObject("UI"), new WindowControl());
            GameLoop.addComponent(new GameObject("Button"), button);
            // Shop is opened before any function is sent, since the functions are meant to reach
            // an open window by name.
            WindowControl.instance.openWindow("Shop", WindowControl.window_positioning.no_parent);
        });
        StartTest.runEngine(engine, 50);
        // The bad form is reported to the log handler (the error-log overlay's).
        DebugLogHolder.logHandler = (message, trace, level) -> WindowProbe.calls.add("log " + message);
        engine.handler.post(() -> {
            try {
                // The first four use Name.Function(argument) with no argument, a boolean, a quoted
                // string and an integer, and the expected record shows the quotes stripped; the
                // last has no dot or parentheses and is logged instead of sent.
                for (String f : new String[] {"Shop.Show()", "Shop.SetOn(true)", "Shop.SetName(\"Rex\")", "Shop.SetCount(5)", "Shop Show"}) {
                    button.callMethod("TriggerFunction", new Object[] {f});
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        StartTest.runEngine(engine, 50);

        DebugLogHolder.logHandler = null;
        assertEquals(List.of("Show", "SetOn true", "SetName Rex", "SetCount 5", "log ERROR: BAD FUNCTION FORM"), WindowProbe.calls);
    }
}
