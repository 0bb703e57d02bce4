/*
 * Builds a small arena world on a started game (camera, main, window, translation, audio, arena,
 * menu and advert controls). It drives ArenaControl against a local content host that BreedingTest
 * fills with the catdog cross. The tests cover downloads checked against their checksum and cached
 * under dataSaverPath, the offline bot battle fed from that cache, and full quick matches that
 * BattleController plays move by move to a result. Game work is posted onto the engine handler;
 * downloads run on another thread in real time, so waitFor interleaves sleeps with engine runs.
 * Helpers read the round over's windows by child name and component index.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.content.ContentHost;
import dranonor.engine.Animation;
import dranonor.engine.AudioSource;
import dranonor.engine.CanvasGroup;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.TMP_InputField;
import dranonor.engine.Sprite;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Texture2D;
import dranonor.engine.Transform;
import unnamed.AssetLoader;
import unnamed.AnimalDataEntry;
import unnamed.EglRenderer;
import unnamed.InputFieldRunnable;
import unnamed.Padding;
import unnamed.Platform;
import unnamed.PlayerPrefsStore;
import unnamed.Rect2;

/** Arena opponents from the content host (checksum-checked) and from the cache. */
@RunWith(RobolectricTestRunner.class)
public class ArenaTest {
    /**
     * Set by world(); the posted setup assigns arena and content, so they are only valid after
     * world() returns.
     */
    EglRenderer engine;
    ArenaControl arena;
    ContentControl content;

    /**
     * Set by serve() or the quick-match test; image is kept so saved creatures can be imported
     * with the same picture the host serves.
     */
    ContentHost host;
    byte[] image;

    /** The content stand-in on this machine serving the cross catdog (level 2). */
    void serve() throws Exception {
        // The content host serves the catdog at level 2, which every download in the tests below
        // requests.
        host = BreedingTest.content();
        BreedingTest.putCatdog(host, image = BreedingTest.image(), "Name: Catdog\nlevel: 2\n");
    }

    void world() throws Exception {
        // Each world gets a fresh temporary data folder, so no cached opponents or saved creatures
        // from other tests are present; the offline test depends on starting with an empty cache.
        Platform.persistentDataPath = Files.createTempDirectory("data").toString();
        engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        engine.handler.post(() -> {
            GameObject cam = new GameObject("Main Camera");
            // The MainCamera tag is what lets the camera be found by tag rather than by reference.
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
            // init runs right after the arena is added, before the menu and advert controls that
            // come after it.
            arena.init();
            BattleTest.add(main, new MenuController());
            BattleTest.add(main, new AdvertControl());
            ColorSchemeControl.instance = new ColorSchemeControl();
            ColorSchemeControl.instance.schemePrefab = (ColorSchemePrefab) AssetLoader.getSubAsset("c01f0000000000000000000000000001:3"); // the scene binds Colorful
            audio(main);
        });
        StartTest.runEngine(engine, 100);
    }

    /** The audio control, with its sources and a song, on main. */
    static void audio(GameObject main) {
        // The auto-destroying audio object needs its own AudioSource, and a song lineup must be
        // set, before initAudio runs.
        AudioControl audio = AudioControl.instance = BattleTest.add(main, new AudioControl());
        audio.setAutoDestroyingAudio(new GameObject("sfx"));
        BattleTest.add(audio.getAutoDestroyingAudio(), new AudioSource());
        audio.setSongLineup(new String[] {"song"});
        audio.initAudio();
    }

    /** A downloaded opponent whose image hash is its first seed is kept and cached; another is refused. */
    @Test
    public void downloadedOpponentIsKeptOnlyWhenItsChecksumMatches() throws Exception {
        serve();
        world();

        // Requests the first opponent and polls until it has arrived; it is then cached as
        // creature_0.bytes.
        engine.handler.post(() -> content.requestEnemy0("cat", "dog"));
        waitFor(() -> arena.getEnemy0Received());
        assertEquals("Catdog", arena.enemy0Pair.stats.get("Name"));
        File[] cached = new File(content.dataSaverPath).listFiles();
        assertEquals(1, cached.length);
        assertEquals("creature_0.bytes", cached[0].getName());

        // Rewriting the shared stats file with seeds 0123 makes the first seed differ from the
        // image hash. The second download is therefore refused: nothing is received, the pair
        // stays null and the cache still holds one file.
        Files.writeString(host.folder.resolve("catdog/catdog (stats_SHARED_3).txt"), "seeds: 0123\n");
        engine.handler.post(() -> content.requestEnemy1("cat", "dog"));
        // enemy1Requested clears when the request ends, whether it was accepted or refused.
        waitFor(() -> !content.enemy1Requested);
        assertFalse(arena.getEnemy1Received());
        assertEquals(null, arena.enemy1Pair);
        assertEquals(1, new File(content.dataSaverPath).listFiles().length);
        host.close();
    }

    /** With nothing cached the offline battle returns to the menu; else the bot "Bot" fights cached opponents. */
    @Test
    public void offlineBattleTakesCachedOpponentsOrReturnsToTheMenu() throws Exception {
        world();
        MenuController menu = MenuController.instance;
        engine.handler.post(() -> {
            // With an empty cache, entering the offline battle reopens the menu and no bot is set.
            menu.closeMenus(); // as the arena screen leaves it
            arena.callMethod("TryEnterOfflineBattle", new Object[0]);
        });
        StartTest.runEngine(engine, 100);
        assertTrue(menu.isOpen);
        assertFalse(arena.isBot());

        engine.handler.post(() -> {
            // One cached opponent, E1, and three copies of A1 as allies are enough for the offline
            // battle.
            arena.saveDataSaver(BattleTest.pair("E1"));
            arena.ally1Pair = arena.ally2Pair = arena.ally3Pair = BattleTest.pair("A1");
            arena.callMethod("TryEnterOfflineBattle", new Object[0]);
        });
        StartTest.runEngine(engine, 100);
        assertTrue(arena.isBot());
        assertEquals("Bot", arena.getBattleUsername());
        assertEquals("E1", arena.enemy2Pair.stats.get("Name"));
        // The cached move text survives the round trip: parsing Move0 still gives the APL_NOW
        // apply.
        assertEquals("APL_NOW(1,ENM)", Ally.Companion.parseMoveData(BattleController.parseMoves((String) arena.enemy2Pair.stats.get("Move0"))).get("Initial_Apply")); // kept in the cache
        assertTrue(arena.getEnemy0Received() && !content.enemy0Requested);
        // Three enemy levels are set, one per opponent slot.
        assertEquals(3, arena.getEnemyLevels().length);
        // 9000 ms of engine time lets the battle's intro finish before its state is checked.
        StartTest.runEngine(engine, 9000);
        // The battle starts: lightning, usernames, the battle's windows, then the player's first pick.
        assertEquals(BattleController.state.you_pick_an_ally_to_go, BattleController.instance.currentState);
        assertFalse(StartTest.logged("Exception in"));
    }

    /** The quick match's start: with three saved creatures Quick Match loads them, downloads three opponents while searching, and the bot battle begins. */
    @Test
    public void quickMatchLoadsTheFightersFindsOpponentsAndStartsTheBotBattle() throws Exception {
        serve();
        world();
        engine.handler.post(() -> {
            MainController mc = MainController.instance;
            mc.fighterGraphicsRoot = new GameObject("fighters");
            // The saved-creatures list is nested inside a scroll object, each with an Image.
            mc.savedCreaturesList = BattleTest.ui("list", BattleTest.ui("scroll", null, new Image()).getGameObject(), new Image()).getGameObject();
            MenuController.instance.menuPanel = new GameObject("menu panel");
            MenuController.instance.menuButton = new GameObject("Menu Button"); // shown, as the arena screen leaves it
            ResourceControl.instance = BattleTest.add(mc.getGameObject(), new ResourceControl());
            PlayWithFriendsControl.instance = BattleTest.add(mc.getGameObject(), new PlayWithFriendsControl());
            arena.setSparkleColors(new unnamed.Color[] {new unnamed.Color(1f, 1f, 1f, 1f)});
            // Three creatures are saved with the served image, so Quick Match has its three
            // fighters.
            for (String name : new String[] {"A1", "A2", "A3"}) mc.importCreature(image, BattleTest.pair(name).stats, "");
            PlayerPrefsStore.instance.setString("username", "Ann");
            arena.callMethod("PressQuickMatch", new Object[0]);
        });
        // All three opponents must arrive before the 12000 ms run that plays the search and the
        // battle start.
        waitFor(() -> arena.getEnemy0Received() && arena.getEnemy1Received() && arena.getEnemy2Received());
        StartTest.runEngine(engine, 12000);
        assertEquals("A2", arena.ally2Pair.stats.get("Name"));
        assertEquals("Catdog", arena.enemy1Pair.stats.get("Name"));
        assertTrue(arena.isBot());
        assertTrue(arena.getBattleUsername().matches("\\w+")); // drawn from a shipped usernames list, not "???"
        assertEquals(BattleController.state.you_pick_an_ally_to_go, BattleController.instance.currentState);
        assertFalse(MenuController.instance.menuButton.activeSelf); // hidden, though no picker launched the match
        assertFalse(StartTest.logged("Exception in"));
        host.close();
    }

    /** Moves of the saved creatures, as written in their files: a hit, a poison, a bomb, a trap. */
    static final String MOVES = "[Move0]\nName=Bite\nInitial_Apply=APL_NOW(1,ENM)\n1|Effect=EFF_DEC_HP(high)\n"
        + "[Move1]\nName=Venom\nInitial_Apply=APL_RPT(1,ENM,short)\n1|Effect=EFF_DEC_HP(low)\n"
        + "[Move2]\nName=Bomb\nInitial_Apply=APL_DLY(1,ENM,short)\n1|Effect=EFF_DEC_HP(high)\n"
        + "[Move3]\nName=Snare\nInitial_Apply=APL_TRP(1,SLF)\n1|Effect=EFF_DEC_HP(med)\n";

    /**
     * Builds a rank covering levels min to max through its setters.
     */
    static ArenaControl.rank rank(String name, int min, int max) {
        ArenaControl.rank r = new ArenaControl.rank();
        r.name = name;
        r.setMinLevel(min);
        r.setMaxLevel(max);
        return r;
    }

    /**
     * The quick match from the arena's own handlers: a new user makes a name, picks three of four saved
     * creatures, and a quick match against the bot (opponents downloaded with their moves) plays,
     * sound on, to a result; the round over saves the XP and shows the player's level-up and new
     * rank. Its buttons play again with the same creatures and with new ones, each match to its end,
     * and lead back to the menu, from where the next match starts.
     */
    @Test
    public void newUserNamesPicksThreeFightersAndPlaysAQuickMatchToTheRoundOver() throws Exception {
        host = BreedingTest.content();
        // The downloaded catdog's Bite is renamed Claw, so its first move tells downloaded moves
        // apart from the saved creatures' own.
        BreedingTest.putCatdog(host, image = BreedingTest.image(), "Name: Catdog\nlevel: 1\n\n" + MOVES.replace("Bite", "Claw"));
        world();
        SavedCreaturesTest saved = new SavedCreaturesTest();
        ArenaControl.rank scrapper = rank("Scrapper", 2, 99);
        // The sprite is only there so assertSame can identify Scrapper's icon on the round over.
        scrapper.sprite = new Sprite(new Texture2D(4, 4, false), new Rect2(0f, 0f, 4f, 4f), 100f, new Padding());
        engine.handler.post(() -> {
            MainController mc = MainController.instance;
            MenuController.instance.menuPanel = new GameObject("menu panel");
            MenuController.instance.sidePanel = new GameObject("side panel");
            MenuController.instance.menuButton = new GameObject("Menu Button");
            mc.fighterGraphicsRoot = new GameObject("fighters");
            mc.savedCreaturesList = BattleTest.ui("list", BattleTest.ui("scroll", null, new Image()).getGameObject(), new Image()).getGameObject();
            mc.animalGraphics = BattleTest.add(new GameObject("graphics"), new Animation());
            // Four rows, one for each creature imported below.
            saved.rows(mc, 4);
            ResourceControl.instance = BattleTest.add(mc.getGameObject(), new ResourceControl());
            PlayWithFriendsControl.instance = BattleTest.add(mc.getGameObject(), new PlayWithFriendsControl());
            arena.setSparkleColors(new unnamed.Color[] {new unnamed.Color(1f, 1f, 1f, 1f)});
            arena.setRanks(new ArenaControl.rank[] {rank("Pup", 1, 1), scrapper});
            // player_curr_exp 4 is the starting point for the level-up. With a 5-XP first level,
            // even a loss (1 XP) reaches 5, so player_level becomes 2. A win (3 XP) gives 7 and
            // carries 2 over, which is xp minus 1.
            PlayerPrefsStore.instance.setInt(4, "player_curr_exp");
            for (String name : new String[] {"A0", "A1", "A2", "A3"}) {
                AnimalDataEntry stats = new AnimalDataEntry();
                mc.applyStatsText(stats, "Name: " + name + "\nlevel: 1\n" + MOVES);
                mc.importCreature(image, stats, "");
            }
            arena.callMethod("GotoArenaScreen", new Object[] {0.1f});
        });
        StartTest.runEngine(engine, 500);
        // A user without a name sees the new-username buttons first; the input field belongs to
        // the menu controller.
        TMP_InputField input = MenuController.instance.inputField;
        assertTrue(WindowControl.instance.getWindow("Arena - New Username Buttons") != null);
        input.text = "Ann";
        // The Done action saves the username, and the arena's center window then shows it.
        engine.handler.post(new InputFieldRunnable(input, (byte) 1)); // the keyboard's Done
        StartTest.runEngine(engine, 100);
        assertEquals("Ann", PlayerPrefsStore.getString("username"));
        GameObject center = WindowControl.instance.getWindow("Arena - Center");
        assertEquals("Ann", ((TextMeshProUGUI) center.getTransform().find("Rank").find("Username").getGameObject().components.get(1)).text);

        // Quick Match first loads all four saved creatures, then switches the breeder to picking
        // fighters.
        engine.handler.post(() -> arena.callMethod("PressQuickMatch", new Object[0]));
        waitFor(() -> MainController.instance.savedAnimalData.size() == 4);
        StartTest.runEngine(engine, 200);
        assertEquals(MainController.breeder_state_t.saved_animals_pick_fighters, MainController.instance.breederState);
        pickThreeAndLaunch(saved);
        assertEquals("A1", arena.ally1Pair.stats.get("Name"));
        BattleController b = BattleController.instance;
        assertEquals(BattleController.state.you_pick_an_ally_to_go, b.currentState);
        // The first enemy's first move is Claw, so the opponent came from the download, not from
        // the saved creatures.
        assertEquals("Claw", b.allyOf(b.enemies[0]).getMoveDataById(0).get("Name")); // downloaded with its moves

        playToTheRoundOver(b);
        assertFalse(MenuController.instance.menuButton.activeSelf); // the corner button hides as the match begins; the round over's buttons lead on
        // XP by result: 3 for a win, 2 for a tie, 1 otherwise, the same mapping playToTheRoundOver
        // returns.
        int xp = b.matchResult == BattleController.match_result_.win ? 3 : b.matchResult == BattleController.match_result_.tie ? 2 : 1;
        // The file is decoded with -1, and its curr_exp holds the match's XP. Its Move1 text still
        // starts with Venom's definition, so saving keeps the moves.
        byte[] file = Files.readAllBytes(new File(MainController.instance.savedCreaturesDir, "creature_1.bytes").toPath());
        AnimalDataEntry stats = MainController.instance.decodeCreature(-1, file).stats;
        assertEquals(String.valueOf(xp), stats.get("curr_exp"));
        assertTrue(((String) stats.get("Move1")).startsWith("Name=Venom\nInitial_Apply=APL_RPT(1,ENM,short)\n"));
        assertEquals(2, PlayerPrefsStore.getInt("player_level")); // 4 + xp of 5: level 2, a new rank
        Transform playerRow = playerRow(2, scrapper, xp - 1, true);
        assertEquals("New Rank: 'Scrapper'", ((TextMeshProUGUI) playerRow.find("rank_up_text").getGameObject().components.get(1)).text);
        assertEquals(1f, alpha(playerRow.find("rank_up_text")), 0f);

        // Play again, the same creatures: the search finds opponents, the match plays to its end, no level-up.
        tap("Same Creatures");
        StartTest.runEngine(engine, 2000);
        waitFor(() -> arena.getEnemy0Received() && arena.getEnemy1Received() && arena.getEnemy2Received());
        StartTest.runEngine(engine, 12000);
        assertTrue(BattleController.instance != b);
        assertEquals("A1", arena.ally1Pair.stats.get("Name"));
        int xp2 = playToTheRoundOver(BattleController.instance);
        // Same creatures and no level-up: level 2 and Scrapper stay, and the XP bar accumulates xp
        // minus 1 plus xp2.
        playerRow(2, scrapper, xp - 1 + xp2, false);

        // Play again, new creatures: picked anew, the match plays to its end.
        BattleController second = BattleController.instance;
        tap("New Creatures");
        StartTest.runEngine(engine, 2000);
        // Pressing Add before any tap adds no one, so the count is 0 and pickThreeAndLaunch starts
        // from nothing.
        engine.handler.post(() -> arena.callMethod("PressAddRemoveOnPickCompanions", new Object[0])); // Add before a tap: the drawn rows picked none
        StartTest.runEngine(engine, 100);
        assertEquals(0, arena.numAddedCompanions());
        pickThreeAndLaunch(saved);
        assertTrue(BattleController.instance != second);
        playToTheRoundOver(BattleController.instance);

        // Back to the menu: the battle's windows close; from there the next match plays to its end.
        BattleController third = BattleController.instance;
        // Going back to the menu closes every battle and round-over window; the loop names the
        // window when an assert fails.
        tap("Menu");
        StartTest.runEngine(engine, 2000);
        assertTrue(MenuController.instance.isOpen);
        for (String w : new String[] {"Arena - Round Over", "Arena - Round Over Bottom Buttons", "Arena - Usernames", "Battle - Shared", "Battle - CONTROLLER"})
            assertEquals(w, null, WindowControl.instance.getWindow(w));
        // From the menu, the arena screen and Quick Match again lead through picking to a new
        // battle.
        engine.handler.post(() -> arena.callMethod("GotoArenaScreen", new Object[] {0.1f}));
        StartTest.runEngine(engine, 500);
        engine.handler.post(() -> arena.callMethod("PressQuickMatch", new Object[0]));
        StartTest.runEngine(engine, 1000);
        pickThreeAndLaunch(saved);
        assertTrue(BattleController.instance != third);
        playToTheRoundOver(BattleController.instance);
        assertFalse(StartTest.logged("Exception in"));
        host.close();
    }

    /** Picks the saved creatures 1-3 (a tap on a fourth is refused), starts, and waits for the battle to begin. */
    void pickThreeAndLaunch(SavedCreaturesTest saved) throws Exception {
        // Each pick is a posted click followed by Add, then a 100 ms run, so the picks happen in
        // order.
        for (int i = 1; i <= 3; i++) {
            BreedButton button = saved.buttons[i];
            engine.handler.post(() -> {
                button.callMethod("OnClickSucceed", new Object[0]);
                arena.callMethod("PressAddRemoveOnPickCompanions", new Object[0]);
            });
            StartTest.runEngine(engine, 100);
        }
        // Clicking a fourth creature leaves the count at 3.
        engine.handler.post(() -> saved.buttons[0].callMethod("OnClickSucceed", new Object[0])); // a fourth: three are picked
        StartTest.runEngine(engine, 100);
        assertEquals(3, arena.numAddedCompanions());
        // The Start button is shown only once three creatures are picked.
        assertTrue(WindowControl.instance.getWindow("Arena - Fighter Pick Buttons").getTransform().find("Start").getGameObject().activeSelf);
        engine.handler.post(() -> arena.callMethod("LaunchGameOnFightersPicked", new Object[0]));
        StartTest.runEngine(engine, 100); // the last match's opponents are let go
        waitFor(() -> arena.getEnemy0Received() && arena.getEnemy1Received() && arena.getEnemy2Received());
        StartTest.runEngine(engine, 12000);
    }

    /**
     * Each turn the first unit that can act uses the next move: bite, venom, bomb (or its
     * cooldown), snare. Returns the XP of the result, once the round over's buttons show.
     */
    int playToTheRoundOver(BattleController b) {
        // Up to 600 steps of 1000 ms each; step % 4 cycles moves 0 to 3. Steps where the player
        // cannot pick do nothing inside the posted lambda.
        for (int step = 0; step < 600 && b.matchResult == BattleController.match_result_.undefined; step++) {
            int move = step % 4;
            engine.handler.post(() -> {
                if (b.currentState != BattleController.state.you_pick_an_ally_to_go && b.currentState != BattleController.state.you_pick_a_move) return;
                // The first ally that can act is selected, the move is picked, then the first
                // living enemy is clicked as its target.
                for (GameObject o : b.allies) if (b.canAct(b.allyOf(o))) { b.allyOf(o).callMethod("Clicked", new Object[0]); break; }
                b.callMethod("PickMove", new Object[] {move});
                for (GameObject o : b.enemies) if (!b.allyOf(o).combatant.dead) { b.allyOf(o).callMethod("Clicked", new Object[0]); break; }
            });
            StartTest.runEngine(engine, 1000);
        }
        assertTrue(b.matchResult != BattleController.match_result_.undefined);
        // Up to 20 s more waiting for the bottom buttons after the result, then 300 ms for the
        // level-up fade.
        for (int i = 0; i < 20 && WindowControl.instance.getWindow("Arena - Round Over Bottom Buttons") == null; i++) StartTest.runEngine(engine, 1000);
        StartTest.runEngine(engine, 300); // a level-up at the bar's end fades its text in (0.25 s) as the buttons open
        // The round over has asked for the allies again.
        assertTrue(arena.getAllyRequested());
        return b.matchResult == BattleController.match_result_.win ? 3 : b.matchResult == BattleController.match_result_.tie ? 2 : 1;
    }

    /** The round over's player row: its level, rank icon, XP toward the next level, and the texts the clip shows. */
    Transform playerRow(int level, ArenaControl.rank rank, int xp, boolean levelUp) {
        // Reads the player row by child name; texts are component 1, and the XP bar comes from the
        // RoundOverAlly at component 1.
        Transform row = WindowControl.instance.getWindow("Arena - Round Over").getTransform().find("Player Level");
        assertEquals(String.valueOf(level), ((TextMeshProUGUI) row.find("level_number").getGameObject().components.get(1)).text);
        assertSame(rank.sprite, ((Image) row.find("rank_bg").find("rank-icon").getGameObject().components.get(1)).sprite);
        AnimatedXPBar bar = ((RoundOverAlly) row.getGameObject().components.get(1)).xpBar;
        assertEquals(xp, bar.currentXp, 0f);
        // The bar's target is nextLevelXp of the shown level.
        assertEquals(ArenaRoutinesKt.nextLevelXp(level), bar.nextLevelXp, 0f);
        assertEquals(1f, alpha(row.find("xp_text")), 0f);
        assertEquals(levelUp ? 1f : 0f, alpha(row.find("level_up_text")), 0f);
        return row;
    }

    /**
     * Reads the CanvasGroup at component 2 of a text object; 1 means shown and 0 hidden.
     */
    static float alpha(Transform text) {
        return ((CanvasGroup) text.getGameObject().components.get(2)).alpha;
    }

    /** A tap on a button of the round over's bottom buttons. */
    void tap(String button) {
        // The window is looked up at once, but the tap is only posted; the caller's next engine
        // run delivers it.
        GameObject buttons = WindowControl.instance.getWindow("Arena - Round Over Bottom Buttons");
        engine.handler.post(() -> AdsTest.tap(buttons.getTransform().find(button).getGameObject()));
    }

    /** Runs the engine until the condition holds: downloads run on a worker thread, in real time. */
    void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // Gives up quietly after 50 rounds (2.5 s real, 5 s of engine time); the caller's next
        // asserts then fail instead.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            StartTest.runEngine(engine, 100);
        }
    }
}
