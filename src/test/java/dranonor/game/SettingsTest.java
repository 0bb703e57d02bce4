package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.engine.AudioSource;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;
import unnamed.ChainUtils;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;

/** The theme cycles through the scheme prefabs, the language file, sound settings and the error log follow their prefs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by start(). call() posts to its handler, so calling call() before start() fails.
     */
    EglRenderer engine;
    /**
     * The controls are built with the test object, off the loop thread. start() later adds them as
     * components and points the static instances at them.
     */
    final MainController mc = new MainController();
    final MenuController menu = new MenuController();
    final PopupController popup = new PopupController();
    final ColorSchemeControl schemes = new ColorSchemeControl();
    final TranslationControl tc = new TranslationControl();
    final AudioControl audio = new AudioControl();
    final ErrorLogger logger = new ErrorLogger();
    /**
     * This is the only text the translation control updates. Its starting text "Search" is the
     * English string that is looked up in each language file.
     */
    final TextMeshProUGUI label = new TextMeshProUGUI();

    /** Starts the game with the controls in the world, bound as the scene and the start routine bind them. */
    void start() {
        // This boots the game and takes its loop. The first runEngine lets startup finish before
        // the scene setup below is posted.
        engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        // The setup is posted so that components are added on the loop's own thread, as the
        // running game would add them.
        engine.handler.post(() -> {
            GameObject go = new GameObject("Main");
            GameLoop.addComponent(go, new AudioSource());
            for (MonoBehaviour b : new MonoBehaviour[] {mc, menu, popup, schemes, tc, audio, logger}) GameLoop.addComponent(go, b);
            // The controls reach each other through these static instances, so they are set by
            // hand here.
            ResourceControl.instance = new ResourceControl();
            ColorSchemeControl.instance = schemes;
            TranslationControl.instance = tc;
            AudioControl.instance = audio;
            ErrorLogger.instance = logger;
            // Each name is a field of the menu. Each one gets its own object carrying a
            // MenuButtonNew with text and images, set by reflection, so renaming a field makes the
            // setup fail here.
            for (String f : new String[] {"achievementsButton", "settingsButton", "shopButton", "playButton", "battleButton", "shareButton", "logoutButton", "cashoutButton"}) {
                MenuButtonNew b = new MenuButtonNew();
                b.text = new TextMeshProUGUI();
                // Icon and background share a single Image.
                b.icon = b.bg = new Image();
                GameLoop.addComponent(new GameObject(f), b);
                ReflectionHelpers.setField(menu, f, b.getGameObject());
            }
            // The decor fields get bare Images, so the theme has something to colour.
            for (String f : new String[] {"circleGraphic", "primaryDecor1", "primaryDecor2", "primaryDecor3", "secondaryDecor1", "secondaryDecor2", "tertiaryDecor1", "tertiaryDecor2", "tertiaryDecor3"}) {
                ReflectionHelpers.setField(menu, f, new Image());
            }
            // The three popup images are one shared instance.
            popup.popupBackground = popup.popupFrame = popup.headerBackground = new Image();
            popup.messageText = new TextMeshProUGUI();
            mc.backgroundImage = new Image();
            mc.animalAnimationCommands = new AnimalAnimationCommands();
            Image holder = new Image();
            GameLoop.addComponent(new GameObject("Animal"), holder);
            mc.animalAnimationCommands.imageHolder = holder;
            label.text = "Search";
            tc.texts = new TextMeshProUGUI[] {label};
            // The sound-effect source and a one-song lineup are set before Init reads the mute
            // prefs.
            audio.setSfxSource(new AudioSource());
            audio.setSongLineup(new String[] {"theme"});
            logger.errorObj = new GameObject("Error Log");
            logger.errorText = new TextMeshProUGUI();
        });
        // This second run executes the posted setup before any test step.
        StartTest.runEngine(engine, 100);
    }

    /**
     * Invokes a no-argument method by name on the loop thread. The one-element array carries the
     * result out of the lambda, and a checked failure is rethrown unchecked.
     */
    private Object call(MonoBehaviour b, String name) {
        Object[] result = new Object[1];
        engine.handler.post(() -> {
            try {
                result[0] = b.callMethod(name, new Object[0]);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        StartTest.runEngine(engine, 100);
        return result[0];
    }

    @Test
    public void themeCyclesThroughTheSchemePrefabsAndIsKept() {
        start();
        // setInt takes the value first and the key second.
        PlayerPrefsStore.setInt(5, "curr_color_scheme_index"); // out of range: the first scheme
        call(schemes, "Init");
        assertEquals("Colorful", call(schemes, "CurrThemeName"));
        // Colorful's background has a green channel of 0.5.
        assertEquals(0.5f, mc.backgroundImage.getColor().g, 0.01f);

        // One press moves from index 0 to 1 (Dark, green 0) and stores the new index.
        call(schemes, "PressCycleTheme");
        assertEquals("Dark", call(schemes, "CurrThemeName"));
        assertEquals(0f, mc.backgroundImage.getColor().g, 0.01f);
        assertEquals(1, PlayerPrefsStore.getInt("curr_color_scheme_index"));

        // Pressing again from index 1 wraps to 0, so the cycle here runs over two schemes.
        call(schemes, "PressCycleTheme");
        assertEquals(0, PlayerPrefsStore.getInt("curr_color_scheme_index"));
    }

    @Test
    public void languageSoundAndErrorLogFollowTheirPrefs() {
        start();
        // The device locale sets "lang" once; a language chosen later is kept.
        call(tc, "Init");
        // Robolectric's default English locale writes "english" on the first Init.
        assertEquals("english", PlayerPrefsStore.getString("lang"));
        PlayerPrefsStore.setString("lang", "french");
        // With "lang" already set to french, Init keeps it.
        call(tc, "Init");
        // The loaded strings are dropped, so the next translation reads the file for the language
        // now in the pref.
        call(tc, "DeloadLanguage");
        call(tc, "TranslateMenuElements");
        assertEquals("Rechercher", label.text);
        // A key missing from the language file comes back unchanged.
        assertEquals("JOURNAL", tc.translate("JOURNAL")); // not in the file
        assertEquals("Search", tc.translateTrade("Search")); // no French_trade.txt
        // Switching the pref back and translating again restores the English text.
        PlayerPrefsStore.setString("lang", "english");
        call(tc, "TranslateMenuElements");
        assertEquals("Search", label.text);

        // music_disabled = 1 mutes only the music source.
        PlayerPrefsStore.setInt(1, "music_disabled");
        call(audio, "Init");
        assertTrue(audio.getMusicSource().mute);
        assertFalse(audio.getSfxSource().mute);
        PlayerPrefsStore.setInt(0, "music_disabled");
        PlayerPrefsStore.setInt(1, "sfx_disabled");
        // The menu's apply methods read the prefs again and are called straight from the test
        // thread.
        menu.applyMusicSetting();
        menu.applySfxSetting();
        assertFalse(audio.getMusicSource().mute);
        assertTrue(audio.getSfxSource().mute);
        audio.playSfx("popup", 1f, 1f); // sfx off: no sound object is copied

        // show_error_log is unset here, so Init hides the log.
        call(logger, "Init");
        assertFalse(logger.errorObj.activeSelf);
        PlayerPrefsStore.setInt(1, "show_error_log");
        call(logger, "Init");
        assertTrue(logger.errorObj.activeSelf);
        // The error is raised on the loop thread. The log then shows it in a red colour tag with "
        // ... " and a newline.
        engine.handler.post(() -> ChainUtils.logError("boom"));
        StartTest.runEngine(engine, 200);
        assertEquals("<color=#ff0000>boom ... </color>\n", logger.errorText.text);
    }
}
