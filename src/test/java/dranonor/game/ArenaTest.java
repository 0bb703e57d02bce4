package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.content.ContentHost;
import dranonor.engine.AudioSource;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import unnamed.EglRenderer;
import unnamed.Platform;
import unnamed.PlayerPrefsStore;

/** Jobs 28 and 29: arena opponents from the content host (checksum-checked) and from the cache. */
@RunWith(RobolectricTestRunner.class)
public class ArenaTest {
    EglRenderer engine;
    ArenaControl arena;
    ContentControl content;

    ContentHost host;
    byte[] image;

    /** The content stand-in on this machine serving the cross catdog (level 2). */
    void serve() throws Exception {
        host = BreedingTest.content();
        BreedingTest.putCatdog(host, image = BreedingTest.image(), "Name: Catdog\nlevel: 2\n");
    }

    void world() throws Exception {
        Platform.persistentDataPath = Files.createTempDirectory("data").toString();
        engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        engine.handler.post(() -> {
            GameObject cam = new GameObject("Main Camera");
            cam.tag = "MainCamera";
            BattleTest.add(cam, new dranonor.engine.Camera());
            GameObject main = new GameObject("Main");
            content = BattleTest.add(main, new ContentControl());
            MainController mc = BattleTest.add(main, new MainController());
            mc.backgroundImage = BattleTest.ui("bg", null, new Image());
            BattleTest.add(main, new WindowControl());
            BattleTest.add(main, new DebugCanvasLines());
            TranslationControl.instance = BattleTest.add(main, new TranslationControl());
            BattleTest.add(main, new AudioSource());
            arena = ArenaControl.instance = BattleTest.add(main, new ArenaControl());
            arena.init();
            BattleTest.add(main, new MenuController());
            ColorSchemeControl.instance = new ColorSchemeControl();
            ColorSchemeControl.instance.schemePrefab = new ColorSchemePrefab();
            audio(main);
        });
        StartTest.runEngine(engine, 100);
    }

    /** The audio control, with its sources and a song, on main. */
    static void audio(GameObject main) {
        AudioControl audio = AudioControl.instance = BattleTest.add(main, new AudioControl());
        audio.setAutoDestroyingAudio(new GameObject("sfx"));
        BattleTest.add(audio.getAutoDestroyingAudio(), new AudioSource());
        audio.setSongLineup(new String[] {"song"});
        audio.initAudio();
    }

    /** Job 29: a downloaded opponent whose image hash is its first seed is kept and cached; another is refused. */
    @Test
    public void downloadedOpponentIsKeptOnlyWhenItsChecksumMatches() throws Exception {
        serve();
        world();

        engine.handler.post(() -> content.requestEnemy0("cat", "dog"));
        waitFor(() -> arena.getEnemy0Received());
        assertEquals("Catdog", arena.enemy0Pair.stats.get("Name"));
        File[] cached = new File(content.dataSaverPath).listFiles();
        assertEquals(1, cached.length);
        assertEquals("creature_0.bytes", cached[0].getName());

        Files.writeString(host.folder.resolve("catdog/catdog (stats_SHARED_3).txt"), "seeds: 0123\n");
        engine.handler.post(() -> content.requestEnemy1("cat", "dog"));
        waitFor(() -> !content.enemy1Requested);
        assertFalse(arena.getEnemy1Received());
        assertEquals(null, arena.enemy1Pair);
        assertEquals(1, new File(content.dataSaverPath).listFiles().length);
        host.close();
    }

    /** Job 28: with nothing cached the offline battle returns to the menu; else the bot "Bot" fights cached opponents. */
    @Test
    public void offlineBattleTakesCachedOpponentsOrReturnsToTheMenu() throws Exception {
        world();
        MenuController menu = MenuController.instance;
        engine.handler.post(() -> {
            menu.closeMenus(); // as the arena screen leaves it
            arena.callMethod("TryEnterOfflineBattle", new Object[0]);
        });
        StartTest.runEngine(engine, 100);
        assertTrue(menu.isOpen);
        assertFalse(arena.isBot());

        engine.handler.post(() -> {
            arena.saveDataSaver(BattleTest.pair("E1"));
            arena.ally1Pair = arena.ally2Pair = arena.ally3Pair = BattleTest.pair("A1");
            arena.callMethod("TryEnterOfflineBattle", new Object[0]);
        });
        StartTest.runEngine(engine, 100);
        assertTrue(arena.isBot());
        assertEquals("Bot", arena.getBattleUsername());
        assertEquals("E1", arena.enemy2Pair.stats.get("Name"));
        assertTrue(arena.getEnemy0Received() && !content.enemy0Requested);
        assertEquals(3, arena.getEnemyLevels().length);
        StartTest.runEngine(engine, 9000);
        // The battle starts: lightning, usernames, the battle's windows, then the player's first pick.
        assertEquals(BattleController.state.you_pick_an_ally_to_go, BattleController.instance.currentState);
        assertFalse(StartTest.logged("Exception in"));
    }

    /** Job 27's start: with three saved creatures Quick Match loads them, downloads three opponents while searching, and the bot battle begins. */
    @Test
    public void quickMatchLoadsTheFightersFindsOpponentsAndStartsTheBotBattle() throws Exception {
        serve();
        world();
        engine.handler.post(() -> {
            MainController mc = MainController.instance;
            mc.fighterGraphicsRoot = new GameObject("fighters");
            mc.savedCreaturesList = BattleTest.ui("list", BattleTest.ui("scroll", null, new Image()).getGameObject(), new Image()).getGameObject();
            MenuController.instance.menuPanel = new GameObject("menu panel");
            ResourceControl.instance = BattleTest.add(mc.getGameObject(), new ResourceControl());
            PlayWithFriendsControl.instance = BattleTest.add(mc.getGameObject(), new PlayWithFriendsControl());
            arena.setSparkleColors(new unnamed.Color[] {new unnamed.Color(1f, 1f, 1f, 1f)});
            for (String name : new String[] {"A1", "A2", "A3"}) mc.importCreature(image, BattleTest.pair(name).stats, "");
            PlayerPrefsStore.instance.setString("username", "Ann");
            arena.callMethod("PressQuickMatch", new Object[0]);
        });
        waitFor(() -> arena.getEnemy0Received() && arena.getEnemy1Received() && arena.getEnemy2Received());
        StartTest.runEngine(engine, 12000);
        assertEquals("A2", arena.ally2Pair.stats.get("Name"));
        assertEquals("Catdog", arena.enemy1Pair.stats.get("Name"));
        assertTrue(arena.isBot());
        assertTrue(arena.getBattleUsername().matches("\\w+")); // drawn from a shipped usernames list, not "???"
        assertEquals(BattleController.state.you_pick_an_ally_to_go, BattleController.instance.currentState);
        assertFalse(StartTest.logged("Exception in"));
        host.close();
    }

    /** Runs the engine until the condition holds: downloads run on a worker thread, in real time. */
    void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            StartTest.runEngine(engine, 100);
        }
    }
}
