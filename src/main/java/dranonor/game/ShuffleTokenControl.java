/*
 * Runs the shuffle-token side of the breeding screen. callMethod routes named button presses to
 * popups, purchase prompts or a shuffle, reading and writing counters and flags in
 * PlayerPrefsStore (shuffle_tokens, has_shuffled, the got_*_achieves_token flags). A shuffle
 * checks that the main controller isn't busy and, unless unlimited shuffles are owned, spends one
 * token first; performShuffle then resets the breeder to the pick-a-dad state.
 * redrawShuffleButtonCount keeps the button's count and icon in step with tokens, store
 * availability and breeder state. isBuy10BlockedByLootBoxPolicy gates the 10-token purchase using
 * the stored country code, a text rule asset and the age_gate pref.
 */
package dranonor.game;

import java.util.Iterator;

import dranonor.engine.Animation;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextAsset;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;

import unnamed.AssetLoader;
import unnamed.Asset;
import unnamed.ClassRefs;
import unnamed.Color;
import unnamed.ColorGradient;
import unnamed.CommonUtils;
import unnamed.FieldInfo;
import unnamed.NumberParser;
import unnamed.PlayerPrefsStore;
import unnamed.PopupCallback;
import unnamed.ProtoUtil;
import unnamed.RandomRange;
import unnamed.SharedHelpers;
import unnamed.StringComparison;
import unnamed.StringExtensions;
import unnamed.StringFormatter;
import unnamed.StringSearch;
import unnamed.StringUtils;
import unnamed.Unit;
import unnamed.Vector3;

/**
 * Reaches the other controllers only through their static instance fields, so those singletons
 * must already be set before any of these methods run.
 */
public class ShuffleTokenControl extends MonoBehaviour {
    public static ShuffleTokenControl instance;

    @Override
    public final FieldInfo[] getFieldBindings() { return requiredComponents; }
    /**
     * Zero-length, so getFieldBindings reports no bound fields for this component.
     */
    public static final FieldInfo[] requiredComponents = new FieldInfo[0];

    @Override
    public final Object callMethod(String name, Object[] args) {
        // Names must match exactly. Each case also checks the argument count (and type, where
        // there is one); on a mismatch it breaks out and returns EMPTY_RESULT instead of
        // Unit.INSTANCE, so callers can tell an unhandled call from a handled one.
        switch (name) {
            case "Init":
                if (args.length == 0) return Unit.INSTANCE;
                break;
            case "CreateShuffleButton":
                if (args.length == 0) { setupShuffleButton(); return Unit.INSTANCE; }
                break;
            case "PressCompleteAllEasyAchievements": {
                if (args.length != 0) break;
                // A flag of 1 means this tier's tokens were already granted. In that case only the
                // already-unlocked popup shows, and the progress text is never built.
                if (PlayerPrefsStore.getInt("got_easy_achieves_token") == 1) { showTokenAlreadyUnlocked(); return Unit.INSTANCE; }
                int n = PlayerPrefsStore.getInt("achieves_n_easy");
                int total = AchievementsControl.instance.easyTotal;
                AudioControl.instance.playPopupSfx();
                String msg = TranslationControl.instance.translate("If you complete all Easy Achievements, you will receive 4 Shuffle Tokens!");
                String b = TranslationControl.instance.translate("So far, you've completed <b>NUM_COMPLETE</b> of the <b>TOTAL</b> Easy Achievements");
                // Placeholders are filled after translation so translated text keeps them. With n
                // = 3 and total = 10 the text becomes "So far, you've completed <b>3</b> of the
                // <b>10</b> Easy Achievements".
                String progress = StringSearch.replace(StringSearch.replace(b, "NUM_COMPLETE", String.valueOf(SharedHelpers.identity(n))), "TOTAL", String.valueOf(SharedHelpers.identity(total)));
                String title = TranslationControl.instance.translate("SHUFFLE TOKENS");
                // The body is the message, a space, four TextMeshPro token sprite tags to match
                // the four tokens offered, and a blank line before the progress sentence is
                // appended.
                String body = ProtoUtil.concat(SharedHelpers.identity(msg), " ");
                body = ProtoUtil.concat(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">"));
                body = ProtoUtil.concat(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">"));
                body = ProtoUtil.concat(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">"));
                body = ProtoUtil.concat(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">"));
                body = ProtoUtil.concat(body, "\n\n");
                PopupController.showPopup(PopupController.instance, title,
                    StringFormatter.append(body, SharedHelpers.identity(progress)),
                    PopupController.popup_color.lt_grey, new PopupCallback((byte) 21));
                return Unit.INSTANCE;
            }
            case "PressCompleteAllMediumAchievements": {
                if (args.length != 0) break;
                // Mirrors the easy tier but uses the medium flag, the medium completed count and
                // the mediumTotal.
                if (PlayerPrefsStore.getInt("got_medium_achieves_token") == 1) { showTokenAlreadyUnlocked(); return Unit.INSTANCE; }
                int n = PlayerPrefsStore.getInt("achieves_n_medium");
                int total = AchievementsControl.instance.mediumTotal;
                AudioControl.instance.playPopupSfx();
                String msg = TranslationControl.instance.translate("If you complete all Medium Achievements, you will receive 4 Shuffle Tokens!");
                String b = TranslationControl.instance.translate("So far, you've completed <b>NUM_COMPLETE</b> of the <b>TOTAL</b> Medium Achievements");
                String progress = StringSearch.replace(StringSearch.replace(b, "NUM_COMPLETE", String.valueOf(SharedHelpers.identity(n))), "TOTAL", String.valueOf(SharedHelpers.identity(total)));
                String title = TranslationControl.instance.translate("SHUFFLE TOKENS");
                String body = ProtoUtil.concat(SharedHelpers.identity(msg), " ");
                body = ProtoUtil.concat(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">"));
                body = ProtoUtil.concat(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">"));
                body = ProtoUtil.concat(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">"));
                body = ProtoUtil.concat(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">"));
                body = ProtoUtil.concat(body, "\n\n");
                PopupController.showPopup(PopupController.instance, title,
                    StringFormatter.append(body, SharedHelpers.identity(progress)),
                    PopupController.popup_color.lt_grey, new PopupCallback((byte) 23));
                return Unit.INSTANCE;
            }
            case "PressGetShuffleTokens": {
                if (args.length != 0) break;
                // With unlimited shuffles the press is ignored: no sound, no popup.
                if (InAppPurchaseControl.instance.hasUnlimitedShuffles) return Unit.INSTANCE;
                // If no store is available, the shop opens directly and the get-tokens popup is
                // skipped.
                if (!InAppPurchaseControl.instance.storeAvailable) { AudioControl.instance.playPopupSfx(); InAppPurchaseControl.openShop(true); return Unit.INSTANCE; }
                AudioControl.instance.playPopupSfx(); PopupController.instance.showGetTokensPopup(); return Unit.INSTANCE;
            }
            case "IsBuy10BlockedByLootBoxPolicy":
                if (args.length == 0) return isBuy10BlockedByLootBoxPolicy();
                break;
            case "PressBuy10": {
                if (args.length != 0) break;
                if (InAppPurchaseControl.instance.hasUnlimitedShuffles) return Unit.INSTANCE;
                // When the policy blocks, the press still counts as handled but plays no sound and
                // shows nothing.
                if (!isBuy10BlockedByLootBoxPolicy()) {
                    AudioControl.instance.playPopupSfx();
                    PopupController.instance.showBuy10Popup();
                }
                return Unit.INSTANCE;
            }
            case "PressBuyUnlimited": {
                if (args.length != 0) break;
                if (InAppPurchaseControl.instance.hasUnlimitedShuffles) return Unit.INSTANCE;
                AudioControl.instance.playPopupSfx();
                PopupController.instance.showBuyUnlimitedPopup(); return Unit.INSTANCE;
            }
            case "PressShuffleNow": {
                if (args.length != 0) break;
                // While the main controller is busy nothing happens, so no token is spent during
                // another action.
                if (MainController.instance.isBusy) return Unit.INSTANCE;
                // Only a stored count of exactly 0 is rejected here. That path shows the
                // not-enough popup and spends nothing.
                if (!InAppPurchaseControl.instance.hasUnlimitedShuffles && PlayerPrefsStore.getInt("shuffle_tokens") == 0) {
                    AudioControl.instance.playPopupSfx();
                    PopupController.showPopup(PopupController.instance, TranslationControl.instance.translate("SHUFFLE TOKENS"),
                        StringFormatter.append(
                            ProtoUtil.concat(StringUtils.translate(TranslationControl.instance, "Not enough Shuffle Tokens!"), " "),
                            SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">")),
                        PopupController.popup_color.lt_grey, new PopupCallback((byte) 24));
                    return Unit.INSTANCE;
                }
                // The confirm popup is closed before the token is deducted and the shuffle runs.
                PopupController.instance.closePopup();
                if (!InAppPurchaseControl.instance.hasUnlimitedShuffles) {
                    // Reads the count again and stores it minus one; for example, 3 tokens become
                    // 2. Owners of unlimited shuffles skip the deduction.
                    int tokens = PlayerPrefsStore.getInt("shuffle_tokens") - 1;
                    PlayerPrefsStore.instance.setInt(tokens, "shuffle_tokens");
                }
                // performShuffle repeats the busy check and also sets has_shuffled.
                performShuffle(); return Unit.INSTANCE;
            }
            case "PressShuffleButton": {
                if (args.length != 0) break;
                if (MainController.instance.isBusy) return Unit.INSTANCE;
                // Checks run in order: unlimited shuffles skip confirmation, and an available
                // store always leads to the confirm popup even at zero tokens, leaving
                // PressShuffleNow to reject the empty case.
                if (InAppPurchaseControl.instance.hasUnlimitedShuffles) {
                    performShuffle(); return Unit.INSTANCE;
                }
                if (InAppPurchaseControl.instance.storeAvailable) {
                    AudioControl.instance.playPopupSfx(); PopupController.instance.showShuffleConfirmPopup(); return Unit.INSTANCE;
                }
                // Without a store, confirmation is offered only when a token exists; otherwise the
                // shop opens below.
                if (PlayerPrefsStore.getInt("shuffle_tokens") > 0) {
                    AudioControl.instance.playPopupSfx(); PopupController.instance.showShuffleConfirmPopup(); return Unit.INSTANCE;
                }
                AudioControl.instance.playPopupSfx();
                InAppPurchaseControl.openShop(true);
                return Unit.INSTANCE;
            }
            case "Shuffle":
                if (args.length == 0) { performShuffle(); return Unit.INSTANCE; }
                break;
            case "TryShowShuffleReminder":
                if (args.length == 0) { tryShowShuffleReminder(); return Unit.INSTANCE; }
                break;
            case "RedrawShuffleButtonCount":
                // Only a single Boolean argument is accepted; anything else falls through to
                // EMPTY_RESULT.
                if (args.length == 1 && args[0] instanceof Boolean) { redrawShuffleButtonCount((Boolean) args[0]); return Unit.INSTANCE; }
                break;
            case "PressPlayDranonorTwoTimes": {
                if (args.length != 0) break;
                AudioControl.instance.playPopupSfx();
                // Unlike the achievement popups, this one reads no prefs and shows two token
                // sprites after the message.
                String msg = TranslationControl.instance.translate("You can receive Shuffle Tokens as Daily Login Rewards!");
                String title = TranslationControl.instance.translate("SHUFFLE TOKENS");
                String body = ProtoUtil.concat(SharedHelpers.identity(msg), " ");
                body = ProtoUtil.concat(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">"));
                PopupController.showPopup(PopupController.instance, title,
                    StringFormatter.append(body, SharedHelpers.identity("<sprite=\"token_sheet\" name=\"token_sheet_1\">")),
                    PopupController.popup_color.lt_grey, new PopupCallback((byte) 22));
                return Unit.INSTANCE;
            }
            case "ShowTokenAlreadyUnlocked":
                if (args.length == 0) { showTokenAlreadyUnlocked(); return Unit.INSTANCE; }
                break;
            default:
                break;
        }
        return MonoBehaviour.EMPTY_RESULT;
    }

    /**
     * Returns true only when the stored country matches at least one rule and that rule's value
     * ends in BANNED, or when a matching rule gives a numeric age and age_gate is "is_child". A
     * blank or "N/A" country, a missing asset or no matching age rule all return false.
     */
    public static boolean isBuy10BlockedByLootBoxPolicy() {
        String raw = SharedHelpers.safeTrim(PlayerPrefsStore.instance.getStringOrDefault("country_code", ""));
        String iso = SharedHelpers.normalize(raw);
        // The code counts as blank when every character is whitespace or a no-break space
        // (U+00A0), which a plain trim can leave behind. An empty code is also blank.
        boolean isBlank = true;
        for (int i0 = 0; i0 < iso.length(); i0++) {
            char c = iso.charAt(i0);
            if (!CommonUtils.isSpaceOrWhitespace(c) && c != '\u00A0') { isBlank = false; break; }
        }
        if (isBlank || iso.equals("N/A")) return false;
        Asset ass = AssetLoader.loadByGuid(ClassRefs.get(TextAsset.class), "ages-lootBoxes");
        TextAsset ta = ass instanceof TextAsset ? (TextAsset) ass : null;
        if (SharedHelpers.isNullOrFalseValue(ta)) return false;
        // Rule keys match by prefix of code plus "-", ignoring case; code "US" matches keys like
        // "us-a" or "US-b" but not "USA-a".
        String minKey = SharedHelpers.identity(iso) + "-";
        String text = ta.text;
        // Splitting on both '\n' and '\r' handles either line ending; any empty pieces are skipped
        // by the blank test below.
        String[] rawLines = SharedHelpers.splitOnChars(text, new Character[]{'\n', '\r'});
        boolean hasLimit = false;
        // Lines are key=value pairs; lines starting with '#' are comments
        for (String line : rawLines) {
            String l = SharedHelpers.safeTrim(line);
            if (l == null) continue;
            boolean blank = true;
            for (int i1 = 0; i1 < l.length(); i1++) {
                char c = l.charAt(i1);
                if (!CommonUtils.isSpaceOrWhitespace(c) && c != '\u00A0') { blank = false; break; }
            }
            // The blank test must come before charAt(0), which would throw on an empty line.
            if (blank || l.charAt(0) == '#') continue;
            String[] parts = SharedHelpers.splitOnChar(l, '=');
            // Lines without exactly one '=' are skipped, so a value may not itself contain '='.
            if (parts.length != 2) continue;
            String mk = SharedHelpers.safeTrim(parts[0]);
            if (!StringSearch.startsWith(mk, minKey, SharedHelpers.ignoresCase(StringComparison.OrdinalIgnoreCase))) continue;
            String mv = SharedHelpers.safeTrim(parts[1]);
            // A BANNED value blocks at once and ends the scan, whatever the age gate says.
            if (StringSearch.endsWith(mv, "BANNED", SharedHelpers.ignoresCase(StringComparison.OrdinalIgnoreCase))) return true;
            Integer age = null;
            if (mv != null) {
                // A trailing "+" is removed before parsing, so "18+" and "18" both count as age
                // limits. Only whether a number parses matters; its value is not compared.
                String trimmed = StringExtensions.removeSuffix(StringExtensions.trim(mv).toString(), "+");
                age = NumberParser.parseIntOrNull(10, trimmed);
            }
            if (age != null) { hasLimit = true; continue; }
            StringSearch.endsWith(mv, "ANY_AGE", SharedHelpers.ignoresCase(StringComparison.OrdinalIgnoreCase));
        }
        if (!hasLimit) return false;
        // Once a limit exists, only the exact value "is_child" blocks; any other gate value allows
        // the purchase.
        String gate = PlayerPrefsStore.getString("age_gate");
        if (gate.equals("is_child")) return true;
        return false;
    }

    /**
     * First gives each tier whose reward flag isn't yet 1 a completion check. It then opens the
     * button window if needed, colours its background from the current scheme and redraws the
     * count with show set to true.
     */
    public static void setupShuffleButton() {
        int got1 = PlayerPrefsStore.getInt("got_easy_achieves_token");
        if (got1 != 1) { AchievementsControl.instance.checkEasyAchievementsComplete(false); }
        int got2 = PlayerPrefsStore.getInt("got_medium_achieves_token");
        if (got2 != 1) { AchievementsControl.instance.checkMediumAchievementsComplete(false); }
        // Opens the window only when it is absent, so setup can run more than once; it is then
        // fetched by name either way.
        if (SharedHelpers.isNullOrFalseValue(WindowControl.instance.getWindow("Breed - Shuffle Button"))) {
            WindowControl.instance.openWindow("Breed - Shuffle Button",
                WindowControl.window_positioning.right_before_popup);
        }
        GameObject shuffleBtn = WindowControl.instance.getWindow("Breed - Shuffle Button");
        Component cBtn = shuffleBtn.getTransform().find("button");
        Component cBg = cBtn.getGameObject().getTransform().find("bg");
        Image bg = null;
        // Uses the first Image component found on the bg object.
        for (Object co : cBg.getGameObject().components) {
            if (co instanceof Image) { bg = (Image)co; break; }
        }
        ColorSchemePrefab cs = ColorSchemeControl.instance.schemePrefab;
        bg.setColor(cs.shuffleButtonColor);
        redrawShuffleButtonCount(true);
        DebugCanvasLines.instance.refresh();
    }

    public static void tryShowShuffleReminder() {
        // Shows only when total_breeds is exactly 2 and the player has never shuffled. At 3 breeds
        // nothing appears, and after any shuffle has_shuffled is 1, so the reminder never shows
        // again.
        if (PlayerPrefsStore.getInt("total_breeds") == 2
            && PlayerPrefsStore.getInt("has_shuffled") != 1) {
            PopupController.instance.showShuffleReminder();
        }
    }

    /**
     * Does nothing while the button window is closed. The count text is the infinity sign for
     * unlimited shuffles, otherwise the token count. Without a store, a count of 0 or less shows
     * "?"; for example, 0 tokens with a store reads "0", without one "?".
     */
    public static void redrawShuffleButtonCount(boolean show) {
        if (!SharedHelpers.isNullOrFalseValue(WindowControl.instance.getWindow("Breed - Shuffle Button"))) {
            GameObject bc = ProtoUtil.findWindowChild(WindowControl.instance, "Breed - Shuffle Button", "button");
            Image imgIcon = null;
            for (Object co : ProtoUtil.findChild(bc, "count").components) {
                if (co instanceof Image) { imgIcon = (Image)co; break; }
            }
            Component cT = imgIcon.getTransform().find("text");
            TextMeshProUGUI t = null;
            for (Object co : cT.getGameObject().components) {
                if (co instanceof TextMeshProUGUI) { t = (TextMeshProUGUI)co; break; }
            }
            String txt;
            {
                if (InAppPurchaseControl.instance.hasUnlimitedShuffles) {
                    txt = "\u221E";
                } else {
                    int tokens = PlayerPrefsStore.getInt("shuffle_tokens");
                    if (InAppPurchaseControl.instance.storeAvailable) {
                        txt = String.valueOf(SharedHelpers.identity(tokens));
                    } else {
                        if (tokens > 0) txt = String.valueOf(SharedHelpers.identity(tokens));
                        else {
                            txt = "?";
                        }
                    }
                }
            }
            t.setText(txt);
            Image imgIconBtn = null;
            for (Object co : ProtoUtil.findChild(bc, "icon").components) {
                if (co instanceof Image) { imgIconBtn = (Image)co; break; }
            }
            if (InAppPurchaseControl.instance.storeAvailable) {
                // With a store, show=false updates only the text. performShuffle passes false when
                // already in pick_a_dad and true after switching from pick_a_mom.
                if (!show) return;
                // States other than the two pick states leave the icon colours and sprite
                // unchanged.
                if (MainController.instance.breederState == MainController.breeder_state_t.pick_a_dad) {
                    ColorSchemePrefab cs = ColorSchemeControl.instance.schemePrefab;
                    imgIconBtn.setColor(cs.dadColor);
                    imgIcon.setSprite(MainController.instance.dadIconSprite);
                    imgIcon.setColor(new Color(1f, 1f, 1f, 1f));
                } else if (MainController.instance.breederState == MainController.breeder_state_t.pick_a_mom) {
                    ColorSchemePrefab cs = ColorSchemeControl.instance.schemePrefab;
                    imgIconBtn.setColor(cs.momColor);
                    imgIcon.setSprite(MainController.instance.momIconSprite);
                    imgIcon.setColor(new Color(1f, 1f, 1f, 1f));
                }
            } else {
                // Without a store, the icon is greyed and uses the disabled sprite whatever show
                // is.
                imgIconBtn.setColor(new Color(0.66f, 0.66f, 0.66f, 8));
                imgIcon.setSprite(MainController.instance.disabledIconSprite);
                imgIcon.setColor(new Color(0.66f, 0.66f, 0.66f, 8));
            }
        }
    }

    /**
     * Resets the breeder to choosing a dad: it marks the player as having shuffled, restarts the
     * countdowns, moves the state back from mom, resets the animal graphic, texts and layout, and
     * closes any Next window.
     */
    public final void performShuffle() {
        if (MainController.instance.isBusy) return;
        // Setting has_shuffled to 1 stops tryShowShuffleReminder from ever showing again.
        PlayerPrefsStore.instance.setInt(1, "has_shuffled");
        // Plays the shuffle sound with a random factor drawn between 0.9 and 1.1.
        AudioControl.playSfx(AudioControl.instance,
            "shuffle", RandomRange.between(0.9f, 1.1f), 0f, 12);
        MainController.instance.prepareShuffle();
        // The earlier countdown coroutine is stopped before the new one is stored and started, so
        // at most one is tracked at a time.
        Iterator prev = MainController.instance.countdownCoroutine;
        if (prev != null) MainController.instance.stopCoroutine(prev);
        Iterator spawned = MainController.instance.updateCountdowns();
        MainController.instance.countdownCoroutine = spawned;
        MainController.instance.startCoroutine(spawned);
        ContentControl.instance.dadContentShown = false;
        ContentControl.instance.momContentShown = false;
        MainController.breeder_state_t st = MainController.instance.breederState;
        if (st == MainController.breeder_state_t.pick_a_dad) {
            redrawShuffleButtonCount(false);
        } else if (MainController.instance.breederState == MainController.breeder_state_t.pick_a_mom) {
            // The state is switched to pick_a_dad before the redraw. Because the redraw reads
            // breederState, this makes it paint the dad colour and sprite; the mom object is then
            // hidden and the animation speed reset to 1.
            MainController.instance.breederState = MainController.breeder_state_t.pick_a_dad;
            MainController.instance.setStateIcon(MainController.instance.dadIconSprite);
            redrawShuffleButtonCount(true);
            MainController.instance.momObject.setActive(false);
            MainController.instance.animalAnimations.speed = 1.0f;
        }
        ColorSchemePrefab cs = ColorSchemeControl.instance.schemePrefab;
        ColorGradient gg = cs.dadGradient;
        // Switches the background to the scheme's dad gradient with the dad flash colour.
        MainController.instance.transitionGradient(gg, ColorSchemeControl.instance.schemePrefab.dadFlashColor, "legacy_flash_1", "dad_gradient");
        Image imgDad = MainController.instance.animalImage;
        imgDad.setSprite(MainController.instance.defaultAnimalSprite);
        // Passing null clears the animal image's material so the default sprite draws without any
        // applied material.
        MaterialSetUtil.Companion.setMaterial(MainController.instance.animalImage, null);
        // A copy of the stored start position is assigned rather than the stored vector itself.
        MainController.instance.animalObject.getTransform().setLocalPosition(MainController.instance.animalStartPosition.copy());
        Transform dadTr = MainController.instance.animalObject.getTransform();
        Vector3 sc = dadTr.localScale;
        // Scale is reset, and the transform marked dirty, only when some axis differs from 1.
        if (sc.x != 1f || sc.y != 1f || sc.z != 1f) {
            dadTr.localScale = new Vector3(1f, 1f, 1f);
            dadTr.markDirty();
        }
        Component cAnim0 = null;
        for (Object co : MainController.instance.animalObject.components) {
            if (co instanceof Animation) { cAnim0 = (Animation)co; break; }
        }
        ((Animation)cAnim0).stop();
        Component cAnim1 = null;
        for (Object co : MainController.instance.animalObject.components) {
            if (co instanceof Animation) { cAnim1 = (Animation)co; break; }
        }
        ((Animation)cAnim1).playByName("Animal Graphic - Show");
        MainController.instance.setPrimaryText("PICK A DAD");
        MainController.instance.setSecondaryText("");
        MainController.instance.clearSelection();
        // The state is set explicitly here because the branches above only cover the two pick
        // states.
        MainController.instance.setBreederState(MainController.breeder_state_t.pick_a_dad);
        MainController.instance.refreshStateButtons();
        MainController.instance.refreshLayout();
        // Closes at most one Next window, preferring "Breed - Next"; the variant with back is
        // tried only if the plain one isn't open.
        if (!SharedHelpers.isNullOrFalseValue(WindowControl.instance.getWindow("Breed - Next"))) {
            WindowControl.instance.closeWindow("Breed - Next");
        } else if (!SharedHelpers.isNullOrFalseValue(WindowControl.instance.getWindow("Breed - Next w back"))) {
            WindowControl.instance.closeWindow("Breed - Next w back");
        }
        MainController.instance.refreshWindows();
    }

    /**
     * Plays the popup sound and tells the player the tier's tokens were already granted; both
     * achievement presses route here once their flag is 1.
     */
    public final void showTokenAlreadyUnlocked() {
        AudioControl.instance.playPopupSfx();
        PopupController.showPopup(
            PopupController.instance,
            TranslationControl.instance.translate("SHUFFLE TOKENS"),
            TranslationControl.instance.translate("You have already unlocked those Shuffle Tokens!"),
            PopupController.popup_color.lt_grey,
            new PopupCallback((byte) 20));
    }
}
