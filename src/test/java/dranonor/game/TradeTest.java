/*
 * Robolectric tests of a trade over the local network between the game and a LanPeer acting as the
 * other phone. open() starts LanTest's engine with the trade, menu and window controls, saves four
 * creatures through SavedCreaturesTest and opens the trade. The peer then joins (or hosts),
 * heartbeats keep it joined, pick() selects creatures, and each message the game sends is read
 * with lan.next(peer) and checked. The first test covers picks, replacing a pick, finalizing,
 * confirming on both sides and saving what arrives. The second joins the other phone's trade and
 * leaves before confirming, so nothing moves, then opens a second trade. endNetworking() ends the
 * networking after each test.
 */
package dranonor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.EventTrigger;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.TextMeshProUGUI;
import dranonor.lan.LanPeer;
import unnamed.AssetLoader;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;

/**
 * From the menu's trade button the join list finds the other player; the trade screen shows,
 * up to three saved creatures are picked, each pick and removal shows on the other phone, and the
 * creatures go both ways, saved as creature_<id>.bytes, once both players confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    final LanTest lan = new LanTest();
    final SavedCreaturesTest s = new SavedCreaturesTest();
    final TradeControl trade = new TradeControl();
    /**
     * This is the BreedingTest controller inside s, so creatures that s saves are the ones this
     * controller loads. s must be initialised first.
     */
    final MainController mc = s.b.mc;

    @Test
    public void menuTradeJoinsShowsEachPickOnTheOtherPhoneAndMovesCreaturesOnceBothConfirm() throws Exception {
        open();
        // Resources close in reverse order, so the heartbeats stop before the peer closes.
        ScheduledExecutorService beats = Executors.newSingleThreadScheduledExecutor();
        try (LanPeer peer = new LanPeer(); AutoCloseable stopBeats = beats::shutdown) {
            peer.join("Bot");
            beat(beats, peer);
            // The first message the game sends to a joining peer is JoinSucceed.
            assertEquals("JoinSucceed", lan.next(peer).get("type"));
            s.waitLoaded(lan.engine, 4);
            assertTradeScreen();
            GameObject add = ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Buttons", "Add");
            // Creature ids are the buttons' animal names. All four are picked, but only three
            // slots exist, so the fourth pick is checked only through the selection below.
            int[] ids = new int[4];
            for (int i = 0; i < 4; i++) {
                ids[i] = Integer.parseInt(s.buttons[i].animalName);
                pick(lan, s.buttons[i], "PressAddRemoveOnTradeAnimals");
                if (i < 3) assertSlotShown(lan.next(peer), i, true); // the other phone sees each pick in its slot
            }
            assertEquals("REMOVE ANIMALS, OR FINALIZE", mc.headerText.text);
            assertFalse(add.activeSelf);
            // The selection keeps the first three ids, and the fourth button stays unchecked.
            assertArrayEquals(new int[] {ids[0], ids[1], ids[2]}, trade.selectedIds);
            assertTrue(s.buttons[2].selectedCheck.activeSelf);
            assertFalse(s.buttons[3].selectedCheck.activeSelf);
            pick(lan, s.buttons[0], "PressAddRemoveOnTradeAnimals"); // removed
            assertSlotShown(lan.next(peer), 0, false);
            pick(lan, s.buttons[3], "PressAddRemoveOnTradeAnimals"); // takes the empty slot
            assertSlotShown(lan.next(peer), 0, true);
            // Removing the creature in slot 0 and then picking the fourth button fills slot 0.
            // With ids a, b, c, d, the selection therefore reads {d, b, c}: slots are kept by
            // position, not by pick time.
            assertArrayEquals(new int[] {ids[3], ids[1], ids[2]}, trade.selectedIds);
            assertFalse(s.buttons[0].selectedCheck.activeSelf);

            // a creature sent before this player confirmed is not saved; the other phone's pick shows in its slot
            peer.send(Map.of("type", "TransferCreature", "index", 0, "exists", 1, "img_bytes", new byte[] {9}, "stats", Map.of("Name", "Early")));
            // The peer's pick for slot 1 arrives with level 5 and 3 stars, which the middle slot
            // must show.
            peer.send(Map.of("type", "UpdateCreatureGraphic", "index", 1, "mini_sprite", s.b.png, "level", 5, "stars", 3, "shiny_str", ""));
            GameObject middle = ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Graphics", "Animal Middle");
            TextMeshProUGUI level = (TextMeshProUGUI) ProtoUtil.childOf(middle, "Level").components.get(1);
            // Messages arrive asynchronously, so the loop runs until the level text updates.
            lan.runUntil(() -> level.text.equals("LV 5"));
            assertEquals("3 STARS", ((TextMeshProUGUI) ProtoUtil.childOf(middle, "Stars").components.get(1)).text);
            assertNotNull(((Image) ProtoUtil.childOf(middle, "Animal_Img").components.get(1)).sprite);

            // finalize opens the confirmation; its Confirm tells the other phone, and nothing moves until it confirms too
            lan.engine.handler.post(() -> trade.callMethod("PressFinalizeTrade", new Object[0]));
            StartTest.runEngine(lan.engine, 50);
            assertEquals(TradeControl.trade_window_state_t.confirmation, trade.windowState);
            tap(WindowControl.instance.getWindow("Trade - Confirmation"), "Confirm");
            // The single message sent on Confirm is ConfirmTrade.
            assertEquals(Map.of("type", "ConfirmTrade"), lan.next(peer));
            peer.send(Map.of("type", "ConfirmTrade"));
            // Once the peer also confirms, the game sends its three picks in slot order. Each is
            // named "Catdog" plus the creature's id, since save i used that name; a selection of
            // {3, 1, 2} sends Catdog3, Catdog1 and Catdog2.
            for (int i = 0; i < 3; i++) {
                Map<String, Object> sent = lan.next(peer);
                assertEquals("TransferCreature", sent.get("type"));
                assertEquals(i, sent.get("index"));
                assertArrayEquals(s.b.png, (byte[]) sent.get("img_bytes"));
                assertEquals("Catdog" + trade.selectedIds[i], ((Map<?, ?>) sent.get("stats")).get("Name"));
            }
            // Slot 2 is sent with exists 0, so only two of the peer's three creatures should be
            // saved.
            for (int i = 0; i < 3; i++)
                peer.send(Map.of("type", "TransferCreature", "index", i, "exists", i < 2 ? 1 : 0, "img_bytes", new byte[] {4, (byte) i}, "stats", Map.of("Name", "Dogfish" + i)));
            // both ways done: the trade ends
            lan.runUntil(() -> trade.windowState == TradeControl.trade_window_state_t.initial_screen);
        }
        // Four saved plus two received makes six. The creature sent before this player confirmed
        // is not among them.
        assertEquals(6, mc.savedCreatureCount());
        for (int i = 0; i < 2; i++) {
            // The received creatures take ids 4 and 5, after the saved 0 to 3. They carry the
            // peer's name and bytes, stamped with this player's username from open().
            AnimalImageStatsPair pair = mc.decodeCreature(-1, Files.readAllBytes(new File(mc.savedCreaturesDir, "creature_" + (4 + i) + ".bytes").toPath()));
            assertEquals("Dogfish" + i, pair.stats.get("Name"));
            assertEquals("Me", pair.stats.get("profile"));
            assertArrayEquals(new byte[] {4, (byte) i}, pair.animal);
        }
        assertEquals(MainController.breeder_state_t.pick_a_dad, mc.breederState);
        assertNull(WindowControl.instance.getWindow("Trade - Animal Pick Graphics"));
    }

    @Test
    public void joiningTheOtherPhonesTradeAndLeavingBeforeConfirmingMovesNothing() throws Exception {
        open();
        // the other phone hosts the trade: the join list shows it, and a tap on its row joins it
        byte[] find = "\0DranonorFind|Rook|TRADE_NEW|127.0.0.1".getBytes("UTF-8");
        new DatagramSocket().send(new DatagramPacket(find, find.length, InetAddress.getLoopbackAddress(), 10663));
        lan.runUntil(() -> LobbyControl.instance.getJoinListItems().size() == 1);
        GameObject row = LobbyControl.instance.getJoinListItems().get(0);
        // The row's fifth component is its click trigger. A tap is simulated with a null event.
        lan.engine.handler.post(() -> ((EventTrigger) row.components.get(4)).onPointerClick(null));
        StartTest.runEngine(lan.engine, 50);
        assertEquals("Joining Rook", PopupController.instance.messageText.text);
        ScheduledExecutorService beats = Executors.newSingleThreadScheduledExecutor();
        // Here the peer hosts, so the game's first message is its join request with its username.
        try (LanPeer peer = LanPeer.host(); AutoCloseable stopBeats = beats::shutdown) {
            assertEquals(Map.of("join", "Me"), lan.next(peer));
            peer.send(Map.of("type", "JoinSucceed", "username", "Rook"));
            beat(beats, peer);
            s.waitLoaded(lan.engine, 4);
            assertTradeScreen();
            // The joining popup is hidden once the trade screen is up.
            assertFalse(PopupController.instance.popupRoot.activeSelf);
            pick(lan, s.buttons[0], "PressAddRemoveOnTradeAnimals");
            assertEquals("UpdateCreatureGraphic", lan.next(peer).get("type"));

            // the other phone confirmed and sends its creature; this player leaves with the menu button instead
            peer.send(Map.of("type", "ConfirmTrade"));
            peer.send(Map.of("type", "TransferCreature", "index", 0, "exists", 1, "img_bytes", new byte[] {9}, "stats", Map.of("Name", "Dogfish")));
            lan.engine.handler.post(() -> MenuController.instance.callMethod("PressMenuButton", new Object[0]));
            lan.runUntil(() -> trade.windowState == TradeControl.trade_window_state_t.initial_screen);
            // Drains what is left until a 200 receive returns null. No TransferCreature may
            // appear, since this player never confirmed.
            for (Map<String, Object> m = peer.receive(200); m != null; m = peer.receive(200))
                assertNotEquals("TransferCreature", m.get("type"));
        }
        // Still four: the creature the peer sent was not saved.
        assertEquals(4, mc.savedCreatureCount());
        assertEquals(MainController.breeder_state_t.pick_a_dad, mc.breederState);
        assertNull(WindowControl.instance.getWindow("Trade - Animal Pick Buttons"));
        // Leaving also clears the lobby's client.
        assertNull(LobbyControl.instance.getGameClient());

        // a second trade opens as the first did, though the list now draws loaded creatures
        lan.engine.handler.post(() -> trade.callMethod("DelayedGotoTradeScreen", new Object[] {0.1f}));
        StartTest.runEngine(lan.engine, 1000);
        try (LanPeer peer = new LanPeer()) {
            peer.join("Wren");
            assertEquals("JoinSucceed", lan.next(peer).get("type"));
            assertTradeScreen();
        }
    }

    /** The game with four saved creatures, its trade opened from the menu's trade button. */
    void open() throws Exception {
        // The listed controls are the components the trade flow reaches.
        lan.start(trade, mc, new PopupController(), new MenuController(), new WindowControl(), new DebugCanvasLines());
        // A fresh temporary directory per test, so saved creature counts start at the four made
        // below.
        mc.savedCreaturesDir = Files.createTempDirectory("saved").toString();
        s.b.png = BreedingTest.image();
        for (int i = 0; i < 4; i++) s.save(i, "Catdog" + i, "2", "1");
        lan.engine.handler.post(() -> {
            // The static instances the trade and menu read, set on the loop thread before the
            // trade opens.
            PersistentContent.instance = new PersistentContent();
            JournalControl.instance = new JournalControl();
            MenuController.instance.menuButton = new GameObject("Menu Button");
            PopupController.instance.popupRoot = new GameObject("Popup");
            PopupController.instance.messageText = new TextMeshProUGUI();
            ColorSchemeControl.instance = new ColorSchemeControl();
            ColorSchemeControl.instance.schemePrefab = (ColorSchemePrefab) AssetLoader.getSubAsset("c01f0000000000000000000000000001:3"); // the scene binds Colorful
            // Received creatures are stamped with this username.
            PlayerPrefsStore.setString("username", "Me");
            s.list(4);
            // After the delay the trade opens, as the menu's trade button opens it. The lobby then
            // waits as a trade host.
            trade.callMethod("DelayedGotoTradeScreen", new Object[] {0.1f});
        });
        StartTest.runEngine(lan.engine, 1000);
        assertEquals(JoinablePlayer.GameType.TRADE_NEW, LobbyControl.instance.getGameType());
    }

    /** After the join: the trade under its header, the menu closed, the way out shown and no pick button before a pick. */
    void assertTradeScreen() {
        // Shared by both tests, so joining as host or as guest must end in the same screen.
        assertEquals(MainController.breeder_state_t.trade_animals, mc.breederState);
        assertEquals("TRADE", mc.headerText.text);
        assertFalse(MenuController.instance.isOpen);
        assertTrue(MenuController.instance.menuButton.activeSelf);
        assertNotNull(WindowControl.instance.getWindow("Trade - Animal Pick Graphics"));
        // Add, Remove and Finalize all stay hidden until a creature is tapped.
        for (String button : new String[] {"Add", "Remove", "Finalize"})
            assertFalse(button, ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Buttons", button).activeSelf);
    }

    /** An UpdateCreatureGraphic of the slot: a picked creature's mini sprite, level and stars, or none. */
    static void assertSlotShown(Map<String, Object> shown, int index, boolean picked) {
        assertEquals("UpdateCreatureGraphic", shown.get("type"));
        assertEquals(index, shown.get("index"));
        // A filled slot carries a mini sprite and an empty slot does not. All four saves share the
        // same values, so every picked slot reports level 1 and 2 stars.
        assertEquals(picked, shown.containsKey("mini_sprite"));
        if (picked) assertEquals(java.util.List.of(1, 2), java.util.List.of(shown.get("level"), shown.get("stars")));
    }

    /** The other phone beats every second as the game does: a joined player unheard for 10 s (wall clock) has left. */
    static void beat(ScheduledExecutorService beats, LanPeer peer) {
        // Heartbeats start after 1 second and repeat every second. A send that fails after the
        // peer closes is ignored.
        beats.scheduleAtFixedRate(() -> { try { peer.send(Map.of("type", "Heartbeat")); } catch (IOException closed) { } }, 1, 1, TimeUnit.SECONDS);
    }

    /** A tap on the window's button. */
    void tap(GameObject window, String button) {
        // The button is found by name under the window, and its click trigger is the third
        // component.
        GameObject b = window.getTransform().find(button).getGameObject();
        lan.engine.handler.post(() -> ((EventTrigger) b.components.get(2)).onPointerClick(null));
        StartTest.runEngine(lan.engine, 50);
    }

    /** Taps the saved creature's button, then presses the trade's button. */
    static void pick(LanTest lan, BreedButton button, String press) {
        // The creature tap and the trade press run in one posted runnable, with no frame between
        // them.
        lan.engine.handler.post(() -> {
            button.callMethod("OnClickSucceed", new Object[0]);
            TradeControl.instance.callMethod(press, new Object[0]);
        });
        StartTest.runEngine(lan.engine, 50);
    }

    @After
    public void endNetworking() {
        // If open() never started the engine, there is nothing to end.
        if (lan.engine == null) return;
        // All lobby networking is ended and given 600 runs to finish before the next test.
        lan.engine.handler.post(() -> LobbyControl.instance.endAll());
        StartTest.runEngine(lan.engine, 600);
    }
}
