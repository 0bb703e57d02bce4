package dranonor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.lan.LanPeer;
import unnamed.AssetLoader;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;

/** Job 31: from the menu's trade button the join list finds the other player; up to three saved creatures are picked, sent on finalize, and the ones received are saved as creature_<id>.bytes. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    @Test
    public void menuTradeJoinsPicksUpToThreeSendsThemOnFinalizeAndSavesTheReceivedOnes() throws Exception {
        LanTest lan = new LanTest();
        SavedCreaturesTest s = new SavedCreaturesTest();
        TradeControl trade = new TradeControl();
        MainController mc = s.b.mc;
        lan.start(trade, mc, new PopupController(), new MenuController(), new WindowControl(), new DebugCanvasLines());
        mc.savedCreaturesDir = Files.createTempDirectory("saved").toString();
        s.b.png = BreedingTest.image();
        for (int i = 0; i < 4; i++) s.save(i, "Catdog" + i, "2", "1");
        lan.engine.handler.post(() -> {
            PersistentContent.instance = new PersistentContent();
            MenuController.instance.menuButton = new GameObject("Menu Button");
            ColorSchemeControl.instance = new ColorSchemeControl();
            ColorSchemeControl.instance.schemePrefab = (ColorSchemePrefab) AssetLoader.getSubAsset("c01f0000000000000000000000000001:3"); // the scene binds Colorful
            PlayerPrefsStore.setString("username", "Me");
            s.list(4);
            trade.callMethod("DelayedGotoTradeScreen", new Object[] {0.1f});
        });
        StartTest.runEngine(lan.engine, 1000);
        assertEquals(JoinablePlayer.GameType.TRADE_NEW, LobbyControl.instance.getGameType());
        ScheduledExecutorService beats = Executors.newSingleThreadScheduledExecutor();
        try (LanPeer peer = new LanPeer(); AutoCloseable stopBeats = beats::shutdown) {
            peer.join("Bot");
            // the other phone beats every second as the game does: a joined player unheard for 10 s (wall clock) has left
            beats.scheduleAtFixedRate(() -> { try { peer.send(Map.of("type", "Heartbeat")); } catch (IOException closed) { } }, 1, 1, TimeUnit.SECONDS);
            assertEquals("JoinSucceed", lan.next(peer).get("type"));
            s.waitLoaded(lan.engine, 4);
            assertEquals(MainController.breeder_state_t.trade_animals, mc.breederState);
            assertNotNull(WindowControl.instance.getWindow("Trade - Animal Pick Graphics"));
            GameObject add = ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Buttons", "Add");
            int[] ids = new int[4];
            for (int i = 0; i < 4; i++) {
                ids[i] = Integer.parseInt(s.buttons[i].animalName);
                pick(lan, s.buttons[i], "PressAddRemoveOnTradeAnimals");
            }
            assertEquals("REMOVE ANIMALS, OR FINALIZE", mc.headerText.text);
            assertFalse(add.activeSelf);
            assertArrayEquals(new int[] {ids[0], ids[1], ids[2]}, trade.selectedIds);
            assertTrue(s.buttons[2].selectedCheck.activeSelf);
            assertFalse(s.buttons[3].selectedCheck.activeSelf);
            pick(lan, s.buttons[0], "PressAddRemoveOnTradeAnimals"); // removed
            pick(lan, s.buttons[3], "PressAddRemoveOnTradeAnimals"); // takes the empty slot
            assertArrayEquals(new int[] {ids[3], ids[1], ids[2]}, trade.selectedIds);
            assertFalse(s.buttons[0].selectedCheck.activeSelf);

            lan.engine.handler.post(() -> trade.callMethod("PressFinalizeTrade", new Object[0]));
            for (int i = 0; i < 3; i++) {
                Map<String, Object> sent = lan.next(peer);
                assertEquals("TransferCreature", sent.get("type"));
                assertEquals(i, sent.get("index"));
                assertArrayEquals(s.b.png, (byte[]) sent.get("img_bytes"));
                assertEquals("Catdog" + trade.selectedIds[i], ((Map<?, ?>) sent.get("stats")).get("Name"));
            }

            for (int i = 0; i < 3; i++)
                peer.send(Map.of("type", "TransferCreature", "index", i, "exists", 1, "img_bytes", new byte[] {4, (byte) i}, "stats", Map.of("Name", "Dogfish" + i)));
            lan.runUntil(new File(mc.savedCreaturesDir, "creature_6.bytes")::exists);
            for (int i = 0; i < 3; i++) {
                AnimalImageStatsPair pair = mc.decodeCreature(-1, Files.readAllBytes(new File(mc.savedCreaturesDir, "creature_" + (4 + i) + ".bytes").toPath()));
                assertEquals("Dogfish" + i, pair.stats.get("Name"));
                assertEquals("Me", pair.stats.get("profile"));
                assertArrayEquals(new byte[] {4, (byte) i}, pair.animal);
            }
        }
        lan.engine.handler.post(() -> LobbyControl.instance.endAll());
        StartTest.runEngine(lan.engine, 600);
    }

    /** Taps the saved creature's button, then presses the trade's button. */
    static void pick(LanTest lan, BreedButton button, String press) {
        lan.engine.handler.post(() -> {
            button.callMethod("OnClickSucceed", new Object[0]);
            TradeControl.instance.callMethod(press, new Object[0]);
        });
        StartTest.runEngine(lan.engine, 50);
    }
}
