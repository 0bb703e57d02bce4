/*
 * Plays a full LAN match against a scripted LanPeer on loopback. The game hosts, and a UDP
 * announcement puts Bot on its join list. The peer joins and beats, the two sides exchange fighter
 * selection and creature sync, and the host sends BeginBattle with its seed and turn order. Three
 * turns are driven by sending or receiving moves; a truncated packet is injected and must be
 * logged. The HP is then replayed from the seed to show both sides agree. Pushing the heartbeat
 * timer back ends the match. Last, the game joins as a guest and takes the host's seed and order.
 * Engine work is posted and run with runEngine; peer messages are read with lan.next.
 */
package dranonor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.awt.image.BufferedImage;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.AudioSource;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.TextMeshProUGUI;
import dranonor.lan.LanPeer;
import unnamed.AssetLoader;
import unnamed.AnimalDataEntry;
import unnamed.IpAddress;
import unnamed.IpEndPoint;
import unnamed.PlayerPrefsStore;
import unnamed.UdpClient;

/** Play with friends over LAN, the game hosting a peer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Test
    public void hostListsJoinsSyncsBeginsTheSeededBattleExchangesMovesAndTimesOut() throws Exception {
        LanTest lan = new LanTest();
        ArenaControl arena = new ArenaControl();
        PlayWithFriendsControl pwf = new PlayWithFriendsControl();
        MainController mc = new MainController();
        // LanTest starts the engine with these components on the breeder's object.
        lan.start(arena, pwf, mc, new PopupController(), new MenuController(), new WindowControl(), new DebugCanvasLines());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
        // The game's own creature stats, which the peer must receive unchanged in the sync.
        Map<String, String> stats = Map.of("Name", "Catdog", "level", "3", "Move0", BattleTest.BITE);
        lan.engine.handler.post(() -> {
            ArenaControl.instance = arena;
            PlayWithFriendsControl.instance = pwf;
            BattleTest.add(mc.getGameObject(), new AudioSource());
            ArenaTest.audio(mc.getGameObject());
            ColorSchemeControl.instance = new ColorSchemeControl();
            ColorSchemeControl.instance.schemePrefab = (ColorSchemePrefab) AssetLoader.getSubAsset("c01f0000000000000000000000000001:3"); // the scene binds Colorful
            TranslationControl.instance = new TranslationControl();
            PersistentContent.instance = new PersistentContent();
            MenuController.instance.menuButton = new GameObject("Menu Button");
            MenuController.instance.menuPanel = new GameObject("Menu");
            mc.headerText = new TextMeshProUGUI();
            mc.backgroundImage = BattleTest.ui("bg", null, new Image());
            mc.fighterGraphicsRoot = new GameObject("fighters");
            mc.savedCreaturesList = BattleTest.ui("list", BattleTest.ui("scroll", null, new Image()).getGameObject(), new Image()).getGameObject();
            GameObject cam = new GameObject("Main Camera");
            cam.tag = "MainCamera";
            BattleTest.add(cam, new dranonor.engine.Camera());
            PlayerPrefsStore.setString("username", "Me");
            PlayerPrefsStore.setInt(1, "sfx_disabled");
            AnimalDataEntry mine = new AnimalDataEntry();
            mine.putAll(stats);
            // All three allies share one pair with the same stats and image.
            arena.ally1Pair = arena.ally2Pair = arena.ally3Pair = new AnimalImageStatsPair(null, mine, png.toByteArray(), 0);
            PopupController.instance.messageText = new TextMeshProUGUI();
            arena.setSparkleColors(new unnamed.Color[] {new unnamed.Color(1f, 1f, 1f, 1f)});
            // Init runs before the Wi-Fi button, which opens the hosting lobby.
            arena.callMethod("Init", new Object[0]);
            arena.callMethod("PressPlayWithFriendsWifi", new Object[0]);
        });
        StartTest.runEngine(lan.engine, 1000);

        // another phone announces itself; the join list shows it
        byte[] find = "\0DranonorFind|Bot|ARENA_NEW|127.0.0.1".getBytes("UTF-8");
        new DatagramSocket().send(new DatagramPacket(find, find.length, InetAddress.getLoopbackAddress(), 10663));
        lan.runUntil(() -> LobbyControl.instance.getJoinablePlayers().stream().anyMatch(p -> p.name.equals("Bot")));
        GameObject listed = LobbyControl.instance.getJoinListItems().stream()
            .filter(o -> ((TextMeshProUGUI) o.getTransform().find("TextUsername").getGameObject().components.get(1)).text.equals("Bot"))
            .findFirst().get();
        assertEquals("ARENA", ((TextMeshProUGUI) listed.getTransform().find("TextBattle").getGameObject().components.get(1)).text);

        // Their own level is 4, and their three animals have levels 1 to 3; both are checked once
        // the sync is in.
        Map<String, Object> theirs = new HashMap<>(Map.of("type", "SyncCreatures", "my_level", 4));
        for (int i = 1; i <= 3; i++) {
            theirs.put("animal_" + i + "_image", png.toByteArray());
            theirs.put("animal_" + i + "_stats", Map.of("Name", "Dogfish", "level", String.valueOf(i), "Move0", BattleTest.BITE));
        }
        ScheduledExecutorService beats = Executors.newSingleThreadScheduledExecutor();
        // Leaving the block closes the peer and stops the beat thread.
        try (LanPeer peer = new LanPeer(); AutoCloseable stopBeats = beats::shutdown) {
            peer.join("Bot");
            // until the battle the peer beats every second as the game does (a joined player unheard for 10 s of wall clock has left)
            beats.scheduleAtFixedRate(() -> { try { peer.send(Map.of("type", "Heartbeat")); } catch (IOException closed) { } }, 1, 1, TimeUnit.SECONDS);
            assertEquals(Map.of("type", "JoinSucceed", "username", "Me"), lan.next(peer));
            // The game accepts the join as host.
            assertTrue(LobbyControl.instance.isHost());
            StartTest.runEngine(lan.engine, 1000); // connected: the fighters are picked from the saved creatures
            assertEquals(MainController.breeder_state_t.saved_animals_pick_fighters, mc.breederState);
            // One press sends two messages: the selection is complete, then the sync of the game's
            // three creatures.
            lan.engine.handler.post(() -> pwf.callMethod("PressGotAllFighters", new Object[0]));
            assertEquals("CombatantsSelectionComplete", lan.next(peer).get("type"));
            Map<String, Object> sync = lan.next(peer);
            assertEquals("SyncCreatures", sync.get("type"));
            assertArrayEquals(png.toByteArray(), (byte[]) sync.get("animal_3_image"));
            // The creature stats reach the peer unchanged.
            assertEquals(stats, sync.get("animal_2_stats"));
            StartTest.runEngine(lan.engine, 1000); // the peer is still picking
            GameObject waiting = WindowControl.instance.findWindow("Friends - Waiting For Selection");
            assertEquals("Waiting for Bot to pick their fighters", ((TextMeshProUGUI) waiting.getTransform().find("Text").getGameObject().components.get(1)).text);

            // The peer finishes picking, sends its creatures and marks the sync done; the host
            // answers SyncComplete and then BeginBattle.
            peer.send(Map.of("type", "CombatantsSelectionComplete"));
            peer.send(theirs);
            peer.send(Map.of("type", "SyncComplete"));
            assertEquals("SyncComplete", lan.next(peer).get("type"));
            Map<String, Object> begin = lan.next(peer);
            assertEquals("BeginBattle", begin.get("type"));
            // The host sends its own seed, and its turn order matches the flag it sent.
            assertEquals(BattleShared.randSeed, begin.get("rand_seed"));
            assertEquals(begin.get("host_goes_first"), arena.getIGoFirst());
            assertEquals("Bot", arena.getOpponentName());
            assertArrayEquals(new Integer[] {1, 2, 3}, arena.getOpponentLevels());
            assertEquals(4, arena.getOpponentLevel());
            // From here on, heartbeats are sent by the until loop instead.
            beats.shutdown();
            // the battle starts (lightning, usernames, the battle's windows); each turn is awaited, the peer beating
            java.util.function.Consumer<BattleController.state> until = state -> {
                // Up to 15 rounds, each sending a heartbeat and running the engine 1 s, until the
                // battle reaches the wanted state.
                for (int i = 0; i < 15 && (BattleController.instance == null || BattleController.instance.currentState != state); i++) {
                    try { peer.send(Map.of("type", "Heartbeat")); } catch (java.io.IOException e) { throw new RuntimeException(e); }
                    StartTest.runEngine(lan.engine, 1000);
                }
            };
            Map<String, String> atFirst = Map.of("target_side", "1", "target_index", "0");
            for (int turn = 0; turn < 3; turn++) {
                // Turns 0 and 2 go to the first mover: if the game goes first, turns 0 and 2 are
                // its own and turn 1 is the peer's.
                boolean mine = arena.getIGoFirst() == (turn % 2 == 0);
                BattleController.state state = mine ? BattleController.state.you_pick_an_ally_to_go : BattleController.state.opponent_pick_an_ally_to_go;
                if (turn == 1) { // a truncated message mid-battle is logged and dropped
                    byte[] body = LanPeer.encode(Map.of("type", "Move"));
                    // A 9-byte header (a byte, an int and two shorts) followed by the encoded body
                    // with its last 2 bytes cut off.
                    ByteBuffer cut = ByteBuffer.allocate(9 + body.length - 2).order(ByteOrder.LITTLE_ENDIAN);
                    cut.put((byte) 1).putInt(999).putShort((short) 0).putShort((short) 1).put(body, 0, body.length - 2);
                    new DatagramSocket().send(new DatagramPacket(cut.array(), cut.capacity(), InetAddress.getLoopbackAddress(), LanPeer.JOIN_PORT));
                }
                until.accept(state);
                assertEquals(state, BattleController.instance.currentState);
                // The third turn is only awaited, not played.
                if (turn == 2) break;
                BattleController b = BattleController.instance;
                if (mine) {
                    lan.engine.handler.post(() -> {
                        // Pick the first ally, its move 0, then the first enemy as target; the
                        // game then sends that Move to the peer.
                        b.allyOf(b.allies[0]).callMethod("Clicked", new Object[0]);
                        b.callMethod("PickMove", new Object[] {0});
                        b.allyOf(b.enemies[0]).callMethod("Clicked", new Object[0]);
                    });
                    assertEquals(Map.of("type", "Move", "creature_id", 0, "index", 0, "targets", atFirst), lan.next(peer));
                } else {
                    peer.send(Map.of("type", "Move", "creature_id", 0, "index", 0, "targets", atFirst));
                }
            }
            BattleController b = BattleController.instance;
            Ally mine = b.allyOf(b.allies[0]), theirsFirst = b.allyOf(b.enemies[0]);
            assertEquals("Dogfish", theirsFirst.animalName);
            assertEquals(null, WindowControl.instance.findWindow("Friends - Waiting For Selection")); // closed as the battle began
            // Two turns played and the third begun give a count of 3.
            assertEquals(3, b.turnCount); // two turns played, the third begun
            // both peers roll from the seed: replaying the two bites from a fresh generator gives the same HP
            int[] hp = {mine.combatant.currHp, theirsFirst.combatant.currHp};
            lan.engine.handler.post(() -> {
                // A generator built fresh from the same seed replays the two bites from full HP;
                // equal HP shows the rolls follow the seed.
                BattleShared.battleSetup = new unnamed.BattleSetup(BattleShared.randSeed);
                mine.combatant.currHp = mine.combatant.maxHp;
                theirsFirst.combatant.currHp = theirsFirst.combatant.maxHp;
                for (int turn = 0; turn < 2; turn++) {
                    // On turn 0 the first mover acts, and on turn 1 the other side does.
                    Ally actor = arena.getIGoFirst() == (turn == 0) ? mine : theirsFirst;
                    b.applyMove(actor, actor.getMoveDataById(0), 0, actor == mine ? theirsFirst : mine);
                }
            });
            StartTest.runEngine(lan.engine, 20);
            assertArrayEquals(hp, new int[] {mine.combatant.currHp, theirsFirst.combatant.currHp});
            assertFalse(StartTest.logged("Exception in"));
            assertTrue(StartTest.logged("dropped an unreadable message: java.io.EOFException"));

            // the peer goes silent mid-battle: the heartbeat times out and the match ends
            UdpUtilities.instance.heartbeatTimer.startNanos -= 20_000_000_000L;
            StartTest.runEngine(lan.engine, 1500);
            assertFalse(pwf.getMoveReceived());
            assertEquals("Opponent gave up!", PopupController.instance.messageText.text);
            assertTrue(arena.getOpponentLeft());
            // The match end also drops the join request client.
            assertEquals(null, LobbyControl.instance.getJoinRequestClient());
        }

        // as the guest the game takes the host's turn order and seed
        lan.engine.handler.post(() -> LobbyControl.instance.setGameClient(new UdpClient(0)));
        StartTest.runEngine(lan.engine, 20);
        try (LanPeer host = new LanPeer(LobbyControl.instance.getGameClient().getLocalPort())) {
            JoinablePlayer player = new JoinablePlayer();
            player.endPoint = new IpEndPoint(new IpAddress(InetAddress.getLoopbackAddress()), host.localPort());
            lan.engine.handler.post(() -> LobbyControl.instance.callMethod("StartJoinRoutine", new Object[] {player}));
            StartTest.runEngine(lan.engine, 20);
            host.send(Map.of("type", "JoinSucceed", "username", "Bot"));
            host.send(theirs);
            // The host goes first and sends its seed 12345.
            host.send(Map.of("type", "BeginBattle", "host_goes_first", true, "rand_seed", 12345));
            lan.runUntil(() -> BattleShared.randSeed == 12345);
            assertEquals(12345, BattleShared.randSeed);
            assertFalse(LobbyControl.instance.isHost());
            // Since the host goes first, the guest does not.
            assertFalse(arena.getIGoFirst());
        }
    }
}
