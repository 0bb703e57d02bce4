/*
 * Drives the gift-code popup end to end on a world started by BreedingTest, posting each step to
 * the engine's handler and then running the engine, so UI work runs on the engine thread and the
 * asserts read its results afterwards. The test stores an expired creature-cheats unlock and opens
 * the popup. It submits a forged three-part code, then a blank one, and both are refused because
 * no public key ships. It then sets the prefs a valid code would set, picks cat and dog on the
 * cheats screen and downloads their cross. Last, it closes the popup twice, once after a message
 * and once from a freshly opened window, and the shared String array carries message texts out of
 * the posted steps.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import unnamed.AnimalDataEntry;
import unnamed.DateTimeHolder;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;

/** Gift codes stay locked behind the RSA check; an expired unlock is revoked; an unlock's creature cheats download a creature; Close leaves the popup. */
@RunWith(RobolectricTestRunner.class)
public class GiftCodeTest {

    /** Calls a handler by name, as a button does. */
    static Object press(dranonor.engine.MonoBehaviour target, String name, Object... args) {
        // callMethod throws checked exceptions; wrapping them in RuntimeException lets press be
        // called inside the Runnables posted to the engine handler, and a failed handler still
        // fails the test.
        try {
            return target.callMethod(name, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theShippedPopupOpensSubmittedCodesAreRefusedWithoutTheKeyAnExpiredUnlockIsRevokedAndAnUnlockDownloadsACreature() throws Exception {
        // BreedingTest is reused only as a fixture here: it supplies the engine, the host folder,
        // the main controller and waitFor.
        BreedingTest b = new BreedingTest();
        b.startWorld(true);
        EglRenderer engine = b.engine;
        PopupController popup = new PopupController();
        String payload = "{\"Version\":1,\"Unlock\":\"creature_cheats\",\"ExpiresUtc\":\"2099-01-01T00:00:00Z\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The code has the three dot-separated base64url parts, without padding, that a signed
        // code has: a first part left empty, the JSON payload above, and 256 bytes in the
        // signature's place.
        String forged = "." + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(new byte[256]);
        engine.handler.post(() -> {
            GameObject go = new GameObject("Controls");
            GameLoop.addComponent(go, new WindowControl());
            popup.popupRoot = new GameObject("popup");
            GameLoop.addComponent(go, popup);
            // An unlock whose time is over, stored as a valid code grants it.
            GiftCodeControl.GiftCodePayload granted = new GiftCodeControl.GiftCodePayload();
            granted.setUnlock("creature_cheats");
            // The grant is stamped with an instant already past, so when the popup opens and its
            // Init runs, the unlock counts as expired and is revoked, as the prefs asserts below
            // show.
            GiftCodeControl.grantCreatureCheats(granted, new DateTimeHolder(OffsetDateTime.of(2020, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC)));
            press(WindowControl.instance, "OpenWindow", "Popup - Gift Codes");
        });
        // 100 ms of engine time lets the window open before the test looks it up by name.
        StartTest.runEngine(engine, 100);
        GameObject window = WindowControl.instance.getWindow("Popup - Gift Codes");
        // The gift-code controller is read as the window's second component; the cast fails at
        // once if the window's layout changes.
        GiftCodeControl gift = (GiftCodeControl) window.components.get(1);
        String[] shown = new String[2];
        engine.handler.post(() -> {
            // Init runs first so the screens, the input and the revocation check are in place
            // before the Submit tap.
            press(gift, "Init");
            gift.getGiftCodeInput().text = forged;
            AdsTest.tap(ProtoUtil.findChild(window, "screen-main", "Enter-New", "Submit"));
            shown[0] = gift.getMessageText().text;
        });
        StartTest.runEngine(engine, 100);

        // No key ships, so no signature can be checked and every code is refused.
        assertTrue(GiftCodeControl.loadPublicKeyPem().isBlank());
        assertEquals("Invalid Gift Code", shown[0]);
        assertTrue(gift.getMessageScreen().activeSelf);
        assertFalse(gift.getMainScreen().activeSelf);
        // The expired unlock was revoked and the forged code unlocked nothing.
        assertEquals(0, PlayerPrefsStore.getInt("has_creature_cheats"));
        assertFalse(PlayerPrefsStore.hasKey("creature_cheats_expiry_utc"));
        assertFalse(gift.getCreatureCheatsButton().activeSelf);

        // OK on the message screen hides it and returns to the main screen, where Close is shown
        // again.
        engine.handler.post(() -> AdsTest.tap(ProtoUtil.findChild(window, "screen-message", "OK")));
        StartTest.runEngine(engine, 100);
        assertFalse(gift.getMessageScreen().activeSelf);
        assertTrue(gift.getCloseButton().activeSelf);
        engine.handler.post(() -> {
            // Whitespace-only input is refused with the same message; here the handler is called
            // directly instead of through the Submit button.
            gift.getGiftCodeInput().text = "   ";
            press(gift, "PressSubmitGiftCode");
            shown[1] = gift.getMessageText().text;
        });
        StartTest.runEngine(engine, 100);
        assertEquals("Invalid Gift Code", shown[1]);

        // A try with the unlock (the prefs a valid code sets): the cheats screen picks two animals and downloads their cross.
        Files.writeString(b.host.folder.resolve("catdog/catdog (stats_English).txt"), "Name: Catdog\n");
        engine.handler.post(() -> {
            // These prefs are set before the OK tap, so returning to the main screen rereads them
            // and shows the Creature Cheats button.
            PlayerPrefsStore.setInt(1, "has_creature_cheats");
            PlayerPrefsStore.setString("creature_cheats_expiry_utc", "2099-01-01T00:00:00Z");
            AdsTest.tap(ProtoUtil.findChild(window, "screen-message", "OK"));
        });
        StartTest.runEngine(engine, 100);
        assertTrue(gift.getCreatureCheatsButton().activeSelf);
        GameObject cheats = ProtoUtil.findChild(window, "screen-creature-cheats");
        engine.handler.post(() -> {
            AdsTest.tap(ProtoUtil.findChild(window, "screen-main", "Unlocks", "Creature Cheats"));
            AdsTest.tap(ProtoUtil.findChild(cheats, "Download"));
        });
        StartTest.runEngine(engine, 100);
        // Both animal slots start on cat, so the first Download is refused with this message
        // instead of producing a creature.
        assertEquals("No fusion exists between those two animals. Fuse different animals.", gift.getMessageText().text); // cat with itself
        engine.handler.post(() -> {
            AdsTest.tap(ProtoUtil.findChild(window, "screen-message", "OK"));
            // One step right on the second animal moves it from cat to dog, and one step left on
            // shiny lands on Iridescent; the level input keeps its default of 1.
            AdsTest.tap(ProtoUtil.findChild(cheats, "animal 2 right"));
            AdsTest.tap(ProtoUtil.findChild(cheats, "shiny left"));
        });
        StartTest.runEngine(engine, 100);
        assertTrue(cheats.activeSelf);
        assertEquals("cat", gift.getAnimal1Text().text);
        assertEquals("dog", gift.getAnimal2Text().text);
        assertEquals("cat", gift.getAnimal1Image().sprite.name); // each picked animal's picture
        assertEquals("dog", gift.getAnimal2Image().sprite.name);
        assertEquals("Shiny: Iridescent", gift.getShinyText().text);
        assertEquals("1", gift.getLevelInput().text);
        engine.handler.post(() -> AdsTest.tap(ProtoUtil.findChild(cheats, "Download")));
        // The download finishes after further engine frames, so the test polls for the success
        // text instead of running a fixed time.
        b.waitFor(() -> "Creature downloaded successfully.".equals(gift.getMessageText().text));
        assertEquals("Creature downloaded successfully.", gift.getMessageText().text);
        // creature_0.bytes is the file for the first saved creature; decodeCreature reads its
        // stats back to check name, partner animal and shiny.
        byte[] file = Files.readAllBytes(new File(b.mc.savedCreaturesDir, "creature_0.bytes").toPath());
        AnimalDataEntry stats = b.mc.decodeCreature(-1, file).stats;
        assertEquals("Catdog", stats.get("Name"));
        assertEquals("dog", stats.get("animal_b"));
        assertEquals("iridescent", stats.get("Shiny"));

        // Close leaves the popup after OK on the message, and again, opened anew, from its main screen.
        engine.handler.post(() -> {
            // Both taps go in one post: OK first leaves the message screen so that Close acts on
            // the popup.
            AdsTest.tap(ProtoUtil.findChild(window, "screen-message", "OK"));
            AdsTest.tap(ProtoUtil.findChild(window, "Close"));
        });
        StartTest.runEngine(engine, 100);
        assertNull(WindowControl.instance.getWindow("Popup - Gift Codes"));
        // Closing also deactivates the popup root that was set up at the start.
        assertFalse(popup.popupRoot.activeSelf);
        engine.handler.post(() -> press(WindowControl.instance, "OpenWindow", "Popup - Gift Codes"));
        StartTest.runEngine(engine, 100);
        GameObject again = WindowControl.instance.getWindow("Popup - Gift Codes");
        engine.handler.post(() -> {
            // The reopened window gets Init called on it just as the first window did, then its
            // Close removes it straight from the main screen.
            press((GiftCodeControl) again.components.get(1), "Init");
            AdsTest.tap(ProtoUtil.findChild(again, "Close"));
        });
        StartTest.runEngine(engine, 100);
        assertNull(WindowControl.instance.getWindow("Popup - Gift Codes"));
        b.host.close();
    }
}
