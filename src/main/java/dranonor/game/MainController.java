/*
 * Runs the breeding screen as a small state machine: pick a dad, then a mom, ask ContentControl
 * for the cross, then show, count and journal the result, and start over at picking a dad. Base
 * animal names load once from a text list into animalList and animalsByName, and a random half of
 * them is offered. Saved creatures are files that encodeCreature writes and decodeCreature reads;
 * applyStatsText parses their stats, which are kept by id in savedAnimalData and
 * savedAnimalSprites. Timed steps run as coroutines through startCoroutine. onAwake must run
 * first, because it sets the static instance that decodeAnimal and onDailyRewardReady use.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.Canvas;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Graphic;
import dranonor.engine.Image;
import dranonor.engine.Material;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.Sprite;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AnimalDataEntry;
import unnamed.AnimationTrack;
import unnamed.Color;
import unnamed.ColorGradient;
import unnamed.ModCountArrayList;
import unnamed.ParseHandlers;
import unnamed.PlayerPrefsStore;
import unnamed.Vector2;
import unnamed.Vector3;

/**
 * The breeding screen's controller: breeder state, the selected animal and the result, the header
 * texts, the background gradient and the saved-creature files. Reached as MainController.instance.
 */
public class MainController extends MonoBehaviour {
    /**
     * Set in onAwake. The static decodeAnimal and onDailyRewardReady go through it, so they depend
     * on onAwake having run.
     */
    public static MainController instance;
    /** The same controller as instance (set together in onAwake). */
    public static MainController mainInstance;
    /**
     * Start-up flags that other start-up routines wait for (read elsewhere as isInitialized and
     * isStarted): the error logger can take entries, and the scene references are in place.
     */
    public static volatile boolean errorLoggerReady, referencesReady;

    /** Screen the breeder is on. */
    public enum breeder_state_t {
        /**
         * Only pick_a_dad, pick_a_mom and show_results change what the methods here do; the other
         * states are only stored.
         */
        pick_a_dad, pick_a_mom, show_results, saved_animals_view_, saved_animals_pick_fighters, trade_animals, auction_pick_animal
    }

    /** How a saved creature's graphic is shown. */
    public enum saved_graphic_state_t {
        /**
         * Each state carries a fixed int code in value, equal to its ordinal; entries lists the
         * states in declaration order and cannot be changed.
         */
        initial_screen(0), view_details_no_level_bar(1), view_details_with_level_bar(2);
        public final int value;
        saved_graphic_state_t(int value) { this.value = value; }
        public static final List<saved_graphic_state_t> entries = List.of(values());
    }

    /** How the animal graphic is drawn. */
    public enum draw_type {
        normal(0), shiny(1);
        public final int value;
        draw_type(int value) { this.value = value; }
        public static final List<draw_type> entries = List.of(values());
        public static final CompanionObject Companion = new CompanionObject();
        public static final class CompanionObject {
            /**
             * Linear search of entries by value: fromValue(1) gives shiny, and a code with no
             * constant, such as 2, gives null.
             */
            public draw_type fromValue(int value) {
                for (draw_type t : entries) if (t.value == value) return t;
                return null;
            }
        }
    }

    // ---- breeding state
    public breeder_state_t breederState = breeder_state_t.pick_a_dad;
    /**
     * Set together with isBusy when a mom is confirmed and the result is requested;
     * onResultReceived and onBaseAnimalShown clear both.
     */
    public boolean inputLocked;
    public boolean isBusy;
    /** Set once a "human woman" was picked as dad, so the same name may not be picked as mom. */
    public boolean humanFlag;
    /**
     * Name picked on the current screen. confirmSelection ignores a confirm while it is empty, and
     * otherwise moves it into animalA (dad) or animalB (mom).
     */
    public String selectedAnimalName = "";
    /**
     * Written by setSelectedAnimal, which also sets animalA or animalB directly, without going
     * through the confirm path that uses selectedAnimalName.
     */
    public String selectedAnimal = "";
    /**
     * Set only when a mom is picked through setSelectedAnimal, and emptied by clearSelection.
     */
    public String secondSelectedName = "";
    /** The arena's picked saved creature: the selected name (a saved creature's id there). */
    public final String getSelectedCreatureId() { return selectedAnimalName; }
    /**
     * Dad and mom of the cross. clearSelection leaves them set, and the result's sub header, the
     * download request and the journal entry all read them.
     */
    public String animalA = "";
    public String animalB = "";
    /**
     * Emptied by clearSelection and replaced through setSelectedStats.
     */
    public AnimalDataEntry selectedAnimalData;
    public final AnimalDataEntry getAnimalData() { return selectedAnimalData; }
    public GameObject selectedButton;
    /**
     * Filled once by loadAnimalNames, which returns early when the list is not empty: one
     * LiveAnimal per distinct base name, in the order the names appear in the file.
     */
    public final ModCountArrayList animalList = new ModCountArrayList();
    /**
     * Holds the same animals keyed by name. Its key set is the pool drawOfferedAnimals draws from,
     * and it is what rejects duplicate names while loading.
     */
    public final HashMap<String, LiveAnimal> animalsByName = new HashMap<>();
    /**
     * Saved creature ids in display order, rebuilt from scratch by loadListOfSavedCreatures.
     */
    public final ArrayList<String> namesList = new ArrayList<>();
    /**
     * Replaced wholesale on every draw; it always holds half the base names, rounded up.
     */
    public final ArrayList<String> lockedNames = new ArrayList<>();
    public final ArrayList<String> savedAnimalNames = new ArrayList<>();
    /** Base animal names (name -> name). */
    public AnimalDataEntry animalDatabase = new AnimalDataEntry();
    /** Loaded saved creatures: id -> stats and id -> sprite. */
    public final AnimalDataEntry savedAnimalData = new AnimalDataEntry();
    /**
     * Gets an entry only when the creature has a sprite; for the others, getSpriteFor falls back
     * to fallbackSprite.
     */
    public final AnimalDataEntry savedAnimalSprites = new AnimalDataEntry();
    public final AnimalDataEntry primaryTextureCache = new AnimalDataEntry();
    public final AnimalDataEntry secondaryTextureCache = new AnimalDataEntry();
    /** The running updateCountdowns routine. */
    public Iterator countdownCoroutine;

    // ---- result
    public AnimalDataEntry resultStats;
    /** The result on show, null once it is closed (the automated play waits on it). */
    public AnimalDataEntry currentResult;
    /**
     * Made from resultImageBytes when a result arrives; writeJournalEntry encodes its texture back
     * to PNG for the thumbnail.
     */
    public Sprite resultSprite;
    public byte[] resultImageBytes;
    public GameObject resultPanel;

    // ---- objects bound by the scene
    public Image animalImage;
    public Image backgroundImage;
    public Image startButton;
    public Animation animalAnimations;
    public Animation animalGraphics;
    public AnimalAnimationCommands animalAnimationCommands;
    /** The breeder graphic's animation (read as animalGraphicsAnimation). */
    public final Animation getAnimalGraphicsAnimation() { return animalAnimations; }
    /** The parent picture that shows the mom once the swap to picking a mom runs. */
    public Image parentImage;
    public Sprite momSprite;
    /** A swap to picking a mom waits; only the latest request (momSwapIndex) goes on. */
    public boolean momSwapPending;
    /**
     * Incremented before each delayedGotoMom is started, and that coroutine receives the new
     * value, so each swap request carries its own number.
     */
    public int momSwapIndex;
    /** Backgrounds of the header texts (read as overheadText/overheadSubtext), sized to them. */
    public GameObject overheadTextBG, overheadSubtextBG;
    public final TextMeshProUGUI getOverheadText() { return headerText; }
    public final TextMeshProUGUI getOverheadSubtext() { return subheaderText; }
    /** A saved creature's sort keys. */
    public static final class animal_quick_facts { public String color; public int level, stars; }
    public GameObject animalObject;
    public GameObject momObject;
    public Vector3 animalStartPosition = new Vector3();
    public GameObject dadRoot;
    public GameObject momRoot;
    public GameObject dadHighlight;
    public GameObject momHighlight;
    public GameObject pickHint;
    public GameObject auctionPickRoot;
    /** The tapped saved-creature button, which the arena's picker redraws (the selected button). */
    public final GameObject getBreedButtonObject() { return selectedButton; }
    public GameObject breedButtons, connectingText, createMoreButton, infobar;
    public Component animalGraphicArea, animalNameHeader, resultImage;
    public Graphic savedAnimalGraphic;
    public Object currentScreen, previousScreen, nextScreen, overflowMode, pendingAction, selectedTab, selectedSlot, activeDialog, dialogQueue, fieldRegistry, uiRoot, uiHost, soundBank, eventBus;
    public GameObject fighterGraphicsRoot;
    public GameObject mainScreenObject;

    public final GameObject getMainScreen() { return mainScreenObject; }
    public GameObject savedCreaturesList;
    public GameObject stateIcon;
    public ScrollRegion scrollRegion;
    public ScrollRegion infoBarScroll;
    public final ScrollRegion getInfoScroll() { return infoBarScroll; }
    /** The info bar's rows (drawInfoBarAreaCoroutine): one per info key with an icon, and the text row. */
    public GameObject specialAbilityRow, locationRow, lifespanRow, temperamentRow, foodRow, strengthRow, speedRow, intelligenceRow, beautyRow, mysticalRow, infoTextRow;
    public final ArrayList<GameObject> infoBarObjects = new ArrayList<>();
    public RectTransform infoBar;
    public float infoBarMaxHeight;
    public TextMeshProUGUI headerText;
    public TextMeshProUGUI subheaderText;
    /** Countdown to the next daily reward. */
    public TextMeshProUGUI dailyRewardLabel;
    /** The countdown labels show; a daily reward is being counted down (set once one is scheduled). */
    public boolean countdownsVisible = true, dailyRewardCountdown;
    /**
     * dadIconSprite and momIconSprite go to the state icon when the screen switches to picking a
     * dad or a mom.
     */
    public Sprite canSprite, cannotSprite, dadIconSprite, momIconSprite, disabledIconSprite;
    public Sprite defaultAnimalSprite, fallbackSprite, emptySlotSprite;
    /**
     * Chosen by getMaterial from a shiny text; an animal that is not shiny gets none of them.
     */
    public Material goldenMaterial, diamondMaterial, iridescentMaterial;
    /** Base material of the background; the colour scheme copies it. */
    public Material materialSet;
    /** Gradient key currently shown on the background. */
    public String currentGradientKey = "";

    // ---- fields written and read through the scene bindings
    public ColorGradient gradient, colorGradient;
    public float factor, floatValue;
    public Sprite primarySprite, secondarySprite, sprite, secondSprite, thirdSprite;
    public ScrollRegion primaryScrollRegion, secondaryScrollRegion;
    public GameObject firstObject, secondObject, thirdObject, fourthObject, fifthObject, sixthObject, seventhObject, eighthObject, ninthObject, tenthObject;
    public GameObject firstGameObject, secondGameObject, thirdGameObject, fourthGameObject, fifthGameObject, sixthGameObject, seventhGameObject;
    public Material material, secondMaterial, thirdMaterial, fourthMaterial, fifthMaterial, sixthMaterial;
    public Image image, firstImage, secondImage, thirdImage, fourthImage, fifthImage;
    public Animation animation;
    public Transform transform;
    public RectTransform firstRectTransform, secondRectTransform, thirdRectTransform;
    public TextMeshProUGUI textMesh, secondTextMesh;
    public String firstText, secondText, thirdText, stringValue, secondStringValue, thirdStringValue;
    public boolean flag, secondFlag;
    public AnimationTrack firstTrack, secondTrack, thirdTrack, fourthTrack;
    public Vector2 vector, vector2Value;
    public Vector3 vector3Value;
    public Canvas canvas;
    public Color color;
    public ModCountArrayList list;
    public byte[] wrappedValue, rawBytes;
    public saved_graphic_state_t savedGraphicState = saved_graphic_state_t.initial_screen;
    public draw_type drawType = draw_type.normal;
    public boolean soundEnabled = true, musicEnabled = true, vibrationEnabled = true, notificationsEnabled = true;
    public boolean tutorialShown, ratingShown, adsRemoved, premiumUnlocked, arenaUnlocked, introShown, consentGiven;
    public boolean dailyRewardClaimed, hintsShown, privacyAccepted, firstLaunch;
    public int coins, gems, playerLevel, launchCount, gamesPlayed, creationsCount;
    public Object firstProperty, secondProperty, thirdProperty, fourthProperty, fifthProperty, sixthProperty, seventhProperty,
        eighthProperty, ninthProperty, tenthProperty, eleventhProperty, twelfthProperty, thirteenthProperty, fourteenthProperty,
        fifteenthProperty, sixteenthProperty, seventeenthProperty, eighteenthProperty, nineteenthProperty, twentiethProperty,
        twentyFirstProperty, twentySecondProperty, twentyThirdProperty, twentyFourthProperty, twentyFifthProperty,
        twentySixthProperty, twentySeventhProperty;

    /**
     * Sets both static handles before anything else can ask for them, and raises errorLoggerReady
     * only after the saved-creature folder is known.
     */
    @Override
    public void onAwake() {
        instance = this;
        mainInstance = this;
        // Falls back to <persistentDataPath>/SavedCreatures only when no folder has been set, so a
        // value given beforehand is kept.
        if (savedCreaturesDir.isEmpty()) savedCreaturesDir = new File(unnamed.Platform.persistentDataPath, "SavedCreatures").getPath();
        errorLoggerReady = true;
    }

    /**
     * Loads the base names before sizing the list, so the row count is computed from a filled
     * animalList. referencesReady is raised only after the button-graphic loader and the start-up
     * routine have been started.
     */
    @Override
    public void onStart() {
        loadAnimalNames();
        // The breeder's list is set up as the journal's and the achievements' lists are.
        if (scrollRegion != null) {
            scrollRegion.activate();
            // Rows by integer division: 24 animals at 4 per row give 6. A per-row value of 0 is
            // treated as 1, so there is no division by zero.
            scrollRegion.setItemCount(animalList.size() / Math.max(1, scrollRegion.dynamicNibsPerRow));
            scrollRegion.refresh();
        }
        // The button graphics load as a coroutine, so onStart returns before they are in place.
        startCoroutine(LoadSavedButtonGraphicsCoroutineKt.loadSavedButtonGraphics(this));
        // The start-up routine wires the controls of the scene's Main object, its ErrorLogger first.
        if (getGameObject().components.stream().anyMatch(c -> c instanceof ErrorLogger)) startCoroutine(DelayedStartCoroutineKt.delayedStart(this));
        referencesReady = true;
    }

    /**
     * Same as loadAnimalNames, so a second call does nothing once the names are loaded.
     */
    public final void initialize() { loadAnimalNames(); }

    /** The base animals, one name a line in Assets/TextFiles/all_animals.txt. */
    public final void loadAnimalNames() {
        // Does nothing if the names are already loaded (so repeated calls add no duplicates) or
        // the asset paths are not set yet; in both cases no new draw happens either.
        if (!animalList.isEmpty() || unnamed.AssetLoader.paths == null) return;
        ModCountArrayList lines = ResourceControl.loadTextLines("all_animals.txt", new ParseHandlers(null, null, Boolean.FALSE, (byte) 5));
        for (Object o : lines) {
            // A null line counts as empty. Names are trimmed, blank lines are skipped, and a
            // repeated name keeps only its first LiveAnimal.
            String name = o == null ? "" : o.toString().trim();
            if (name.isEmpty() || animalsByName.containsKey(name)) continue;
            LiveAnimal animal = new LiveAnimal();
            animal.name = name;
            animalList.add(animal);
            animalsByName.put(name, animal);
            animalDatabase.put(name, name);
        }
        // The first offered set is drawn as soon as the list is complete.
        drawOfferedAnimals();
    }

    /**
     * The base animals offered (lockedNames, which BreedButton draws unlocked; the rest it draws
     * locked): half of them, rounded up, at random as the list loads; each shuffle draws another set.
     */
    public final void drawOfferedAnimals() {
        // Both lists are copied first: the shuffle works on its own copy of the map's keys, and
        // previous keeps the last set while lockedNames is refilled.
        ArrayList<String> names = new ArrayList<>(animalsByName.keySet());
        ArrayList<String> previous = new ArrayList<>(lockedNames);
        // Half, rounded up: 7 names give 4, 1 gives 1, 0 gives 0.
        int n = (names.size() + 1) / 2;
        do {
            java.util.Collections.shuffle(names);
            lockedNames.clear();
            lockedNames.addAll(names.subList(0, n));
        } while (n < names.size() && previous.size() == n && lockedNames.containsAll(previous));
        // The buttons redraw only after lockedNames is final, so they show the new split between
        // locked and unlocked.
        redrawButtons();
    }

    /** Redraws the list's buttons for the current names. */
    public final void redrawButtons() {
        // Without a scroll region there are no buttons to redraw.
        if (scrollRegion == null) return;
        // Every item is treated as a GameObject, and each of its BreedButton components redraws
        // from the current names.
        for (Object o : scrollRegion.getItems())
            for (Object c : ((GameObject) o).components) if (c instanceof BreedButton) ((BreedButton) c).redraw();
    }

    /** Messages of the breeder's buttons and windows. */
    @Override
    public Object callMethod(String name, Object[] args) {
        // A single numeric argument is the delay in seconds; any other argument list means no
        // delay.
        float delay = args.length == 1 && args[0] instanceof Number ? ((Number) args[0]).floatValue() : 0f;
        switch (name) {
            case "DelayedGoToDadScreen":
                startCoroutine(DelayedGoToDadScreenCoroutineKt.delayedGoToDadScreen(this, delay));
                return unnamed.Unit.INSTANCE;
            case "DelayedGotoMom":
            case "DelayedGotoResult":
                // Both go through confirmSelection, which uses breederState to decide whether to
                // move on to the mom or to the result.
                startCoroutine(after(delay, this::confirmSelection));
                return unnamed.Unit.INSTANCE;
            case "DelayedCancelDad":
            case "DelayedGoBackToDad":
                // goBackToDad itself uses breederState to tell a cancelled dad apart from a return
                // from the mom screen.
                startCoroutine(after(delay, this::goBackToDad));
                return unnamed.Unit.INSTANCE;
            case "PressPromptYes":
            case "PressPromptNo":
                // Only a call without arguments answers the prompt; with arguments, the message
                // falls through to EMPTY_RESULT like an unknown one.
                if (args.length == 0) { answerPrompt(name.equals("PressPromptYes")); return unnamed.Unit.INSTANCE; }
                break;
            case "CloseResult":
                if (args.length == 0) { closeResult(); return unnamed.Unit.INSTANCE; }
                break;
        }
        // Unknown messages and argument mismatches all end here.
        return EMPTY_RESULT;
    }

    /** Runs the action after the delay (seconds). */
    private static Iterator after(float delay, Runnable action) {
        // Two steps: the first next() yields a WaitForSeconds for the delay, and the second runs
        // the action and yields null. hasNext is false after that, so the action runs once.
        return new Iterator() {
            int step;
            public boolean hasNext() { return step < 2; }
            public Object next() {
                if (step++ == 0) return new unnamed.WaitForSeconds(delay);
                action.run();
                return null;
            }
        };
    }

    /** Callbacks of the open yes/no prompt. */
    public Object promptYes, promptNo;

    /**
     * Another name for showPrompt.
     */
    public final void showContentPrompt(Object onYes, Object onNo) { showPrompt(onYes, onNo); }

    /** Asks yes or no (window "Popup - Prompt"); the answer runs one of the callbacks. */
    public final void showPrompt(Object onYes, Object onNo) {
        // A new prompt replaces any callbacks still stored, so only the latest prompt's answer
        // runs.
        promptYes = onYes;
        promptNo = onNo;
        if (WindowControl.instance != null) WindowControl.instance.openWindow("Popup - Prompt", WindowControl.window_positioning.within_popup);
    }

    /** The prompt's answer: closes it and runs the chosen callback. */
    public final void answerPrompt(boolean yes) {
        Object cb = yes ? promptYes : promptNo;
        // Both callbacks are cleared before the chosen one runs. The callback can therefore open a
        // new prompt without its callbacks being wiped, and a repeated answer runs nothing.
        promptYes = null;
        promptNo = null;
        if (WindowControl.instance != null) WindowControl.instance.closeWindow("Popup - Prompt");
        // A null callback matches none of the shapes in run and is skipped.
        run(cb, null);
    }

    /** Runs a game callback of any of the callback shapes (with the argument if it takes one). */
    @SuppressWarnings("unchecked")
    static void run(Object cb, Object arg) {
        // Function1 is tested first, so a callback that is both kinds gets the argument; anything
        // else, null included, is ignored.
        if (cb instanceof kotlin.jvm.functions.Function1) ((kotlin.jvm.functions.Function1<Object, ?>) cb).invoke(arg);
        else if (cb instanceof kotlin.jvm.functions.Function0) ((kotlin.jvm.functions.Function0<?>) cb).invoke();
        else if (cb instanceof Runnable) ((Runnable) cb).run();
    }

    /** Loads saved creature <id> and passes the pair (or null) to the callback. */
    public final void loadPairById(String id, Object callback) {
        // The callback always runs exactly once, with null when the file is missing, the id is not
        // a number, or the bytes cannot be decoded.
        AnimalImageStatsPair pair = null;
        try {
            // The file name uses the id as given, while the number passed to decodeCreature is
            // parsed from the trimmed id.
            byte[] bytes = java.nio.file.Files.readAllBytes(new File(savedCreaturesDir, "creature_" + id + ".bytes").toPath());
            // A non-negative id also stores the creature in savedAnimalData and
            // savedAnimalSprites, through decodeCreature.
            pair = decodeCreature(Integer.parseInt(id.trim()), bytes);
        } catch (IOException | RuntimeException e) {
            // NumberFormatException and index errors from a too-short file are RuntimeExceptions,
            // so they are logged here as well.
            ErrorLogger.addLog(e.toString());
        }
        run(callback, pair);
    }

    /** Opens the breeder on picking a dad. */
    public final void goToDadScreen() {
        // Closes the menu first, then resets the pick so the dad screen starts with nothing
        // selected. The header goes through the general translation table when a translator
        // exists.
        if (MenuController.instance != null) MenuController.instance.closeMenu();
        clearSelection();
        setBreederState(breeder_state_t.pick_a_dad);
        setStateIcon(dadIconSprite);
        setPrimaryText(TranslationControl.instance != null ? TranslationControl.instance.translateSimple("PICK A DAD") : "PICK A DAD");
        setSecondaryText("");
        if (mainScreenObject != null) mainScreenObject.setActive(true);
    }

    /** Back from picking a mom to picking a dad. */
    public final void goBackToDad() {
        if (WindowControl.instance != null) WindowControl.instance.closeWindow("Breed - Next w back");
        if (momObject != null) momObject.setActive(false);
        // breederState is read here, before goToDadScreen sets it to pick_a_dad: coming from the
        // mom screen runs delayedGoBackToDad, and any other state runs delayedCancelDad.
        startCoroutine(breederState == breeder_state_t.pick_a_mom ? DelayedGoBackToDadCoroutineKt.delayedGoBackToDad(this) : DelayedCancelDadCoroutineKt.delayedCancelDad(this));
        goToDadScreen();
    }

    // ---- statics

    /** Number of players met over LAN (recommendations); 0 hides the YouTube reward. */
    public static int playerCount() {
        return PlayerPrefsStore.getInt("n_players_I_have_recommended");
    }

    /** Achievements unlocked so far, summed over the four tiers. */
    public static int unlockedAchievementCount() {
        // Each tier keeps its own count pref, and the total is their plain sum.
        return PlayerPrefsStore.getInt("achieves_n_easy") + PlayerPrefsStore.getInt("achieves_n_medium")
            + PlayerPrefsStore.getInt("achieves_n_hard") + PlayerPrefsStore.getInt("achieves_n_extreme");
    }

    /** Text through the translation tables: mode 0 general, 1 animal names, 2 arena. */
    public static String getLocalizedText(int mode, String text, boolean raw) {
        TranslationControl t = TranslationControl.instance;
        // Without a translator, or with null text, the text comes back unchanged; any mode other
        // than 1 or 2 uses the general table.
        if (t == null || text == null) return text;
        switch (mode) {
            case 1: return t.translateAnimal(text);
            case 2: return t.translateArena(text);
            default: return t.translateSimple(text);
        }
    }

    /**
     * A breeder slot was redrawn: it asks for its button graphic, which setGraphicOnLoaded shows.
     * The graphic comes next frame, as a load's completion does: the list redraws a slot before
     * it holds it, and loadButtonGraphic gives the graphic to the slot it finds there.
     */
    public static void selectBreeder(String name) {
        // The load is queued on GameLoop.pendingActions rather than run now, and the queued lambda
        // returns null after the call.
        unnamed.GameLoop.pendingActions.add((kotlin.jvm.functions.Function0<Object>) () -> { ResourceControl.loadButtonGraphic(name); return null; });
    }

    /**
     * Content ids of the pair to download: the two names, in alphabetical order, as the content
     * host stores crosses under "<A><B>"; none for an animal with itself (no such cross).
     */
    public static void requestCreatureDownload(String a, String b, ParseHandlers idA, ParseHandlers idB) {
        // Leaves both handlers untouched for a missing name or a cross of an animal with itself.
        if (a == null || b == null || a.equals(b)) return;
        // Puts the pair in order: (zebra, cat) becomes cat then zebra, so either pick order yields
        // the same ids.
        if (a.compareTo(b) > 0) { String t = a; a = b; b = t; }
        idA.set(a);
        idB.set(b);
    }

    // ---- texts

    public final void setPrimaryText(String text) {
        if (headerText != null) headerText.setText(text);
        // The background coroutine starts after the text is set, so it sizes to the new text; a
        // header with no background only has its text changed.
        if (overheadTextBG != null) startCoroutine(DelayedSetOverheadTextBGCoroutineKt.delayedSetOverheadTextBG(this));
    }

    public final void setSecondaryText(String text) {
        if (subheaderText != null) subheaderText.setText(text);
        // Same order as setPrimaryText: first the text, then the resize of the sub header's
        // background.
        if (overheadSubtextBG != null) startCoroutine(DelayedSetOverheadSubtextBGCoroutineKt.delayedSetOverheadSubtextBG(this));
    }

    public final void setHeaderText(String text) { setPrimaryText(text); }

    public final void setSubheaderText(String text) { setSecondaryText(text); }

    /** Header and sub header, the header in the given colour. */
    public final void setHeader(String text, MenuController.header_text_col_t col, String subtext) {
        // Texts first, then the colour: white_header_text gives opaque white, and any other value
        // gives an opaque dark grey (0.1 on each channel).
        setPrimaryText(text);
        setSecondaryText(subtext);
        if (headerText != null) {
            headerText.setColor(col == MenuController.header_text_col_t.white_header_text
                ? new Color(1f, 1f, 1f, 1f) : new Color(0.1f, 0.1f, 0.1f, 1f));
        }
    }

    // ---- state

    public final void setBreederState(breeder_state_t state) {
        breederState = state;
        // Every state change refreshes the dad and mom highlights, so they always match the state.
        refreshStateButtons();
    }

    public final void setStateIcon(Sprite icon) {
        // The icon goes on the first Image component of stateIcon; without one, nothing happens.
        if (stateIcon == null) return;
        Image img = findImage(stateIcon);
        if (img != null) img.setSprite(icon);
    }

    /** A drawn row's name, in the current state: dad or mom; a saved creature's row picks nothing (a tap picks). */
    public final void setSelectedAnimal(String name) {
        selectedAnimal = name;
        // Picking a dad sets humanFlag only for the exact name "human woman", and any other dad
        // clears it again.
        if (breederState == breeder_state_t.pick_a_dad) {
            animalA = name;
            humanFlag = "human woman".equals(name);
        } else if (breederState == breeder_state_t.pick_a_mom) {
            animalB = name;
            secondSelectedName = name;
        }
    }

    public final void clearSelection() {
        // Resets only the pick: animalA, animalB and breederState keep their values.
        selectedAnimalName = "";
        selectedAnimal = "";
        secondSelectedName = "";
        selectedAnimalData = null;
        selectedButton = null;
        humanFlag = false;
    }

    /** Confirms the selected animal: dad -> pick a mom, mom -> result. */
    public final void confirmSelection() {
        // A confirm with nothing picked is ignored before any window closes.
        if (selectedAnimalName == null || selectedAnimalName.isEmpty()) return;
        if (WindowControl.instance != null) {
            // Both next-button windows are closed, whichever of the two is open.
            WindowControl.instance.closeWindow("Breed - Next");
            WindowControl.instance.closeWindow("Breed - Next w back");
        }
        if (breederState == breeder_state_t.pick_a_dad) {
            // The dad is moved out of selectedAnimalName, so the mom screen starts with no pick.
            // The state stays pick_a_dad until selectMom runs at the end of the swap.
            animalA = selectedAnimalName;
            selectedAnimalName = "";
            momSwapPending = true;
            // The index is raised before the coroutine starts, so the coroutine gets this
            // request's number.
            startCoroutine(DelayedGotoMomCoroutineKt.delayedGotoMom(this, ++momSwapIndex));
            // Returns before refreshScreen; selectMom does that refresh once the swap ends.
            return;
        } else if (breederState == breeder_state_t.pick_a_mom) {
            animalB = selectedAnimalName;
            // show_results is set first, then the coroutine for the result screen starts, and
            // input stays locked until onResultReceived.
            setBreederState(breeder_state_t.show_results);
            startCoroutine(DelayedGotoResultCoroutineKt.delayedGotoResult(this));
            inputLocked = true;
            isBusy = true;
            // Asked once delayedGotoResult has switched to show_results (0.35 s), so that a failed
            // download's return to pick_a_mom comes after that switch.
            final String a = animalA, b = animalB;
            startCoroutine(after(0.4f, () -> { if (ContentControl.instance != null) ContentControl.instance.requestResult(a, b); }));
        } else if (breederState == breeder_state_t.show_results) {
            // In show_results a confirm closes the result, which also resets the state to picking
            // a dad.
            closeResult();
            return;
        }
        // Reached after the mom branch, or when the state is a saved-creature, trade or auction
        // screen, where only the refresh happens.
        refreshScreen();
    }

    /** The swap to picking a mom finished (delayedGotoMom): the mom list is shown. */
    public final void selectMom(int index) {
        // Clears the pending flag, then switches the state, icon and header, as goToDadScreen does
        // for the dad.
        momSwapPending = false;
        setBreederState(breeder_state_t.pick_a_mom);
        setStateIcon(momIconSprite);
        setPrimaryText(TranslationControl.instance != null ? TranslationControl.instance.translateSimple("PICK A MOM") : "PICK A MOM");
        refreshScreen();
    }

    /**
     * The result of a breeding arrived: it is shown, counted (pref "total_breeds"), written to the
     * journal and checked for achievements. A failed download goes back to picking a mom.
     */
    public final void onResultReceived(String a, String b, byte[] image, AnimalDataEntry stats) {
        // Input unlocks whether or not the download worked.
        inputLocked = false;
        isBusy = false;
        // No image means the download failed: the state goes back to pick_a_mom with the same dad
        // still in animalA, and nothing is counted or journaled.
        if (image == null) {
            setBreederState(breeder_state_t.pick_a_mom);
            if (PopupController.instance != null)
                PopupController.instance.showMessage("Could not load the result. Please try again.", PopupController.popup_color.lt_grey);
            return;
        }
        resultImageBytes = image;
        resultStats = stats;
        currentResult = stats;
        // The sprite is made before showAnimal and writeJournalEntry, which both use it.
        resultSprite = SpriteCreateUtil.Companion.createSprite(image);
        // A missing Shiny stat becomes "", for which getMaterial gives no material.
        Object shiny = stats.get("Shiny");
        showAnimal(getStatText("Name"), resultSprite, shiny == null ? "" : shiny.toString());
        setPrimaryText(getStatText("Name").toUpperCase());
        // For example "cat + dog", using the parent names as they were picked.
        setSecondaryText(a + " + " + b);
        if (resultPanel != null) resultPanel.setActive(true);
        // setInt takes the value first and the key second; the counter rises by one per shown
        // result, for example from 4 to 5.
        PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("total_breeds") + 1, "total_breeds");
        writeJournalEntry();
        // Runs last, after the counter and the journal have been updated.
        if (AchievementsControl.instance != null) AchievementsControl.instance.checkAchievements();
    }

    /** Closes the result and starts a new pair. */
    public final void closeResult() {
        // currentResult goes null first, which marks the result as closed.
        currentResult = null;
        if (resultPanel != null) resultPanel.setActive(false);
        if (momObject != null) momObject.setActive(false);
        clearSelection();
        setBreederState(breeder_state_t.pick_a_dad);
        setStateIcon(dadIconSprite);
        setPrimaryText("PICK A DAD");
        setSecondaryText("");
    }

    /** Clears the pick and offers another set of animals, the list back at its top. */
    public final void prepareShuffle() {
        // Clears the pick, scrolls to the top, then draws, so the redraw inside drawOfferedAnimals
        // shows the new set from the top.
        clearSelection();
        if (scrollRegion != null) scrollRegion.scrollToTop();
        drawOfferedAnimals();
    }

    public final void refreshSelection() { refreshStateButtons(); }

    public final void refreshStateButtons() {
        // Exactly one highlight shows on the dad and mom screens, and none in any other state.
        if (dadHighlight != null) dadHighlight.setActive(breederState == breeder_state_t.pick_a_dad);
        if (momHighlight != null) momHighlight.setActive(breederState == breeder_state_t.pick_a_mom);
    }

    public final void refreshLayout() {
        if (scrollRegion != null) scrollRegion.refreshLayout();
    }

    public final void refreshWindows() {
        if (DebugCanvasLines.instance != null) DebugCanvasLines.instance.drawLines();
    }

    /**
     * Highlights first, then the list layout, then the debug lines.
     */
    public final void refreshScreen() {
        refreshStateButtons();
        refreshLayout();
        refreshWindows();
    }

    /** The base animal graphic finished showing: input is accepted again. */
    public final void onBaseAnimalShown() {
        // Input unlocks as soon as the graphic is shown, before the next-button window opens.
        inputLocked = false;
        isBusy = false;
        // The next step's buttons: "Breed - Next" for a dad, with a back button for a mom.
        if (WindowControl.instance == null) return;
        // Other states open no window.
        if (breederState == breeder_state_t.pick_a_dad)
            WindowControl.instance.openWindow("Breed - Next", WindowControl.window_positioning.right_before_popup);
        else if (breederState == breeder_state_t.pick_a_mom)
            WindowControl.instance.openWindow("Breed - Next w back", WindowControl.window_positioning.right_before_popup);
    }

    /** After a result: the "Breed - Next" buttons to go on breeding. */
    public final void showCreateMoreButtons() {
        // Opens the same window as the next step on the dad screen.
        if (WindowControl.instance != null) WindowControl.instance.openWindow("Breed - Next", WindowControl.window_positioning.right_before_popup);
    }

    /** Shows an animal's sprite in the main graphic, shiny ones with their material. */
    public final void showAnimal(String name, Sprite sprite, String shiny) {
        if (animalImage == null) return;
        // A null sprite shows defaultAnimalSprite. The material is set on every call, and it is
        // null for an animal that is not shiny.
        animalImage.setSprite(sprite != null ? sprite : defaultAnimalSprite);
        MaterialSetUtil.Companion.setMaterial(animalImage, getMaterial(shiny, false));
        // The show animation plays only when the animation component is bound.
        if (animalAnimations != null) animalAnimations.playByName("Animal Graphic - Show");
    }

    /**
     * Colours an image with a gradient (its colour at the middle); key names the gradient
     * texture and size its width in pixels.
     */
    public final void applyCircleGradient(ColorGradient gradient, Image target, String key, int size) {
        // Only the colour at 0.5, the middle of the gradient, is used; nothing happens for a null
        // image or gradient.
        if (target != null && gradient != null) target.setColor(gradient.evaluate(0.5f));
    }

    public final void applyGradient(ColorGradient gradient, Image target, String key, int size) {
        // Same as applyCircleGradient.
        applyCircleGradient(gradient, target, key, size);
    }

    /** The background gradient image (also read as bgGradient). */
    public final Image getBgGradient() { return backgroundImage; }

    public final void setImageSprite(ColorGradient gradient, Image target, String key, int size) {
        applyCircleGradient(gradient, target, key, size);
    }

    /** Material for a shiny code ("golden", "diamond", "iridescent"); null for none. */
    public final Material getMaterial(String shiny, boolean copy) {
        Material m = null;
        if (shiny != null) {
            String s = shiny.toLowerCase();
            // Case-insensitive substring checks, in this order: "Golden" gives goldenMaterial,
            // "Diamond" gives diamondMaterial, "Iridescent" gives iridescentMaterial; any other
            // text, or null, gives null.
            if (s.contains("gold")) m = goldenMaterial;
            else if (s.contains("diamond")) m = diamondMaterial;
            else if (s.contains("irides")) m = iridescentMaterial;
        }
        // With copy set, the chosen material goes through MaterialSetUtil.asMaterial; null stays
        // null either way.
        return copy && m != null ? MaterialSetUtil.Companion.asMaterial(m) : m;
    }

    public final Material getShinyMaterial(String shiny, boolean copy) { return getMaterial(shiny, copy); }

    /** Moves the background from one gradient to another; the keys name them in the shader. */
    public final void transitionGradient(ColorGradient from, ColorGradient to, String fromKey, String toKey) {
        // A null target gradient keeps the source one, and the background shows the middle colour
        // of whichever gradient is used.
        ColorGradient shown = to != null ? to : from;
        gradient = shown;
        // The key is recorded as toKey even when to is null.
        currentGradientKey = toKey;
        if (backgroundImage != null && shown != null) backgroundImage.setColor(shown.evaluate(0.5f));
    }

    /** Shows a gradient with a colour over it (a flash, or the plain background colour). */
    public final void transitionGradient(ColorGradient gradient, Color color, String fromKey, String toKey) {
        // The gradient and key are always recorded; the background changes only when a colour is
        // given.
        this.gradient = gradient;
        currentGradientKey = toKey;
        if (backgroundImage != null && color != null) backgroundImage.setColor(color);
    }

    /**
     * Unlike goToDadScreen, it sets no state icon, writes the header text as given, and fades the
     * menu in at the end.
     */
    public final void returnToMainScreen() {
        clearSelection(); // the next dad is one the player taps here
        setBreederState(breeder_state_t.pick_a_dad);
        redrawButtons(); // the list shows the base animals again, not the saved ids
        if (mainScreenObject != null) mainScreenObject.setActive(true);
        setPrimaryText("PICK A DAD");
        setSecondaryText("");
        if (MenuController.instance != null) MenuController.instance.fadeIn(1f);
    }

    /**
     * Another name for returnToMainScreen, as is returnToMainMenu.
     */
    public final void restoreMainScreen() { returnToMainScreen(); }

    public final void returnToMainMenu() { returnToMainScreen(); }

    // ---- animal data and stats

    /** A saved creature's data is loaded (savedAnimalNames queues the ones still to load). */
    public final boolean isSavedAnimal(String name) {
        // True only after decodeCreature (with a non-negative id) or storeLoadedAnimal has put the
        // id in.
        return savedAnimalData.containsKey(name);
    }

    public final AnimalDataEntry getAnimalData(String name) {
        Object o = savedAnimalData.get(name);
        // Null when the id is unknown or its value is not a stats map.
        return o instanceof AnimalDataEntry ? (AnimalDataEntry) o : null;
    }

    public final Sprite getSpriteFor(String name) {
        Object o = savedAnimalSprites.get(name);
        // fallbackSprite covers both unknown ids and creatures that were stored without a sprite.
        return o instanceof Sprite ? (Sprite) o : fallbackSprite;
    }

    /** A stat of the current result as text ("" when absent). */
    public final String getStatText(String key) {
        // No result yet, or a missing key, gives ""; any other value gives its toString().
        if (resultStats == null) return "";
        Object v = resultStats.get(key);
        return v == null ? "" : v.toString();
    }

    /** Star rank of a stat of the current result: the leading number of its text, 0 if none. */
    public final int getStatRank(String key) {
        // Reads digits from the start only: "3 stars" gives 3, "12" gives 12, and "x3" or "" gives
        // 0.
        String s = getStatText(key).trim();
        int n = 0, i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i))) n = n * 10 + (s.charAt(i++) - '0');
        return n;
    }

    /**
     * Reads "Key: value" lines into the map, and sections of several lines (a move): a "[Key]"
     * header, then its non-blank lines, each followed by "\n", up to the next header (as
     * SimulatorLogic.loadStatsPair reads them). Existing keys are kept: the first text wins.
     */
    public final void applyStatsText(AnimalDataEntry stats, String text) {
        // Null text leaves the map unchanged.
        if (text == null) return;
        String section = null;
        StringBuilder lines = new StringBuilder();
        // The appended "[]" header closes the last section so that it gets stored, and the empty
        // section it opens is never stored because the loop ends there. For example, "Name:
        // Fox\n[Bite]\nHits 2\n\nDamage 3" gives Name = "Fox" and Bite = "Hits 2\nDamage 3\n".
        for (String line : (text + "\n[]").split("\r?\n")) {
            if (line.startsWith("[")) {
                // A section is stored when the next header arrives, and only if its key is not
                // already present.
                if (section != null && !stats.containsKey(section)) stats.put(section, lines.toString());
                // All brackets are removed, so "[Bite]" names the section Bite.
                section = line.replace("[", "").replace("]", "");
                lines.setLength(0);
            } else if (section != null) {
                // Inside a section every non-blank line is kept, colons included, so "Key: value"
                // lines after the first header belong to that section.
                if (!line.isBlank()) lines.append(line).append('\n');
            } else {
                int colon = line.indexOf(':');
                // Lines without a colon, or starting with one, are skipped.
                if (colon <= 0) continue;
                String key = line.substring(0, colon).trim();
                // The value is everything after the first colon, trimmed: "Time: 10:30" gives key
                // Time and value "10:30".
                String value = line.substring(colon + 1).trim();
                if (!stats.containsKey(key)) stats.put(key, value);
            }
        }
    }

    /** Reads a stats text file into the map. */
    public final void loadAnimalData(AnimalDataEntry stats, String path) {
        try {
            // Read as UTF-8; a failed read is logged and leaves the map as it was.
            applyStatsText(stats, new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            ErrorLogger.addLog(e.toString());
        }
    }

    // ---- saved creatures (<savedCreaturesDir>/creature_<id>.bytes)

    public String savedCreaturesDir = "";

    public final int savedCreatureCount() {
        // Counts every creature_*.bytes file, whether or not its id is a number; a missing folder,
        // for which listFiles returns null, counts as 0.
        File[] files = new File(savedCreaturesDir).listFiles((d, n) -> n.startsWith("creature_") && n.endsWith(".bytes"));
        return files == null ? 0 : files.length;
    }

    /**
     * Lists the saved creatures' ids (creature_<id>.bytes) in namesList, the list the saved-creature
     * buttons show: by id, or as pref sort_by orders their quick facts; then the buttons redraw.
     */
    public final void loadListOfSavedCreatures() {
        // namesList is emptied first, so the ids of deleted files drop out.
        namesList.clear();
        // Only names with a decimal id match, such as creature_12.bytes but not creature_a.bytes;
        // a null result from listFiles for a missing folder is read as no files.
        File[] files = new File(savedCreaturesDir).listFiles((d, n) -> n.matches("creature_\\d+\\.bytes"));
        ArrayList<animal_quick_facts> facts = new ArrayList<>();
        // Identity keys keep apart two creatures with equal level and stars, and let each facts
        // object find its own id.
        java.util.IdentityHashMap<animal_quick_facts, String> ids = new java.util.IdentityHashMap<>();
        for (File f : files == null ? new File[0] : files) {
            try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(f))) {
                // Only the length prefix and the stats text are read; the image bytes are left
                // unread.
                byte[] text = new byte[in.readInt()];
                in.readFully(text);
                AnimalDataEntry stats = new AnimalDataEntry();
                applyStatsText(stats, new String(text, StandardCharsets.UTF_8));
                animal_quick_facts q = new animal_quick_facts();
                // A missing level counts as 1, and a missing Stars counts as 0.
                q.level = Integer.parseInt((String) stats.getOrDefault("level", "1"));
                q.stars = Integer.parseInt((String) stats.getOrDefault("Stars", "0"));
                facts.add(q);
                // Strips "creature_" (9 characters) and ".bytes" (6): creature_12.bytes gives
                // "12".
                ids.put(q, f.getName().substring(9, f.getName().length() - 6));
            } catch (IOException e) {
                ErrorLogger.addLog(e.toString());
            }
        }
        // Numeric id order first, so 2 comes before 10. List.sort is stable, so the sort chosen
        // below keeps id order among equal levels or stars.
        facts.sort(java.util.Comparator.comparingInt(q -> Integer.parseInt(ids.get(q))));
        // Any other sort_by value keeps plain id order.
        switch (PlayerPrefsStore.getString("sort_by")) {
            case "highest_level": facts.sort(new AnimalQuickFactsByLevelDescendingComparator()); break;
            case "lowest_level": facts.sort(new AnimalQuickFactsByLevelComparator()); break;
            case "most_stars": facts.sort(new AnimalQuickFactsByStarsDescendingComparator()); break;
            case "least_stars": facts.sort(new AnimalQuickFactsByStarsComparator()); break;
        }
        for (animal_quick_facts q : facts) namesList.add(ids.get(q));
        // The buttons redraw once namesList is final.
        redrawButtons();
    }

    /**
     * A creature file: 4-byte big-endian length of the stats text, the stats text ("Key: value"
     * lines, then a "[Key]" section for each value of several lines), then the image bytes.
     */
    public final byte[] encodeCreature(byte[] image, AnimalDataEntry stats) {
        // Single-line values are written as "Key: value", and multi-line ones are collected into
        // sections placed after all of them, because applyStatsText reads key lines only before
        // the first header.
        StringBuilder sb = new StringBuilder(), sections = new StringBuilder();
        if (stats != null) {
            for (Object k : stats.keySet()) {
                String v = String.valueOf(stats.get(k));
                // Carriage returns are dropped, so the section splits into the same lines when it
                // is read back.
                if (v.contains("\n")) sections.append('[').append(k).append("]\n").append(v.replace("\r", "")).append('\n');
                else sb.append(k).append(": ").append(v).append('\n');
            }
        }
        sb.append(sections);
        // The length prefix counts UTF-8 bytes, not characters.
        byte[] text = sb.toString().getBytes(StandardCharsets.UTF_8);
        // A null image is written as no image bytes.
        byte[] img = image == null ? new byte[0] : image;
        byte[] out = new byte[4 + text.length + img.length];
        // Big-endian length: 300 bytes of text give 00 00 01 2C.
        out[0] = (byte) (text.length >>> 24); out[1] = (byte) (text.length >>> 16);
        out[2] = (byte) (text.length >>> 8); out[3] = (byte) text.length;
        System.arraycopy(text, 0, out, 4, text.length);
        System.arraycopy(img, 0, out, 4 + text.length, img.length);
        return out;
    }

    /** Reverse of encodeCreature; the sprite is made from the image bytes. */
    public final AnimalImageStatsPair decodeCreature(int id, byte[] bytes) {
        // Rebuilds the big-endian length: 00 00 01 2C gives 300, so the text is bytes 4 to 303 and
        // the image starts at 304.
        int len = ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
        AnimalDataEntry stats = new AnimalDataEntry();
        applyStatsText(stats, new String(bytes, 4, len, StandardCharsets.UTF_8));
        byte[] img = java.util.Arrays.copyOfRange(bytes, 4 + len, bytes.length);
        // No image bytes give a null sprite.
        Sprite s = img.length > 0 ? SpriteCreateUtil.Companion.createSprite(img) : null;
        // A negative id decodes without storing anything in the saved-creature maps.
        if (id >= 0) storeLoadedAnimal(id, s, stats);
        return new AnimalImageStatsPair(s, stats, img, id);
    }

    /** Keeps a loaded saved creature for the saved-creatures screens (keyed by its id). */
    public final void storeLoadedAnimal(int id, Sprite sprite, AnimalDataEntry stats) {
        // Keys are the decimal id text, the same form that loadListOfSavedCreatures takes from
        // file names.
        String key = String.valueOf(id);
        savedAnimalData.put(key, stats);
        // Without a sprite, any earlier sprite entry for that id stays as it was.
        if (sprite != null) savedAnimalSprites.put(key, sprite);
    }

    public final void storeLoadedAnimal(String id, AnimalImageStatsPair pair) {
        savedAnimalData.put(id, pair.stats);
        if (pair.sprite != null) savedAnimalSprites.put(id, pair.sprite);
    }

    /** Loads <savePath>/creature_<id>.bytes in the background and hands the pair to the callback. */
    public final void loadSavedAnimal(String id, kotlin.jvm.functions.Function1<? super AnimalImageStatsPair, kotlin.Unit> callback) {
        // The coroutine does the reading, so this method returns at once.
        startCoroutine(LoadSavedAnimalCoroutineKt.loadSavedAnimalCoroutine(this, id, callback));
    }

    /**
     * Uses the static instance, so it needs onAwake to have run.
     */
    public static AnimalImageStatsPair decodeAnimal(int id, byte[] bytes) { return instance.decodeCreature(id, bytes); }

    /** Other names of the saved-creature screens' members. */
    public final String getSavePath() { return savedCreaturesDir; }
    public final ArrayList<String> getPendingButtonImages() { return savedAnimalNames; }
    public final ScrollRegion getSavedAnimalsScroll() { return scrollRegion; }
    public final String getSelectedAnimalId() { return selectedAnimalName; }
    public final AnimalDataEntry getSelectedStats() { return selectedAnimalData; }
    public final void setSelectedStats(AnimalDataEntry stats) { selectedAnimalData = stats; }
    public final void showAnimalGraphics(String name, Sprite sprite, String shiny) { showAnimal(name, sprite, shiny); }
    public final void setOverheadText(String text) { setPrimaryText(text); }
    public final void setOverheadSubtext(String text) { setSecondaryText(text); }

    /** Profile name that imported creatures are filed under. */
    public final String currentProfile() {
        String p = PlayerPrefsStore.getString("username");
        // A null username becomes "".
        return p == null ? "" : p;
    }

    /** Stores a downloaded creature as the next free saved-creature file. */
    public final void importCreature(byte[] image, AnimalDataEntry stats, String profile) {
        // The profile key is written into the caller's own stats map, before encoding.
        if (profile != null && !profile.isEmpty()) stats.put("profile", profile);
        byte[] data = encodeCreature(image, stats);
        File dir = new File(savedCreaturesDir);
        // Creates the folder, so the first import also works before any creature file exists.
        dir.mkdirs();
        // Takes the lowest unused index: with creature_0, creature_1 and creature_3 present, it
        // writes creature_2.
        int i = 0;
        while (new File(dir, "creature_" + i + ".bytes").exists()) i++;
        try (FileOutputStream out = new FileOutputStream(new File(dir, "creature_" + i + ".bytes"))) {
            out.write(data);
        } catch (IOException e) {
            // A write failure is logged, and nothing is returned to tell the caller.
            ErrorLogger.addLog(e.toString());
        }
    }

    /** Writes a saved creature's file again, with its new stats (after it gained XP). */
    public final void updateAnimal(byte[] image, AnimalDataEntry stats, int slot) {
        // The slot file is overwritten as a whole, or created if it is missing.
        File file = new File(savedCreaturesDir, "creature_" + slot + ".bytes");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(encodeCreature(image, stats));
        } catch (IOException e) {
            ErrorLogger.addLog(e.toString());
        }
    }

    public final void clearArenaScreen() {
        if (savedCreaturesList != null) savedCreaturesList.setActive(false);
        selectedAnimalName = "";
    }

    public final void resetCreatureView() {
        selectedAnimalName = "";
        if (animalGraphics != null) animalGraphics.stop();
    }

    /**
     * Records the cross in <persistentDataPath>/Journal/all_entries.txt as "A + B = C (n)", n
     * counting how often it was bred, and saves its thumbnail next to it.
     */
    public final void writeJournalEntry() {
        // Without a result nothing is written.
        if (resultStats == null) return;
        // For example "cat + dog = Catdog"; the count is added after it in parentheses.
        String entry = animalA + " + " + animalB + " = " + getStatText("Name");
        File dir = new File(unnamed.Platform.persistentDataPath, "Journal");
        dir.mkdirs();
        File file = new File(dir, "all_entries.txt");
        try {
            List<String> lines = file.exists() ? new ArrayList<>(java.nio.file.Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) : new ArrayList<>();
            boolean found = false;
            // Only the first matching line is counted up.
            for (int i = 0; i < lines.size() && !found; i++) {
                String line = lines.get(i);
                if (line.startsWith(entry + " (") && line.endsWith(")")) {
                    // The count is the text between " (" and ")": "cat + dog = Catdog (2)" becomes
                    // "cat + dog = Catdog (3)".
                    int n = Integer.parseInt(line.substring(entry.length() + 2, line.length() - 1).trim());
                    lines.set(i, entry + " (" + (n + 1) + ")");
                    found = true;
                }
            }
            // A cross not yet in the journal starts at (1).
            if (!found) lines.add(entry + " (1)");
            // The whole file is rewritten with the updated lines, as UTF-8.
            java.nio.file.Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
            // The thumbnail "<A> + <B>.bytes": a header-length byte (no header), then the PNG.
            byte[] png = resultSprite != null && resultSprite.texture != null ? resultSprite.texture.encodePng() : null;
            // No thumbnail is written when the result has no sprite or texture; otherwise any
            // existing thumbnail for the same pair is replaced.
            if (png != null) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, animalA + " + " + animalB + ".bytes"))) {
                    out.write(0);
                    out.write(png);
                }
            }
        } catch (IOException | NumberFormatException e) {
            // A malformed count stops the method before the file is rewritten, so neither the
            // journal nor the thumbnail changes.
            ErrorLogger.addLog(e.toString());
        }
    }

    /** Refreshes the countdowns about three times a second until the daily reward is ready. */
    public final Iterator updateCountdowns() {
        return UpdateCountdownsCoroutineKt.updateCountdowns(this);
    }

    public final void updateCountdownLabels() {
        // Writes the countdown in white into the daily reward label, if one is bound.
        if (dailyRewardLabel != null) dailyRewardLabel.setText(countdownText("#ffffff"));
    }

    /** The time to the next daily reward, in the given colour. */
    public final String countdownText(String color) {
        // Wraps the text in a rich-text colour tag; without DailyRewardsControl the tag holds
        // empty text.
        return "<color=" + color + ">" + (DailyRewardsControl.instance != null ? DailyRewardsControl.instance.countdownText() : "") + "</color>";
    }

    /** Time of the next daily reward (DailyRewardsControl's pref, epoch seconds). */
    public final unnamed.DateTimeTicks getDailyRewardTime() {
        // The pref is read as an int count of seconds since the epoch.
        return unnamed.CommonUtils.instantToDateTime(java.time.Instant.ofEpochSecond(PlayerPrefsStore.getInt("daily_reward_time")));
    }

    /** The daily reward can be collected: the countdowns say so. */
    public static void onDailyRewardReady() {
        // Does nothing before the controller exists.
        if (instance != null) instance.updateCountdownLabels();
    }

    private static Image findImage(GameObject go) {
        // The first Image component in component order, or null if there is none.
        for (Object c : go.components) if (c instanceof Image) return (Image) c;
        return null;
    }
}
