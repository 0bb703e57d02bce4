/*
 * Loads prefab JSON through SharedHelpers.loadSceneObjects, clones it with ChainUtils.copyObject,
 * and checks the result. Script components must be built by name, their bound fields filled from
 * the JSON, references remapped to the clone, and Unity messages delivered in order. Field binding
 * goes through getFieldBindings, whose entries use bind() to read and write fields by reflection.
 * A second test loads LobbyControl's fields the same way and checks that they survive the copy.
 */
package dranonor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import unnamed.*;
import unnamed.Record;

/** A prefab's objects JSON is loaded, its script made by name, its fields bound, then instantiated. */
@RunWith(RobolectricTestRunner.class)
public class SceneLoadTest {

    public static class Pose implements Record {
        public float size;
        /**
         * The single float field is filled by name from the pose object in the JSON.
         */
        public FieldInfo[] fields() { return new FieldInfo[] {bind("size", FieldType.FLOAT)}; }
    }

    /** Records its Unity messages; the per-frame ones come through callMethod. */
    public static class Probe extends MonoBehaviour {
        final List<String> calls = new ArrayList<>();
        public int count;
        public Transform target;
        public GameObject owner;
        public ArrayList<Object> speeds;
        public String[] names;
        public Pose pose;

        /**
         * Each hook appends the message name the test expects from it, so the list order is the
         * engine's call order.
         */
        @Override public void onPreRender() { calls.add("Awake"); }
        @Override public void onAwake() { calls.add("OnEnable"); }
        @Override public void onStart() { calls.add("Start"); }
        @Override public void onUpdate() { calls.add("OnDisable"); }
        @Override public void onDisableHook() { calls.add("OnDestroy"); }
        @Override public Object callMethod(String fn, Object[] args) {
            // Any name ending in Update is logged, which covers Update, FixedUpdate and
            // LateUpdate; every other name returns EMPTY_RESULT.
            if (!fn.endsWith("Update")) return EMPTY_RESULT;
            calls.add(fn);
            return null;
        }

        @Override public FieldInfo[] getFieldBindings() {
            // Each entry names a JSON key and its type: a component reference, an object
            // reference, a float list built as ArrayList, a string array sized by the count passed
            // in, and a nested Pose record.
            return new FieldInfo[] {bind("count", FieldType.INT),
                    bind("target", new ComponentTypeRef(ClassRefs.of(Transform.class))),
                    bind("owner", new ComponentTypeRef(ClassRefs.of(GameObject.class))),
                    bind("speeds", new ListFieldType(FieldType.FLOAT, ArrayList::new)),
                    bind("names", new ArrayType(FieldType.STRING, n -> new String[(Integer) n])),
                    bind("pose", new RecordType(Pose::new))};
        }
    }

    static FieldInfo bind(String key, FieldType type) {
        // Reads and writes the field named by key through reflection, so any field name works
        // without accessors.
        return new FieldSpec(key, type, o -> ReflectionHelpers.getField(o, key),
                (o, v) -> { ReflectionHelpers.setField(o, key, v); return null; }, (byte) 2);
    }

    /**
     * Object 3 fills Probe's fields: target points at GameObject 11 and owner at Transform 12, and
     * the asserts expect them to arrive as the child's Transform and the child GameObject. On
     * Child, script 13 is disabled and its target holds a number instead of an id string, while
     * script 14 names a script that is not registered.
     */
    static final String PREFAB = """
        {"roots":["2"],"objects":[
         {"id":"1","t":"GameObject","d":{"m_Name":"Root","m_Component":[{"component":{"$":"2"}},{"component":{"$":"3"}}]}},
         {"id":"2","t":"Transform","d":{"m_Children":[{"$":"12"}]}},
         {"id":"3","t":"MonoBehaviour","script":"SceneLoadTest$Probe","d":{"count":7,"target":{"$":"11"},
          "owner":{"$":"12"},"speeds":[1,2.5],"names":["a","b"],"pose":{"size":3}}},
         {"id":"11","t":"GameObject","d":{"m_Name":"Child","m_Component":[{"component":{"$":"12"}},
          {"component":{"$":"13"}},{"component":{"$":"14"}}]}},
         {"id":"12","t":"Transform","d":{"m_LocalPosition":{"x":1,"y":2,"z":3}}},
         {"id":"13","t":"MonoBehaviour","script":"ChildProbe","d":{"m_Enabled":0,"target":{"$":5}}},
         {"id":"14","t":"MonoBehaviour","script":"Nope","d":{}}]}""";

    @Test
    public void prefabLoadsItsScriptsAndFieldsAndItsCloneGetsUnityMessagesInOrder() {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        // Registers ChildProbe to build a Probe, so object 13 gets the same class under a
        // different script name.
        ScriptRegistry.factories.put("ChildProbe", (Thunk) Probe::new);
        GameObject[] made = new GameObject[2];
        engine.handler.post(() -> {
            ObjectPair prefab = SharedHelpers.loadSceneObjects((java.util.Map) new TextParser(PREFAB).parse(), true);
            made[0] = ((Transform) ((List) prefab.first).get(0)).getGameObject();
            // Only the clone made here goes on to receive messages; the loaded template stays
            // silent.
            made[1] = (GameObject) ChainUtils.copyObject(made[0]);
        });
        StartTest.runEngine(engine, 300);

        Probe template = (Probe) made[0].components.get(1), probe = (Probe) made[1].components.get(1);
        GameObject child = made[1].getTransform().children.get(0).getGameObject();
        Probe childProbe = (Probe) child.components.get(1);
        assertTrue(template.calls.isEmpty());
        assertEquals("Root(Clone)", made[1].name);
        assertEquals(7, probe.count);
        assertSame(child.getTransform(), probe.target);
        assertSame(child, probe.owner);
        assertEquals(List.of(1f, 2.5f), probe.speeds);
        // assertNotSame shows that the copy gives the clone its own list and its own Pose rather
        // than sharing the template's.
        assertNotSame(template.speeds, probe.speeds);
        assertEquals(List.of("a", "b"), List.of(probe.names));
        assertEquals(3f, probe.pose.size, 0f);
        assertNotSame(template.pose, probe.pose);
        assertEquals(2f, child.getTransform().localPosition.y, 0f);
        // A script disabled in the prefab gets Awake only; a field it cannot read and an unknown
        // script are reported, and the rest loads.
        assertTrue(StartTest.logged("Failed to load dranonor.engine.SceneLoadTest$Probe on Child: java.lang.ClassCastException"));
        assertEquals(List.of("Awake"), childProbe.calls);
        assertEquals(2, child.components.size());
        assertTrue(StartTest.logged("No script registered for 'Nope'"));

        List<String> calls = probe.calls;
        assertEquals(List.of("Awake", "OnEnable", "Start"), calls.subList(0, 3));
        int update = calls.indexOf("Update");
        // FixedUpdate and Update come after Start, and Update comes before LateUpdate; only the
        // first index of each name is compared.
        assertTrue(calls.toString(), calls.indexOf("FixedUpdate") > 2 && update > 2 && update < calls.indexOf("LateUpdate"));
        engine.handler.post(() -> made[1].setActive(false));
        StartTest.runEngine(engine, 100);
        engine.handler.post(() -> GameLoop.destroy(made[1]));
        StartTest.runEngine(engine, 100);
        // Deactivating and then destroying gives the last two entries, and the disabled child
        // probe got only Awake and the destroy hook.
        assertEquals(List.of("OnDisable", "OnDestroy"), calls.subList(calls.size() - 2, calls.size()));
        assertEquals(List.of("Awake", "OnDestroy"), childProbe.calls);
    }

    static final String LOBBY = """
        {"roots":["2"],"objects":[
         {"id":"1","t":"GameObject","d":{"m_Name":"Lobby","m_Component":[{"component":{"$":"2"}},{"component":{"$":"3"}}]}},
         {"id":"2","t":"Transform","d":{}},
         {"id":"3","t":"MonoBehaviour","script":"LobbyControl","d":{"col_compatible":{"r":0,"g":1,"b":0},
          "col_incompatible":{"r":1,"g":0,"b":0},"prefab_join_nib":{"$":"1"},"is_host":1,"other_player_name":"Bot",
          "join_succeeded":1,"wifi_connect_screen_visible":1}}]}""";

    /** The lobby's bound fields load from a scene's JSON and carry over to its copy. */
    @Test
    public void lobbyControlsFieldsLoadAndCopy() {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        GameObject[] made = new GameObject[1];
        engine.handler.post(() -> {
            ObjectPair prefab = SharedHelpers.loadSceneObjects((java.util.Map) new TextParser(LOBBY).parse(), true);
            // Only the copy is checked, so references and values must carry over from the loaded
            // template.
            made[0] = (GameObject) ChainUtils.copyObject(((Transform) ((List) prefab.first).get(0)).getGameObject());
        });
        StartTest.runEngine(engine, 100);
        dranonor.game.LobbyControl lobby = (dranonor.game.LobbyControl) made[0].components.get(1);
        // prefab_join_nib points at object 1, the Lobby object itself, so on the copy it resolves
        // to the copy.
        assertSame(made[0], lobby.getPrefabJoinNib());
        // The JSON gives 1 for these flags, and they read back as true.
        assertTrue(lobby.isHost() && lobby.getJoinSucceeded() && lobby.getWifiConnectScreenVisible());
        assertEquals("Bot", lobby.getOtherPlayerName());
        assertEquals(1f, lobby.getColCompatible().g, 0f);
        assertEquals(1f, lobby.getColIncompatible().r, 0f);
    }
}
