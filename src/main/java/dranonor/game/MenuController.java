/*
 * The singleton controller of the main menu, with instance set in onAwake. It shows and hides the
 * menu panels and fades the menu in through a coroutine that clears the transitioning flag at its
 * end. It holds a one-shot action for the corner button, opens the username prompt and routes a
 * submitted name to the arena, trade or rewards screen, and opens the saved-creatures list after a
 * delay. Scene buttons reach it by name through callMethod. usernameCreationContext and
 * savedCreaturesCallback carry state from opening a prompt or picker to its completion, and
 * transitioning blocks the corner button during a fade.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.CanvasGroup;
import dranonor.engine.GameObject;
import dranonor.engine.Graphic;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TMP_InputField;
import dranonor.engine.TextMeshProUGUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.Color;
import unnamed.PersistentCall;
import unnamed.PlayerPrefsStore;
import unnamed.Time;
import unnamed.Unit;
import unnamed.WaitForSeconds;

/**
 * The main menu: its panels and buttons, the corner menu button (home/back) and its action,
 * fading the menu in and out, and the saved-creatures picker. Reached as MenuController.instance.
 */
public class MenuController extends MonoBehaviour {
    public static MenuController instance;

    public enum header_text_col_t { dark_header_text, white_header_text }

    public enum menu_button_icon { home, back }

    public enum menu_button_text_col_t { achievements_orange, arena_red, legacy_yellow, trade_blue }

    public enum social_type { youtube, tiktok }

    /** Why the username prompt was opened (where to go once a name is set). */
    public enum username_creation_context_t {
        /**
         * fromValue returns null for an integer with no entry, e.g. 4.
         */
        NONE(0), arena(1), rewards(2), trade(3);
        public final int value;
        username_creation_context_t(int value) { this.value = value; }
        public static final List<username_creation_context_t> entries = List.of(values());
        public static final CompanionObject Companion = new CompanionObject();
        public static final class CompanionObject {
            public username_creation_context_t fromValue(int value) {
                for (username_creation_context_t t : entries) if (t.value == value) return t;
                return null;
            }
        }
    }

    /** Social channel the subscribe reward points at. */
    public static social_type socialType = social_type.youtube;

    /**
     * Starts true; fadeIn sets it and closeMenu clears it.
     */
    public boolean isOpen = true;
    /**
     * Set when a timed fade starts and cleared by the fade routine's last step; while it is true,
     * pressMenuButton ignores presses.
     */
    public boolean transitioning;
    public username_creation_context_t usernameCreationContext = username_creation_context_t.NONE;
    public Color normalColor = new Color(1f, 1f, 1f, 1f);
    public Color selectedColor = new Color(1f, 0.85f, 0.3f, 1f);

    /** Action of the corner menu button, set by setMenuButton. */
    public Function0<?> menuButtonAction;
    public menu_button_icon menuButtonIcon = menu_button_icon.home;
    public menu_button_text_col_t menuButtonColor = menu_button_text_col_t.legacy_yellow;
    /** Called with the picked creature's id while the saved-creatures picker is open. */
    public Object savedCreaturesCallback;

    // ---- objects bound by the scene
    public GameObject menuObject, menuCanvas, menuPanel, sidePanel, headerOverlay, journalOverlay, menuButton;
    public GameObject partyButton, creditsButton, playButtonObject, titleObject;
    public GameObject achievementsButton, battleButton, cashoutButton, logoutButton, playButton, settingsButton, shareButton, shopButton;
    public GameObject header, footer, overlay, buttonOne, buttonTwo, buttonThree, submitButton, cancelButton, root;
    public GameObject container, confirmButton, dismissButton, extraPanel, content, closeButton;
    public ArrayList<GameObject> buttons = new ArrayList<>();
    public Image background, progressBar, primaryImage, secondaryImage, circleGradientTarget;
    public Graphic circleGraphic, primaryDecor1, primaryDecor2, primaryDecor3, secondaryDecor1, secondaryDecor2, tertiaryDecor1, tertiaryDecor2, tertiaryDecor3;
    public TextMeshProUGUI title, subtitle, label, hint, errorText, statusText, promptText, footerLabel;
    public TMP_InputField inputField;
    public Animation animator;

    @Override
    public void onAwake() {
        // The last controller to wake replaces any earlier one as instance.
        instance = this;
    }

    @Override
    public Object callMethod(String name, Object[] args) {
        // Dispatch goes by name and also by argument count and type; a mismatch, such as
        // "PressSortBy" with a number, falls through to EMPTY_RESULT instead of Unit.INSTANCE.
        switch (name) {
            case "PressMenuButton":
                if (args.length == 0) { pressMenuButton(); return Unit.INSTANCE; }
                break;
            case "PressPlay":
                if (args.length == 0) { onPlayClicked(); return Unit.INSTANCE; }
                break;
            case "DelayedGotoSavedCreatures":
                if (args.length == 1 && args[0] instanceof Number) {
                    // The delay may arrive as any Number, e.g. Integer 2 becomes 2.0f; this route
                    // always opens the plain saved view with a fixed header and no pick callback.
                    startCoroutine(DelayedShowSavedCreatures(((Number) args[0]).floatValue(), MainController.breeder_state_t.saved_animals_view_, "SAVED CREATURES", null));
                    return Unit.INSTANCE;
                }
                break;
            case "PressSortBy":
                if (args.length == 1 && args[0] instanceof String) { sortSavedCreatures((String) args[0]); return Unit.INSTANCE; }
                break;
            case "SubmitUsername":
                if (args.length == 0) { submitUsername(); return Unit.INSTANCE; }
                break;
        }
        return EMPTY_RESULT;
    }

    // ---- menu shown / hidden

    /** Shows the main menu, its alpha rising from 0 to 1 over the given seconds. */
    public final void fadeIn(float seconds) {
        // The panels and main buttons are shown before the CanvasGroup lookup, so the menu appears
        // even when no group is found.
        isOpen = true;
        setActive(menuCanvas, true);
        setActive(menuPanel, true);
        setActive(sidePanel, true);
        setMainButtonsHidden(false);
        CanvasGroup group = canvasGroup();
        if (group == null) return;
        // With no duration, or with this object inactive, alpha jumps to 1 and no routine starts,
        // so transitioning isn't set.
        if (seconds <= 0f || !getGameObject().isActive()) { group.setAlpha(1f); return; }
        group.setAlpha(0f);
        transitioning = true;
        startCoroutine(fadeRoutine(group, seconds));
    }

    public final void returnToMenu(float seconds) { fadeIn(seconds); }

    public final void closeMenus() { closeMenu(); }

    public final void animateOut(float seconds) { closeMenu(); }

    /** Plays the clip on the menu's buttons one after another, a frame apart. */
    public final Iterator CascadeMoreStuffButtons(String clip) {
        // Each next() plays the clip on every Animation of one button and advances the index;
        // hasNext reads the list size on every call.
        return new Iterator() {
            int i;
            public boolean hasNext() { return i < buttons.size(); }
            public Object next() {
                for (Object c : buttons.get(i++).components) if (c instanceof Animation) ((Animation) c).play(clip);
                return null;
            }
        };
    }

    public final void close() { closeMenu(); }

    /** The menu button's countdown to the daily reward (updateCountdowns writes it while the menu is open). */
    public TextMeshProUGUI countdownLabel;

    /** Sort button of the saved-creatures list: shown, in the normal colour, its outline highlighted. */
    public GameObject sortButton;
    public GameObject menuTitle, menuIconTop, menuIconBottom, menuCenterIcon, backToMenuButton;
    public GameObject createButtonLeft, createButtonRight, savesButtonLeft, savesButtonRight, tradeButtonLeft, tradeButtonRight, rewardsButtonLeft, rewardsButtonRight;

    /**
     * Image components take the normal colour and any other Graphic takes the highlighted one,
     * because the Image test comes first.
     */
    public final void showSortButton(Color normal, Color highlighted) {
        if (sortButton == null) return;
        sortButton.setActive(true);
        for (Object c : sortButton.components) {
            if (c instanceof Image) ((Image) c).setColor(normal);
            else if (c instanceof Graphic) ((Graphic) c).setColor(highlighted);
        }
    }

    /** The main menu panel (also read as mainPanel). */
    public final GameObject getMainPanel() { return menuPanel; }

    /** Colours the corner menu button: its image and its text. */
    public final void setButtonColors(Color buttonColor, Color textColor) {
        if (menuButton == null) return;
        // Image parts take buttonColor and TextMeshProUGUI parts take textColor; other components
        // are skipped.
        for (Object c : menuButton.components) {
            if (c instanceof Image) ((Image) c).setColor(buttonColor);
            else if (c instanceof TextMeshProUGUI) ((TextMeshProUGUI) c).setColor(textColor);
        }
    }

    /** Hides the main menu panels (the screens that open cover it). */
    public final void closeMenu() {
        // menuCanvas stays active, so only the panels and main buttons disappear; fadeIn turns all
        // of them back on.
        isOpen = false;
        setActive(menuPanel, false);
        setActive(sidePanel, false);
        setMainButtonsHidden(true);
    }

    private Iterator fadeRoutine(CanvasGroup group, float seconds) {
        return new Iterator() {
            float t;
            boolean done;
            public boolean hasNext() { return !done; }
            public Object next() {
                // t adds up frame times and alpha is t/seconds, capped at 1. Over 0.5 s with 0.2 s
                // frames, alpha goes 0.4, 0.8, 1.0, and the third step ends the fade at t 0.6.
                t += Time.deltaTime;
                group.setAlpha(Math.min(1f, t / seconds));
                if (t >= seconds) { done = true; transitioning = false; }
                return null;
            }
        };
    }

    private CanvasGroup canvasGroup() {
        // menuCanvas is preferred and menuObject is the fallback; the first CanvasGroup found
        // among its components is used.
        GameObject go = menuCanvas != null ? menuCanvas : menuObject;
        if (go == null) return null;
        for (Object c : go.components) if (c instanceof CanvasGroup) return (CanvasGroup) c;
        return null;
    }

    // ---- the corner menu button

    /** Shows the corner button with the icon and colour; pressing it runs the action. */
    public final void setMenuButton(menu_button_icon icon, menu_button_text_col_t col, Function0<?> action) {
        // Any earlier action is replaced without being run.
        menuButtonIcon = icon;
        menuButtonColor = col;
        menuButtonAction = action;
        setActive(menuButton, true);
    }

    public final void pressMenuButton() {
        Function0<?> action = menuButtonAction;
        // A press does nothing when no action is armed or while a fade is running.
        if (action == null || transitioning) return;
        // The action is cleared and the button hidden before the call, so a repeated press does
        // nothing, while an action that calls setMenuButton re-arms the button and keeps its new
        // action.
        menuButtonAction = null;
        setActive(menuButton, false);
        action.invoke();
    }

    /** Hides the corner menu button, as a match begins (setMenuButton shows it again). */
    public final void setMenuButtonsHidden(boolean hidden) {
        // menuButtonAction is left untouched, so showing the button again restores whatever action
        // was armed.
        setActive(menuButton, !hidden);
    }

    private void setMainButtonsHidden(boolean hidden) {
        setActive(playButtonObject, !hidden);
        setActive(titleObject, !hidden);
        setActive(partyButton, !hidden);
        setActive(creditsButton, !hidden);
    }

    /** Re-lays the shown menu buttons (their texts may have changed size). */
    public final void showMenuButtons() {
        // Only active buttons are marked dirty; null entries are skipped.
        for (GameObject b : buttons) if (b != null && b.isActive()) b.getTransform().markDirty();
    }

    /** Re-lays the hidden menu buttons, so they are right when shown. */
    public final void hideMenuButtons() {
        // This is the opposite filter: only inactive buttons are marked dirty.
        for (GameObject b : buttons) if (b != null && !b.isActive()) b.getTransform().markDirty();
    }

    /** Lays out the button labels again after their texts changed. */
    public final void refreshLabels() {
        for (GameObject b : buttons) {
            if (b == null) continue;
            for (Object c : b.components) if (c instanceof TextMeshProUGUI) ((TextMeshProUGUI) c).refreshLayout();
        }
    }

    /** Re-lays all menu buttons. */
    public final void layoutButtons() {
        for (GameObject b : buttons) if (b != null) b.getTransform().markDirty();
    }

    /** Prices come from the store stand-in; there is no price text to show when it is unavailable. */
    public final void refreshPrices() {
        // Nothing is laid out when there is no InAppPurchaseControl instance.
        if (InAppPurchaseControl.instance == null) return;
        layoutButtons();
    }

    /** Colours the menu texts with the current scheme's colours. */
    public final void refreshColors() {
        // Both the scheme control and its prefab must exist; only the title and subtitle take
        // popupTextColor.
        if (ColorSchemeControl.instance == null || ColorSchemeControl.instance.schemePrefab == null) return;
        ColorSchemePrefab cs = ColorSchemeControl.instance.schemePrefab;
        if (title != null) title.setColor(cs.popupTextColor);
        if (subtitle != null) subtitle.setColor(cs.popupTextColor);
    }

    // ---- settings

    public final void applyMusicSetting() {
        // The music source is muted only when the pref holds exactly 1; any other stored value
        // leaves it unmuted.
        if (AudioControl.instance != null && AudioControl.instance.getMusicSource() != null)
            AudioControl.instance.getMusicSource().mute = PlayerPrefsStore.getInt("music_disabled") == 1;
    }

    public final void applySfxSetting() {
        if (AudioControl.instance != null && AudioControl.instance.getSfxSource() != null)
            AudioControl.instance.getSfxSource().mute = PlayerPrefsStore.getInt("sfx_disabled") == 1;
    }

    /** The subscribe reward can be claimed once. */
    public final boolean canRedeemYoutube() {
        // Returns true for any stored value other than 1.
        return PlayerPrefsStore.getInt("got_youtube_token") != 1;
    }

    /** Play: close the menu and go to the dad screen. */
    public final void onPlayClicked() {
        closeMenu();
        // The menu closes even when there is no MainController to change state.
        if (MainController.instance != null) MainController.instance.setBreederState(MainController.breeder_state_t.pick_a_dad);
    }

    /**
     * Opens the username prompt (its input and its Done button); the context says which screen
     * waits for the name. Done, on the button or the keyboard, sends "SubmitUsername".
     */
    public final void openUsernameCreation(username_creation_context_t context) {
        // The context is stored first, so submitUsername knows where to go once a name is given.
        usernameCreationContext = context;
        setActive(container, true);
        GameObject window = WindowControl.instance.openWindow("Arena - New Username", WindowControl.window_positioning.right_before_popup);
        GameObject buttons = WindowControl.instance.openWindow("Arena - New Username Buttons", WindowControl.window_positioning.right_before_popup);
        // The field is taken as the third component of the window's "Input" child, and the cast
        // fails if that slot holds another type.
        inputField = (TMP_InputField) window.getTransform().find("Input").getGameObject().components.get(2);
        // The submit listener list is replaced rather than added to, so opening the prompt again
        // doesn't stack handlers.
        inputField.onSubmit.listener = new ArrayList<>(List.of(new PersistentCall(this, "SubmitUsername", PersistentCall.MODE_VOID, new Object[0], 2)));
        PopupController.onTap(buttons, "Done", this, "SubmitUsername");
        // The field is pre-filled with the stored username and redrawn.
        inputField.text = PlayerPrefsStore.getString("username");
        inputField.updateDisplay();
    }

    /** Saves the typed name (when there is one) and goes on to the screen that waited for it. */
    public final void submitUsername() {
        // With no field the name is empty; the name is trimmed, so " Bob " is saved as "Bob", and
        // whitespace alone leaves the prompt open.
        String name = inputField == null ? "" : inputField.text.trim();
        username_creation_context_t context = usernameCreationContext;
        // A NONE context also stops here, so a second submit after a successful one does nothing.
        if (name.isEmpty() || context == username_creation_context_t.NONE) return;
        PlayerPrefsStore.setString("username", name);
        // The context is reset before the windows close and the next screen opens.
        usernameCreationContext = username_creation_context_t.NONE;
        setActive(container, false);
        WindowControl.instance.closeWindow("Arena - New Username");
        WindowControl.instance.closeWindow("Arena - New Username Buttons");
        // Any context that is neither arena nor trade, which in practice is rewards, goes to the
        // rewards screen.
        if (context == username_creation_context_t.arena) ArenaControl.instance.showArenaScreen();
        else if (context == username_creation_context_t.trade) TradeControl.instance.showTradeScreen();
        else RewardsControl.instance.showMainRewardsScreen();
    }

    // ---- saved creatures picker

    /**
     * After the delay, shows the saved creatures in the given breeder state with the prompt as
     * header; the callback receives the picked creature's id.
     */
    public final Iterator DelayedShowSavedCreatures(float delay, MainController.breeder_state_t state, String prompt, Object callback) {
        return new Iterator() {
            int step;
            // The routine has two steps: the first yields the wait, and the second does all the
            // work.
            public boolean hasNext() { return step < 2; }
            public Object next() {
                if (step++ == 0) return new WaitForSeconds(delay);
                closeMenu();
                // The callback is stored even when null, so it replaces any earlier picker's
                // callback.
                savedCreaturesCallback = callback;
                MainController mc = MainController.instance;
                if (mc != null) {
                    // The list opens with nothing picked and without the breeder's Next.
                    mc.clearSelection();
                    if (WindowControl.instance != null) {
                        WindowControl.instance.closeWindow("Breed - Next");
                        WindowControl.instance.closeWindow("Breed - Next w back");
                    }
                    // The state is set before the header and the list load, after the selection is
                    // cleared and the Next windows are closed.
                    mc.setBreederState(state);
                    mc.setHeader(prompt, header_text_col_t.dark_header_text, "");
                    mc.loadListOfSavedCreatures();
                }
                // The saved-creatures view has its sort control and a home button.
                if (state == MainController.breeder_state_t.saved_animals_view_ && WindowControl.instance != null) {
                    GameObject sortBy = WindowControl.instance.openWindow("Saved - Sort By", WindowControl.window_positioning.right_before_popup);
                    // Each of the four sort buttons sends "PressSortBy" with its own order name,
                    // and callMethod routes that to sortSavedCreatures.
                    for (String order : new String[] {"most_stars", "least_stars", "highest_level", "lowest_level"})
                        PopupController.onTap(sortBy, order, MenuController.this, "PressSortBy", order);
                    // The home action closes the sort window and returns to the main screen
                    // through the controller captured when the list opened.
                    setMenuButton(menu_button_icon.home, menu_button_text_col_t.legacy_yellow, () -> {
                        WindowControl.instance.closeWindow("Saved - Sort By");
                        if (mc != null) mc.returnToMainScreen();
                        return Unit.INSTANCE;
                    });
                }
                // For the fighter pick, the graphics window opens and ArenaControl is asked by
                // name to show its companion buttons.
                if (state == MainController.breeder_state_t.saved_animals_pick_fighters && ArenaControl.instance != null) {
                    WindowControl.instance.openWindow("Arena - Fighter Pick Graphics", WindowControl.window_positioning.right_before_popup);
                    ArenaControl.instance.callMethod("ShowCompanionSelectButtons", new Object[0]);
                }
                return null;
            }
        };
    }

    /** A sort choice of the saved creatures (pref sort_by: most_stars, least_stars, highest_level, lowest_level). */
    public final void sortSavedCreatures(String sortBy) {
        // The order is stored before the list reloads.
        PlayerPrefsStore.setString("sort_by", sortBy);
        if (MainController.instance != null) MainController.instance.loadListOfSavedCreatures();
    }

    /** Passes a picked creature's id to the picker callback. */
    @SuppressWarnings("unchecked")
    public final void onSavedCreaturePicked(int id) {
        Object cb = savedCreaturesCallback;
        // A Function1 receives the boxed id and a Function0 runs without it; any other value, null
        // included, is ignored.
        if (cb instanceof Function1) ((Function1<Object, ?>) cb).invoke(id);
        else if (cb instanceof Function0) ((Function0<?>) cb).invoke();
    }

    public final void startRoutine(Iterator routine) {
        startCoroutine(routine);
    }

    private static void setActive(GameObject go, boolean active) {
        // A null object is skipped, so bindings missing from the scene don't break showing or
        // hiding.
        if (go != null) go.setActive(active);
    }
}
