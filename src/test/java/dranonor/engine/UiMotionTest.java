/*
 * Builds a canvas holding a TextMeshProUGUI label and an Image from JSON, then adds an Animation
 * with one clip and event, a camera, and a ParticleSystem. It checks layout, animation and
 * particle motion over two runs of the engine. The scene is loaded through loadSceneObjects, and
 * its id map is kept so each part can be fetched by its JSON id. The test adds the canvas to
 * GameLoop.rootObjects and wakes it itself, and a receiver on the label collects the clip's event.
 */
package dranonor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;
import dranonor.android.StartTest;
import unnamed.AnimationEvent;
import unnamed.AnimationTrack;
import unnamed.CurveBinding;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.Keyframe;
import unnamed.Padding;
import unnamed.Particle;
import unnamed.Rect2;
import unnamed.SharedHelpers;
import unnamed.TextParser;

/** UI text and images on a canvas, an animation clip with its event, a drawn particle system. */
@RunWith(RobolectricTestRunner.class)
public class UiMotionTest {

    /** Records the animation events sent to its object. */
    public static class Receiver extends MonoBehaviour {
        final List<Object> hits = new ArrayList<>();

        @Override public Object callMethod(String fn, Object[] args) {
            if (!fn.equals("Hit")) return EMPTY_RESULT;
            // Stores the event's first argument, which the assert below expects to be the string
            // "half".
            hits.add(args[0]);
            return null;
        }
    }

    /**
     * The text holds a colour tag and an escaped newline that reaches the parser as \n, which
     * gives the two lines checked later.
     */
    static final String CANVAS = """
        {"objects":[
         {"id":"1","t":"GameObject","d":{"m_Name":"Canvas","m_Component":[{"component":{"$":"2"}},{"component":{"$":"3"}}]}},
         {"id":"2","t":"RectTransform","d":{"m_Children":[{"$":"5"},{"$":"8"}]}},
         {"id":"3","t":"Canvas","d":{}},
         {"id":"4","t":"GameObject","d":{"m_Name":"Label","m_Component":[{"component":{"$":"5"}},{"component":{"$":"6"}}]}},
         {"id":"5","t":"RectTransform","d":{"m_SizeDelta":{"x":300,"y":200}}},
         {"id":"6","t":"MonoBehaviour","script":"TextMeshProUGUI","d":{"m_text":"<color=#FFCC00>Breed</color>, collect\\nand battle","m_fontSize":40}},
         {"id":"7","t":"GameObject","d":{"m_Name":"Icon","m_Component":[{"component":{"$":"8"}},{"component":{"$":"9"}}]}},
         {"id":"8","t":"RectTransform","d":{}},
         {"id":"9","t":"MonoBehaviour","script":"Image","d":{}}],
        "roots":["2"]}""";

    @Test
    public void textAndImageAreLaidOutTheClipMovesAndFiresItsEventAndParticlesFly() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        StartTest.runEngine(engine, 100);

        // A one-second clip moving x from 0 to 100, with an event at half time.
        AnimationTrack track = new AnimationTrack();
        track.keyframes.add(new Keyframe(0f, 0f, 100f, 100f));
        track.keyframes.add(new Keyframe(1f, 100f, 100f, 100f));
        AnimationClip clip = new AnimationClip();
        clip.length = 1f;
        clip.curveBindings.add(new CurveBinding("", "m_LocalPosition.x", track));
        clip.events.add(new AnimationEvent("Hit", 0, "half", 0.5f, 0f));
        Animation animation = new Animation();
        animation.clip = clip;
        Receiver receiver = new Receiver();
        Sprite sprite = new Sprite(new Texture2D(4, 4, false), new Rect2(0f, 0f, 4f, 4f), 100f, new Padding());
        ParticleSystem sparks = new ParticleSystem();
        Map<Object, Object> byId = new HashMap<>();
        engine.handler.post(() -> {
            Map<?, ?> scene = (Map<?, ?>) new TextParser(CANVAS).parse();
            // second is the map from JSON id to loaded object, used below to reach each component
            // by id.
            byId.putAll((Map) SharedHelpers.loadSceneObjects(scene, false).second);
            ((TextMeshProUGUI) byId.get("6")).fontAsset = new TMP_FontAsset("Body", Map.of("face", Map.of()));
            ((Image) byId.get("9")).setSprite(sprite);
            GameObject canvas = ((Transform) byId.get("2")).getGameObject(), label = ((Transform) byId.get("5")).getGameObject();
            // The font asset and sprite are set before the hierarchy is woken, so the first layout
            // already has them.
            GameLoop.rootObjects.add(canvas.getTransform());
            GameLoop.awakeHierarchy(canvas);
            GameLoop.addComponent(label, receiver);
            GameLoop.addComponent(label, animation);
            GameObject camera = new GameObject("Camera"), sparksObject = new GameObject("Sparks");
            // The tag gives the scene a main camera, which the camera-facing particle quads are
            // built against.
            camera.tag = "MainCamera";
            GameLoop.addComponent(camera, new Camera());
            GameLoop.addComponent(sparksObject, sparks);
            GameLoop.addComponent(sparksObject, new ParticleSystemRenderer());
        });
        StartTest.runEngine(engine, 300);

        TextMeshProUGUI text = (TextMeshProUGUI) byId.get("6");
        // Two colours keep the colour in the glyphs: the text is drawn in RGBA and uploaded.
        assertEquals(2, text.textInfo.lineCount);
        assertTrue(text.textInfo.width > 0f && text.textInfo.height > 0f);
        assertTrue(text.hasTexture && text.texture.width > 0);
        Image image = (Image) byId.get("9");
        // Four vertices make the single quad for the sprite.
        assertEquals(4, image.meshData.vertexCount);
        assertSame(sprite.texture, image.getMainTexture());

        Transform label = (Transform) byId.get("5");
        float x = label.getLocalPositionX();
        // After about 300 ms the clip is partway through, so x lies strictly between 0 and 100,
        // and the event at 0.5 s has not fired yet.
        assertTrue("x " + x, x > 0f && x < 100f);
        assertTrue(receiver.hits.isEmpty());
        int emitted = sparks.particles.size();
        assertTrue(emitted > 0);
        assertEquals(4 * emitted, sparks.scratch.vertexCount); // one camera-facing quad each
        Particle first = sparks.particles.get(0);
        List<Float> at = List.of(first.x, first.y, first.z);

        StartTest.runEngine(engine, 1000);
        // After another second the clip has ended and x holds its last key of 100; the event fired
        // exactly once, so the clip did not loop.
        assertEquals(100f, label.getLocalPositionX(), 0.01f);
        assertEquals(List.of("half"), receiver.hits);
        assertTrue(sparks.particles.size() > emitted);
        // The oldest particle is still first and has moved, so particles persist across frames
        // while new ones are added.
        assertSame(first, sparks.particles.get(0));
        assertNotEquals(at, List.of(first.x, first.y, first.z));
    }
}
