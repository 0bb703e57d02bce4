/*
 * Exercises the LAN layer against LanPeer, a socket outside the game that speaks its wire format.
 * start launches the game and adds UdpUtilities, a LobbyControl with its join-row prefab, and any
 * extra controllers to one object. Then each test posts work to the engine and pumps it with
 * sleeps, since the sockets run on their own threads. The tests cover framing (chunking past 64
 * KB, duplicate and version dropping), the recommendation handshake as host and as guest, and a
 * join to a listed player who never answers.
 */
package dranonor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.engine.EventTrigger;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;
import dranonor.lan.LanPeer;
import kotlin.Unit;
import unnamed.ActionFunction;
import unnamed.AssetLoader;
import unnamed.ButtonAction;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.IpAddress;
import unnamed.IpEndPoint;
import unnamed.PlayerPrefsStore;
import unnamed.UdpClient;

/** Play with friends over LAN: UdpUtilities' framing and the rewards recommendation. */
@RunWith(RobolectricTestRunner.class)
public class LanTest {
    /**
     * Set by start; every test must call start before posting to it.
     */
    EglRenderer engine;

    /** Starts the game and puts the controllers into its world, as the scene does. */
    void start(MonoBehaviour... more) {
        // The game loop comes from the started app, so the tests drive the same engine the
        // activity runs.
        engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        engine.handler.post(() -> {
            GameObject go = new GameObject("Controllers");
            GameLoop.addComponent(go, new UdpUtilities());
            LobbyControl.instance = new LobbyControl();
            GameLoop.addComponent(go, LobbyControl.instance);
            // the scene binds the join list's row prefab
            LobbyControl.instance.setPrefabJoinNib((GameObject) AssetLoader.getSubAsset("w-join-friends-nib:1"));
            for (MonoBehaviour b : more) GameLoop.addComponent(go, b);
        });
        // 100 ms of engine time lets the new components wake before the test uses them.
        StartTest.runEngine(engine, 100);
    }

    /** Runs the engine in real time until done (sockets have their own threads). */
    void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep plus 20 ms of engine time, about two seconds of wall
        // clock; the caller asserts afterwards, so a timeout shows up as a failed assert.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            StartTest.runEngine(engine, 20);
        }
    }

    @Test
    public void framingChunksPast64KbAndDropsDuplicatesAndOtherVersions() throws Exception {
        start();
        List<PacketCollection> got = new ArrayList<>();
        // Port 0 takes a free ephemeral port; the peer sends to that port and the game is
        // connected back to the peer's.
        UdpClient client = new UdpClient(0);
        LanPeer peer = new LanPeer(client.getLocalPort());
        // 150,000 random bytes are more than one UDP datagram can carry, so the send must be split
        // and reassembled; seed 1 keeps the bytes the same on every run.
        byte[] image = new byte[150_000];
        new Random(1).nextBytes(image);
        engine.handler.post(() -> {
            LobbyControl.instance.setOnMessageReceived(p -> { got.add(p); return Unit.INSTANCE; });
            UdpUtilities.instance.connect(client, new IpEndPoint(new IpAddress(InetAddress.getLoopbackAddress()), peer.localPort()));
            PacketCollection p = new PacketCollection();
            p.putBytes("animal_1_image", image);
            UdpUtilities.instance.sendPacket(p);
        });
        StartTest.runEngine(engine, 20);
        // The peer waits up to 2 s and must reassemble the whole image byte for byte.
        assertArrayEquals(image, (byte[]) peer.receive(2000).get("animal_1_image"));

        peer.send(Map.of("type", "First"));
        peer.send(Map.of("type", "Sync", "animal_1_image", image));
        // A fresh LanPeer starts its sequence numbers again, so this message repeats the sequence
        // of "First" and must be dropped as a duplicate.
        new LanPeer(client.getLocalPort()).send(Map.of("type", "Again")); // sequence 1 again
        byte[] body = LanPeer.encode(Map.of("type", "Raw"));
        DatagramSocket raw = new DatagramSocket();
        for (int version = 2; version > 0; version--) {
            ByteBuffer b = ByteBuffer.allocate(9 + body.length).order(ByteOrder.LITTLE_ENDIAN);
            // A 9-byte little-endian header: one version byte, a 4-byte sequence of 8 plus the
            // version (10, then 9), two 16-bit fields set to 0 and 1, then the body. The two
            // frames differ only in version and sequence, and only one "Raw" may arrive.
            b.put((byte) version).putInt(8 + version).putShort((short) 0).putShort((short) 1).put(body);
            raw.send(new DatagramPacket(b.array(), b.capacity(), InetAddress.getLoopbackAddress(), client.getLocalPort()));
        }
        runUntil(() -> got.size() >= 3);
        // After the third message, a further 200 ms and an engine run give any wrongly accepted
        // frame time to show up before the list is checked.
        Thread.sleep(200);
        StartTest.runEngine(engine, 50);
        List<String> types = new ArrayList<>();
        for (PacketCollection p : got) types.add(p.getString("type"));
        assertEquals(List.of("First", "Sync", "Raw"), types);
        assertArrayEquals(image, got.get(1).getBytes("animal_1_image"));
    }

    /** The next message from the game other than heartbeats, running the engine meanwhile. */
    Map<String, Object> next(LanPeer peer) throws Exception {
        // Up to 300 rounds of 20 ms engine time and a 20 ms receive; heartbeats are skipped, and
        // null after about 12 s makes the caller's assertEquals fail.
        for (int i = 0; i < 300; i++) {
            StartTest.runEngine(engine, 20);
            Map<String, Object> m = peer.receive(20);
            if (m != null && !"Heartbeat".equals(m.get("type"))) return m;
        }
        return null;
    }

    @Test
    public void recommendationHostAsksHistoryThenRecordsTheChoiceAndGrantsAToken() throws Exception {
        RewardsControl rewards = new RewardsControl();
        start(rewards, new PopupController(), new MainController(), new MenuController(), new WindowControl());
        engine.handler.post(() -> {
            RewardsControl.instance = rewards;
            AudioControl.instance = new AudioControl();
            ColorSchemeControl.instance = new ColorSchemeControl();
            ColorSchemeControl.instance.schemePrefab = (ColorSchemePrefab) AssetLoader.getSubAsset("c01f0000000000000000000000000001:3"); // the scene binds Colorful
            TranslationControl.instance = new TranslationControl();
            PersistentContent.instance = new PersistentContent();
            MenuController.instance.menuButton = new GameObject("Menu Button");
            PlayerPrefsStore.setString("username", "Me");
            PlayerPrefsStore.setInt(1, "sfx_disabled");
            // what "ClickedSendRecieve" hands the lobby through delayedShowJoinListRoutine
            LobbyControl lobby = LobbyControl.instance;
            // The join-succeeded, heartbeat-timeout and message handlers are bound to
            // RewardsControl entries picked by the byte codes.
            lobby.setOnJoinSucceeded(new ButtonAction(rewards, (byte) 0));
            lobby.setOnHeartbeatTimeout(new ButtonAction(rewards, (byte) 1));
            lobby.setOnMessageReceived(p -> { new ActionFunction(rewards, (byte) 12).invoke(p); return Unit.INSTANCE; });
            lobby.setGameType(JoinablePlayer.GameType.RECOMMENDATION);
            lobby.callMethod("StartBroadcasting", new Object[0]);
            // One earlier recommendation, to Finch, is stored so that Finch's join below is
            // refused.
            PlayerPrefsStore.setInt(1, "n_players_I_have_recommended");
            PlayerPrefsStore.setString("player_I_recommended_0", "Finch");
        });
        StartTest.runEngine(engine, 50);
        // a player this one already recommended the game to is refused at once
        try (LanPeer peer = new LanPeer()) {
            peer.join("Finch");
            assertEquals(Map.of("type", "JoinSucceed", "username", "Me"), next(peer));
            // Finch is first accepted, then refused with failure code 1 because the stored list
            // already names him.
            assertEquals(Map.of("type", "Fail", "failure_code", 1), next(peer));
        }
        engine.handler.post(() -> {
            // The lobby is torn down and broadcasting restarted so a new peer can join.
            LobbyControl.instance.endAll();
            LobbyControl.instance.callMethod("StartBroadcasting", new Object[0]);
        });
        StartTest.runEngine(engine, 50);
        try (LanPeer peer = new LanPeer()) {
            peer.join("Bot");
            assertEquals(Map.of("type", "JoinSucceed", "username", "Me"), next(peer));
            assertEquals("Please Send History", next(peer).get("type"));
            peer.send(Map.of("type", "Please Send History"));
            // Each history request is answered with already_recommended false, so the host moves
            // to the waiting screen and the choice window.
            assertEquals(Map.of("type", "History", "already_recommended", false), next(peer));
            peer.send(Map.of("type", "History", "already_recommended", false));
            assertEquals("Show Waiting Screen", next(peer).get("type"));

            // this player decides on the shipped window: a tap on "I Recommended"
            GameObject button = WindowControl.instance.getWindow("Popup - Who Recommended").getTransform().find("I Recommended").getGameObject();
            // The EventTrigger is the button's third component; its click is posted so it runs on
            // the engine thread.
            engine.handler.post(() -> ((EventTrigger) button.components.get(2)).onPointerClick(null));
            assertEquals(Map.of("type", "Resolve", "I_recommended", true), next(peer));
            peer.send(Map.of("type", "Resolve_Echo", "I_recommended", true));
            // The token is granted only after the echo of the choice is handled, so the test waits
            // for it.
            runUntil(() -> PlayerPrefsStore.getInt("reward_tokens") > 0);
        }
        assertEquals(1, PlayerPrefsStore.getInt("reward_tokens"));
        // Bot is appended after Finch: the count goes from 1 to 2 and Bot is stored at index 1.
        assertEquals(2, PlayerPrefsStore.getInt("n_players_I_have_recommended"));
        assertEquals("Finch", PlayerPrefsStore.getString("player_I_recommended_0"));
        assertEquals("Bot", PlayerPrefsStore.getString("player_I_recommended_1"));
        assertEquals("", PlayerPrefsStore.getString("player_who_recommended_me"));

        // as the guest the game only answers: the host asks for the history
        engine.handler.post(() -> LobbyControl.instance.setGameClient(new UdpClient(0)));
        StartTest.runEngine(engine, 20);
        try (LanPeer host = new LanPeer(LobbyControl.instance.getGameClient().getLocalPort())) {
            JoinablePlayer player = new JoinablePlayer();
            // The listed player points at the test's host peer, so StartJoinRoutine sends its join
            // there.
            player.endPoint = new IpEndPoint(new IpAddress(InetAddress.getLoopbackAddress()), host.localPort());
            engine.handler.post(() -> LobbyControl.instance.callMethod("StartJoinRoutine", new Object[] {player}));
            StartTest.runEngine(engine, 20);
            host.send(Map.of("type", "JoinSucceed", "username", "Bot"));
            host.send(Map.of("type", "Please Send History"));
            // As guest the game answers the host's history request and sends no request of its
            // own.
            assertEquals(Map.of("type", "History", "already_recommended", false), next(host));
        }
    }

    @Test
    public void joiningASilentListedPlayerEndsWithFailedToJoinAlone() throws Exception {
        start(new PopupController(), new MainController(), new MenuController(), new WindowControl(), new DebugCanvasLines());
        List<String> timedOut = new ArrayList<>();
        engine.handler.post(() -> {
            AudioControl.instance = new AudioControl();
            TranslationControl.instance = new TranslationControl();
            PersistentContent.instance = new PersistentContent();
            MenuController.instance.menuButton = new GameObject("Menu Button");
            MainController.instance.headerText = new TextMeshProUGUI();
            PopupController.instance.messageText = new TextMeshProUGUI();
            PlayerPrefsStore.setString("username", "Me");
            PlayerPrefsStore.setInt(1, "sfx_disabled");
            LobbyControl lobby = LobbyControl.instance;
            // The join list is opened the way the menu opens it, for ARENA_NEW; only the
            // heartbeat-timeout callback is recorded, to prove it never fires.
            lobby.startCoroutine(lobby.delayedShowJoinListRoutine("ARENA", MenuController.header_text_col_t.white_header_text,
                MenuController.menu_button_text_col_t.arena_red, null, null, () -> { timedOut.add("heartbeat"); return Unit.INSTANCE; },
                null, null, "", new unnamed.Color(1f, 1f, 1f, 1f), JoinablePlayer.GameType.ARENA_NEW));
        });
        StartTest.runEngine(engine, 1000);
        // A find broadcast naming Ghost at the loopback address, sent to port 10663, which makes
        // Ghost appear as one row in the join list.
        byte[] find = "\0DranonorFind|Ghost|ARENA_NEW|127.0.0.1".getBytes("UTF-8");
        new DatagramSocket().send(new DatagramPacket(find, find.length, InetAddress.getLoopbackAddress(), 10663));
        runUntil(() -> LobbyControl.instance.getJoinListItems().size() == 1);
        GameObject row = LobbyControl.instance.getJoinListItems().get(0);
        // The row's EventTrigger is its fifth component.
        engine.handler.post(() -> ((EventTrigger) row.components.get(4)).onPointerClick(null)); // the row's tap joins Ghost, who never answers
        // Up to 150 rounds of 100 ms sleep plus 100 ms of engine time cover the 12 s the join
        // waits before reporting failure.
        for (int i = 0; i < 150 && !PopupController.instance.messageText.text.startsWith("Failed"); i++) {
            Thread.sleep(100); // the join waits 12 s of wall clock
            StartTest.runEngine(engine, 100);
        }
        assertEquals("Failed to join player. They may have quit the game", PopupController.instance.messageText.text);
        // The failure comes from the join wait alone, not from the heartbeat timeout, and no
        // exception reaches the log.
        assertEquals(List.of(), timedOut);
        assertFalse(StartTest.logged("Exception in"));
        engine.handler.post(() -> LobbyControl.instance.endAll());
        // endAll closes the lobby's sockets; 600 ms lets the shutdown finish before the test ends.
        StartTest.runEngine(engine, 600);
    }
}
