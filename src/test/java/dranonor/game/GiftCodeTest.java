package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import unnamed.AssetLoader;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;

/** Job 21: gift codes stay locked behind the RSA check; an expired unlock is revoked. */
@RunWith(RobolectricTestRunner.class)
public class GiftCodeTest {

    /** Calls a handler by name, as a button does. */
    static Object press(dranonor.engine.MonoBehaviour target, String name, Object... args) {
        try {
            return target.callMethod(name, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theShippedPopupOpensSubmittedCodesAreRefusedWithoutTheKeyAndAnExpiredUnlockIsRevoked() {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        String payload = "{\"Version\":1,\"Unlock\":\"creature_cheats\",\"ExpiresUtc\":\"2099-01-01T00:00:00Z\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String forged = "." + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(new byte[256]);
        engine.handler.post(() -> {
            GameObject go = new GameObject("Controls");
            GameLoop.addComponent(go, new WindowControl());
            ColorSchemeControl.instance = new ColorSchemeControl();
            ColorSchemeControl.instance.schemePrefab = (ColorSchemePrefab) AssetLoader.getSubAsset("c01f0000000000000000000000000001:3"); // the scene binds Colorful
            // An unlock whose time is over.
            PlayerPrefsStore.setInt(1, "has_creature_cheats");
            PlayerPrefsStore.setString("creature_cheats_expiry_utc", "2020-01-01T00:00:00Z");
            press(WindowControl.instance, "OpenWindow", "Popup - Gift Codes");
        });
        StartTest.runEngine(engine, 100);
        GiftCodeControl gift = (GiftCodeControl) WindowControl.instance.getWindow("Popup - Gift Codes").components.get(1);
        String[] shown = new String[2];
        engine.handler.post(() -> {
            press(gift, "Init");
            gift.getGiftCodeInput().text = forged;
            press(gift, "PressSubmitGiftCode");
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

        engine.handler.post(() -> press(gift, "DismissMessage"));
        StartTest.runEngine(engine, 100);
        assertFalse(gift.getMessageScreen().activeSelf);
        assertTrue(gift.getCloseButton().activeSelf);
        engine.handler.post(() -> {
            gift.getGiftCodeInput().text = "   ";
            press(gift, "PressSubmitGiftCode");
            shown[1] = gift.getMessageText().text;
        });
        StartTest.runEngine(engine, 100);
        assertEquals("Invalid Gift Code", shown[1]);
    }
}
