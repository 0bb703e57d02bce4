/*
 * Drives one scene popup, reached through the static instance that onAwake sets. showPopup fills
 * the title, message and header colour, stores the OK callback and activates popupRoot. closePopup
 * clears the callback, closes any content window and hides the root. The fixed popups go through
 * showWindowPopup. It shows an empty-text popup and opens a named window prefab inside it through
 * WindowControl, recording it in contentWindow so the next show or close shuts it. Scene buttons
 * reach pressOk and closePopup by name through callMethod.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.EventTrigger;
import dranonor.engine.GameObject;
import dranonor.engine.Graphic;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;
import dranonor.engine.TextMeshProUGUI;

import unnamed.PersistentCall;
import unnamed.PopupCallback;
import unnamed.TriggerEntry;
import unnamed.Unit;

/**
 * The message popup: title, text, colour and an OK callback, plus the game's fixed popups (tokens,
 * rewards, waiting, journal image), which open their window prefab inside the popup.
 * Reached as PopupController.instance.
 */
public class PopupController extends MonoBehaviour {
    public static PopupController instance;

    /**
     * headerColor turns these into header colours. lt_grey shares the grey default branch.
     */
    public enum popup_color { blue, green, lt_grey }

    /** Special content the popup currently shows. */
    public enum popup { none, journal_hi_res }

    /**
     * Only showResult sets journal_hi_res. Every show and close resets it to none.
     */
    public popup activePopup = popup.none;
    /** Run when the popup is closed with its OK button. */
    public PopupCallback callback;
    /** Window prefab opened inside the popup, closed with it. */
    public String contentWindow;

    // Objects bound by the scene.
    public GameObject popupRoot;
    public Component popupContent;
    /** The text block of the popup (title and message). */
    public GameObject texts;
    public TextMeshProUGUI titleText;
    public TextMeshProUGUI messageText;
    public Image headerBackground;
    public Graphic popupBackground;
    public Graphic popupFrame;
    public Image[] buttons = new Image[0];
    public Sprite filledHeaderSprite;
    public Sprite outlineHeaderSprite;
    /** An entry of the arena stats popup (DrawMoveDescriptors). */
    public GameObject popupPrefab;

    public final Sprite getFilledSprite() { return filledHeaderSprite; }

    public final Sprite getOutlineSprite() { return outlineHeaderSprite; }

    /** Sets the height of the popup's background and frame. */
    public final void setPopupHeight(float height) {
        // Background and frame get the same height and keep their widths. A missing graphic or
        // rect transform is skipped. markDirty follows each change so the new size is taken up.
        for (Graphic g : new Graphic[] {popupBackground, popupFrame}) {
            if (g == null || g.getRectTransform() == null) continue;
            g.getRectTransform().sizeDelta = new unnamed.Vector2(g.getRectTransform().sizeDelta.x, height);
            g.getRectTransform().markDirty();
        }
    }

    @Override
    public void onAwake() {
        instance = this;
    }

    @Override
    public Object callMethod(String name, Object[] args) {
        // Only the zero-argument forms match. Any other name or argument count falls through to
        // EMPTY_RESULT.
        switch (name) {
            case "PressOk":
                if (args.length == 0) { pressOk(); return Unit.INSTANCE; }
                break;
            case "ClosePopup":
                if (args.length == 0) { closePopup(); return Unit.INSTANCE; }
                break;
        }
        return EMPTY_RESULT;
    }

    /** Static form used by the Java callers. */
    public static void showPopup(PopupController pc, String title, String body, popup_color color, PopupCallback cb) {
        pc.showPopup(title, body, color, cb);
    }

    public static void show(PopupController pc, String title, String body, popup_color color, PopupCallback cb) {
        pc.showPopup(title, body, color, cb);
    }

    /** Text appended to some popup messages. */
    public static String getMessageSuffix() {
        return "";
    }

    /** Shows the popup with a title, a text and the header colour; cb runs on OK. */
    public final void showPopup(String title, String body, popup_color color, PopupCallback cb) {
        // A window opened by an earlier window popup is closed before the new popup is filled.
        closeContent();
        activePopup = popup.none;
        // Replacing the callback drops any earlier one without running it.
        callback = cb;
        if (titleText != null) titleText.setText(title);
        if (messageText != null) messageText.setText(body);
        if (headerBackground != null) headerBackground.setColor(headerColor(color));
        if (popupRoot != null) popupRoot.setActive(true);
        if (DebugCanvasLines.instance != null) DebugCanvasLines.instance.drawLines();
    }

    private static unnamed.Color headerColor(popup_color color) {
        switch (color) {
            // Colour components are red, green, blue and alpha in the range 0 to 1.
            case blue: return new unnamed.Color(0.25f, 0.55f, 0.95f, 1f);
            case green: return new unnamed.Color(0.3f, 0.8f, 0.4f, 1f);
            default: return new unnamed.Color(0.8f, 0.8f, 0.8f, 1f);
        }
    }

    /** Shows the popup with a window prefab as its content. */
    private void showWindowPopup(String title, String windowName, popup_color color) {
        // The callback is null, so OK on a window popup only closes it.
        showPopup(title, "", color, null);
        if (WindowControl.instance != null) {
            WindowControl.instance.openWindow(windowName, WindowControl.window_positioning.within_popup);
            // contentWindow is recorded only when a WindowControl exists, since otherwise nothing
            // was opened that would need closing.
            contentWindow = windowName;
        }
    }

    private void closeContent() {
        if (contentWindow != null && WindowControl.instance != null) WindowControl.instance.closeWindow(contentWindow);
        contentWindow = null;
    }

    /** OK: closes the popup, then runs its callback. */
    public final void pressOk() {
        // The callback is read first because closePopup nulls the field. Running it after the
        // close lets it open a new popup that this close will not hide.
        PopupCallback cb = callback;
        closePopup();
        if (cb != null) cb.invoke();
    }

    /** Closes the popup without running its callback. */
    public final void closePopup() {
        callback = null;
        closeContent();
        activePopup = popup.none;
        if (popupRoot != null) popupRoot.setActive(false);
    }

    /**
     * The gift-code popup's Close: the popup, and the popup window last opened by name through
     * WindowControl ("Popup - Gift Codes", which is not opened through showWindowPopup).
     */
    public final void close() {
        closePopup();
        // This filters WindowControl's window names to those starting "Popup - ". reduce((a, b) ->
        // b) keeps the last one in the key set's iteration order and closes it. With no match,
        // nothing more is closed.
        if (WindowControl.instance != null) WindowControl.instance.windows.keySet().stream().filter(n -> n.startsWith("Popup - ")).reduce((a, b) -> b).ifPresent(WindowControl.instance::closeWindow);
    }

    public final void hidePopup() { closePopup(); }

    public final void closePopups() { closePopup(); }

    public final void dismiss() { closePopup(); }

    private static String t(String s) {
        // Without a TranslationControl the text is shown as given.
        return TranslationControl.instance != null ? TranslationControl.instance.translateSimple(s) : s;
    }

    public final void showMessage(String text, popup_color color) {
        // The title is empty and the text is used as is, without translation.
        showPopup("", text, color, null);
    }

    public final void showLoading(String text, popup_color color) {
        showPopup(t(text), "", color, null);
    }

    public final void showWaiting(String text) {
        // The title is translated here; the caller's text is shown unchanged as the message.
        showPopup(t("PLEASE WAIT"), text, popup_color.lt_grey, null);
    }

    /**
     * The recommendation's decision (the other player waits for it): who recommended whom, a tap
     * on either button of the window calling its RewardsControl handler.
     */
    public final void showWaitingScreen() {
        // showWindowPopup leaves the message empty, so the question is set after it.
        showWindowPopup(t("RECOMMENDATION"), "Popup - Who Recommended", popup_color.lt_grey);
        if (messageText != null) messageText.setText(t("Who recommended the game to whom?"));
        GameObject window = WindowControl.instance != null ? WindowControl.instance.getWindow("Popup - Who Recommended") : null;
        if (window == null) return;
        onTap(window, "I Recommended", RewardsControl.instance, "PressIRecommended");
        onTap(window, "They Recommended", RewardsControl.instance, "PressTheyRecommended");
    }

    /** A tap on the window's button calls that handler of target (a scene controller, which a prefab cannot name), with its string argument if given. */
    static void onTap(GameObject window, String button, MonoBehaviour target, String handler, String... args) {
        // Every EventTrigger on the named child gets one new entry holding a single persistent
        // call. With no args the call takes no argument; otherwise it uses MODE_STRING with args.
        // Entries are added, never replaced, so binding the same button twice adds a second call.
        for (Object c : window.getTransform().find(button).getGameObject().components)
            if (c instanceof EventTrigger) ((EventTrigger) c).delegates.add(new TriggerEntry(4, new java.util.ArrayList<>(java.util.List.of(
                new PersistentCall(target, handler, args.length == 0 ? PersistentCall.MODE_VOID : PersistentCall.MODE_STRING, args, 2)))));
    }

    public final void showGetTokensPopup() { showWindowPopup(t("SHUFFLE TOKENS"), "Popup - Get Shuffle Tokens", popup_color.lt_grey); }

    public final void showBuy10Popup() { showWindowPopup(t("SHUFFLE TOKENS"), "Popup - Buy 10 Shuffle Tokens", popup_color.lt_grey); }

    public final void showBuyUnlimitedPopup() { showWindowPopup(t("SHUFFLE TOKENS"), "Popup - Buy Unlimited Shuffles", popup_color.lt_grey); }

    public final void showShuffleConfirmPopup() { showWindowPopup(t("SHUFFLE"), "Popup - Shuffle Confirm", popup_color.lt_grey); }

    public final void showShuffleReminder() { showWindowPopup(t("SHUFFLE"), "Popup - Shuffle Reminder", popup_color.lt_grey); }

    public final void showBuyTokens() { showWindowPopup(t("REWARD TOKENS"), "Popup - Buy Reward Tokens", popup_color.lt_grey); }

    public final void showYoutubeSubscribe() { showWindowPopup(t("REWARD TOKENS"), "Popup - Youtube Subscribe", popup_color.lt_grey); }

    public final void showUnlockConfirm(String reward) {
        // UNLOCK goes through translateSimple and the reward through translateAnimal, and the two
        // are joined with a space. Without TranslationControl, a reward "fox" gives the title
        // "UNLOCK fox".
        showWindowPopup(t("UNLOCK") + " " + (TranslationControl.instance != null ? TranslationControl.instance.translateAnimal(reward) : reward),
            "Popup - Unlock Confirm", popup_color.lt_grey);
    }

    public final void showRewardUnlocked(String reward) {
        // A plain green popup with no window. The translated reward name is the message.
        showPopup(t("Success!"), (TranslationControl.instance != null ? TranslationControl.instance.translateAnimal(reward) : reward),
            popup_color.green, null);
    }

    /** A journal entry: "left + right = sum", with the hi-res image window inside. */
    public final void showResult(int count, String left, String right, String sum) {
        // The sum is the title. showWindowPopup resets activePopup to none, so journal_hi_res is
        // set last.
        showWindowPopup(sum, "Journal - Hi Res", popup_color.blue);
        // For count 3, left "cat", right "dog" and sum "catdog", the message reads "cat + dog =
        // catdog (3)".
        if (messageText != null) messageText.setText(left + " + " + right + " = " + sum + " (" + count + ")");
        activePopup = popup.journal_hi_res;
    }
}
