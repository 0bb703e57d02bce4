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
import dranonor.engine.TMP_InputField;
import dranonor.engine.TextMeshProUGUI;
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
    public void submittedCodesAreRefusedWithoutTheKeyAndAnExpiredUnlockIsRevoked() {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        GiftCodeControl gift = new GiftCodeControl();
        TMP_InputField input = new TMP_InputField();
        TextMeshProUGUI message = new TextMeshProUGUI();
        String payload = "{\"Version\":1,\"Unlock\":\"creature_cheats\",\"ExpiresUtc\":\"2099-01-01T00:00:00Z\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String forged = "." + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(new byte[256]);
        String[] shown = new String[3];
        engine.handler.post(() -> {
            gift.setMainScreen(new GameObject("screen-main"));
            gift.setCreatureCheatsScreen(new GameObject("screen-creature-cheats"));
            gift.setMessageScreen(new GameObject("screen-message"));
            gift.setCloseButton(new GameObject("close"));
            gift.setMessageDismissButton(new GameObject("ok"));
            gift.setMessageText(message);
            gift.setGiftCodeInput(input);
            GameLoop.addComponent(new GameObject("Popup - Gift Codes"), gift);
            // An unlock whose time is over.
            PlayerPrefsStore.setInt(1, "has_creature_cheats");
            PlayerPrefsStore.setString("creature_cheats_expiry_utc", "2020-01-01T00:00:00Z");

            input.text = forged;
            press(gift, "PressSubmitGiftCode");
            shown[0] = message.text;
            input.text = "   ";
            message.text = "";
            press(gift, "PressSubmitGiftCode");
            shown[1] = message.text;
        });
        StartTest.runEngine(engine, 300);

        // No key ships, so no signature can be checked and every code is refused.
        assertTrue(GiftCodeControl.loadPublicKeyPem().isBlank());
        assertEquals("Invalid Gift Code", shown[0]);
        assertEquals("Invalid Gift Code", shown[1]);
        assertTrue(gift.getMessageScreen().activeSelf);
        assertFalse(gift.getMainScreen().activeSelf);
        // The expired unlock was revoked and the forged code unlocked nothing.
        assertEquals(0, PlayerPrefsStore.getInt("has_creature_cheats"));
        assertFalse(PlayerPrefsStore.hasKey("creature_cheats_expiry_utc"));
    }
}
