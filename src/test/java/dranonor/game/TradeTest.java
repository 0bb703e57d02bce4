package dranonor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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
import unnamed.AnimalDataEntry;
import unnamed.CreatureSerializer;
import unnamed.PlayerPrefsStore;

/** Job 31: a trade over LAN sends our creature and saves the one received as creature_<id>.bytes. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    @Test
    public void tradeSendsOurCreatureAndSavesTheReceivedOne() throws Exception {
        LanTest lan = new LanTest();
        TradeControl trade = new TradeControl();
        MainController mc = new MainController();
        lan.start(trade, mc, new PopupController(), new MenuController(), new WindowControl());
        mc.savedCreaturesDir = Files.createTempDirectory("saved").toString();
        byte[] img = {1, 2, 3};
        AnimalDataEntry stats = new AnimalDataEntry();
        stats.put("Name", "Catdog");
        Files.write(new File(mc.savedCreaturesDir, "creature_0.bytes").toPath(), mc.encodeCreature(img, stats));
        lan.engine.handler.post(() -> {
            PersistentContent.instance = new PersistentContent();
            MenuController.instance.menuButton = new GameObject("Menu Button");
            PlayerPrefsStore.setString("username", "Me");
            LobbyControl lobby = LobbyControl.instance;
            lobby.setOnMessageReceived(p -> { new ActionFunction(trade, (byte) 15).invoke(p); return Unit.INSTANCE; });
            lobby.setGameType(JoinablePlayer.GameType.TRADE_NEW);
            lobby.callMethod("StartBroadcasting", new Object[0]);
        });
        StartTest.runEngine(lan.engine, 50);
        try (LanPeer peer = new LanPeer()) {
            peer.join("Bot");
            assertEquals("JoinSucceed", lan.next(peer).get("type"));
            lan.engine.handler.post(() -> new CreatureSerializer(0).invoke(mc.decodeCreature(-1, mc.encodeCreature(img, stats))));
            Map<String, Object> sent = lan.next(peer);
            assertEquals("TransferCreature", sent.get("type"));
            assertArrayEquals(img, (byte[]) sent.get("img_bytes"));
            assertEquals(Map.of("Name", "Catdog"), sent.get("stats"));

            peer.send(Map.of("type", "TransferCreature", "index", 0, "exists", 1, "img_bytes", new byte[] {4, 5}, "stats", Map.of("Name", "Dogfish")));
            File got = new File(mc.savedCreaturesDir, "creature_1.bytes");
            lan.runUntil(got::exists);
            AnimalImageStatsPair pair = mc.decodeCreature(-1, Files.readAllBytes(got.toPath()));
            assertEquals("Dogfish", pair.stats.get("Name"));
            assertEquals("Me", pair.stats.get("profile"));
            assertArrayEquals(new byte[] {4, 5}, pair.animal);
        }
    }
}
