package dranonor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.lan.LanPeer;
import kotlin.Unit;
import unnamed.ActionFunction;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;

/** Job 31: saved creatures picked in trade_animals (up to three) are sent over LAN on finalize; the one received is saved as creature_<id>.bytes. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    @Test
    public void picksUpToThreeSendsThemOnFinalizeAndSavesTheReceivedOne() throws Exception {
        LanTest lan = new LanTest();
        SavedCreaturesTest s = new SavedCreaturesTest();
        TradeControl trade = new TradeControl();
        MainController mc = s.b.mc;
        lan.start(trade, mc, new PopupController(), new MenuController(), new WindowControl());
        mc.savedCreaturesDir = Files.createTempDirectory("saved").toString();
        s.b.png = BreedingTest.image();
        for (int i = 0; i < 4; i++) s.save(i, "Catdog" + i, "2", "1");
        lan.engine.handler.post(() -> {
            PersistentContent.instance = new PersistentContent();
            MenuController.instance.menuButton = new GameObject("Menu Button");
            ColorSchemeControl.instance = new ColorSchemeControl();
            ColorSchemeControl.instance.schemePrefab = new ColorSchemePrefab();
            PlayerPrefsStore.setString("username", "Me");
            LobbyControl lobby = LobbyControl.instance;
            lobby.setOnMessageReceived(p -> { new ActionFunction(trade, (byte) 15).invoke(p); return Unit.INSTANCE; });
            lobby.setGameType(JoinablePlayer.GameType.TRADE_NEW);
            lobby.callMethod("StartBroadcasting", new Object[0]);
            s.list(4);
            trade.showTradeScreen();
        });
        s.waitLoaded(lan.engine, 4);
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

        try (LanPeer peer = new LanPeer()) {
            peer.join("Bot");
            assertEquals("JoinSucceed", lan.next(peer).get("type"));
            lan.engine.handler.post(() -> trade.callMethod("PressFinalizeTrade", new Object[0]));
            for (int i = 0; i < 3; i++) {
                Map<String, Object> sent = lan.next(peer);
                assertEquals("TransferCreature", sent.get("type"));
                assertEquals(i, sent.get("index"));
                assertArrayEquals(s.b.png, (byte[]) sent.get("img_bytes"));
                assertEquals("Catdog" + trade.selectedIds[i], ((Map<?, ?>) sent.get("stats")).get("Name"));
            }

            peer.send(Map.of("type", "TransferCreature", "index", 0, "exists", 1, "img_bytes", new byte[] {4, 5}, "stats", Map.of("Name", "Dogfish")));
            File got = new File(mc.savedCreaturesDir, "creature_4.bytes");
            lan.runUntil(got::exists);
            AnimalImageStatsPair pair = mc.decodeCreature(-1, Files.readAllBytes(got.toPath()));
            assertEquals("Dogfish", pair.stats.get("Name"));
            assertEquals("Me", pair.stats.get("profile"));
            assertArrayEquals(new byte[] {4, 5}, pair.animal);
        }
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
