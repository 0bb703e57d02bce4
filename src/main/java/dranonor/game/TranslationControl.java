/*
 * Translates UI strings by looking up keys in per-language text files chosen by the "lang" player
 * preference. Each category (general, achieves, animals, arena, backup, rewards, shiny, trade) has
 * its own table. Its translate method loads that table through loadFile on first use and keeps it
 * until DeloadLanguage clears all of them. When lang is empty or english, or a key is not in the
 * table, the translate methods return the key unchanged. init saves each bound label's text so
 * that translateMenuElements can re-translate from those originals, and callMethod routes named
 * calls to these methods.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.util.Locale;

import unnamed.AccessorDispatcher;
import unnamed.AnimalDataEntry;
import unnamed.BooleanBox;
import unnamed.ChainUtils;
import unnamed.ClassRefs;
import unnamed.CommonUtils;
import unnamed.ComponentTypeRef;
import unnamed.ErrorCallback;
import unnamed.FieldAccessor;
import unnamed.FieldInfo;
import unnamed.FieldMapper;
import unnamed.ModCountArrayList;
import unnamed.ObjectUtils;
import unnamed.ParseFailureHandler;
import unnamed.ParseHandlers;
import unnamed.PlayerPrefsStore;
import unnamed.SharedHelpers;
import unnamed.Unit;

public class TranslationControl extends MonoBehaviour {
    public static TranslationControl instance;
    /**
     * Holds one field binding, menu_elements_to_translate. Its setter lambda stores the supplied
     * TextMeshProUGUI array into texts, and getFieldBindings returns this array.
     */
    public static final FieldInfo[] menuElementsToTranslate = new FieldInfo[] {
        new FieldInfo("menu_elements_to_translate", new FieldMapper(new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.class)), new AccessorDispatcher((byte)17)), new AccessorDispatcher((byte)18), (unnamed.TwoArgFunction) (control, value) -> { ((TranslationControl) control).texts = (TextMeshProUGUI[]) value; return Unit.INSTANCE; }, (byte)2)
    };

    /**
     * Labels filled through the field binding. init and translateMenuElements loop over the array,
     * so both throw NullPointerException if it was never set.
     */
    public TextMeshProUGUI[] texts;
    /**
     * General table used by translateSimple, read from the file with no suffix. Null means it has
     * not been loaded yet or was cleared by DeloadLanguage.
     */
    public AnimalDataEntry generalTexts;

    /**
     * Each of these tables is loaded on first use by its own translate method from the file with
     * the matching suffix. For example, achievesTexts comes from Languages/French_achieves.txt
     * when lang is french.
     */
    public AnimalDataEntry achievesTexts;
    public AnimalDataEntry animalsTexts;
    public AnimalDataEntry arenaTexts;
    public AnimalDataEntry backupTexts;

    public AnimalDataEntry rewardsTexts;
    public AnimalDataEntry shinyTexts;
    public AnimalDataEntry tradeTexts;
    /**
     * Maps each label to the text it showed when init ran. The keys are the label objects, not
     * strings, and DeloadLanguage does not clear this map.
     */
    public final AnimalDataEntry originalTexts = new AnimalDataEntry();

    /**
     * Builds a key-to-translation table for the current language. An empty fileHint selects the
     * general file; any other hint is added after an underscore. The result is empty when lang is
     * not one of the listed languages or when the loaded flag stays false. Callers cache that
     * empty table, so their lookups keep returning keys until the tables are cleared.
     */
    public static AnimalDataEntry loadFile(String fileHint) {
        String languageName;
        AnimalDataEntry translations = new AnimalDataEntry();
        Object prefs = PlayerPrefsStore.instance;
        // Maps the stored lowercase code to the capitalised file name. english, an empty value or
        // any unlisted value gives an empty name, and then no file is read.
        String lang = PlayerPrefsStore.getString("lang");
        switch (lang) {
            case "spanish":
                languageName = "Spanish";
                break;
            case "arabic":
                languageName = "Arabic";
                break;
            case "french":
                languageName = "French";
                break;
            case "german":
                languageName = "German";
                break;
            case "korean":
                languageName = "Korean";
                break;
            case "polish":
                languageName = "Polish";
                break;
            case "turkish":
                languageName = "Turkish";
                break;
            case "japanese":
                languageName = "Japanese";
                break;
            case "thai":
                languageName = "Thai";
                break;
            case "vietnamese":
                languageName = "Vietnamese";
                break;
            case "indonesian":
                languageName = "Indonesian";
                break;
            case "portuguese":
                languageName = "Portuguese";
                break;
            case "italian":
                languageName = "Italian";
                break;
            default:
                languageName = "";
                break;
        }
        if (!languageName.equals("")) {
            // Both load handlers receive this one flag, and the lines are parsed only if it is
            // true after loading.
            BooleanBox loaded = new BooleanBox();
            loaded.value = false;

            String path;
            if (ObjectUtils.areEqual(fileHint, "")) {
                // For example, lang german with hint trade gives Languages/German_trade.txt, and
                // an empty hint gives Languages/German.txt.
                path = "Languages/" + SharedHelpers.toInvariantString(languageName);
            } else {
                path = "Languages/" + SharedHelpers.toInvariantString(languageName) + "_" + SharedHelpers.toInvariantString(fileHint);
            }
            path = path + ".txt";
            ModCountArrayList lines = ResourceControl.loadTextLines(path, new ParseHandlers(
                        new ParseFailureHandler(
                            loaded,
                            (byte)18
                        ), new ErrorCallback(
                            loaded,
                            (byte)18
                        ), null, (byte)5));
            if (loaded.value) {
                ChainUtils.logInfo("Loaded: " + SharedHelpers.toInvariantString(path));
                // Copies the returned list into a plain array before parsing.
                int size = lines.size();
                String[] lineArray = new String[size];
                for (int j = 0; j < size; j++) {
                    lineArray[j] = (String) lines.get(j);
                }
                // Non-blank lines alternate between a key and its translation
                String key = "";
                for (String line : lineArray) {
                    if (line != null) {
                        // The inner loop only checks whether the line has a character that is
                        // neither whitespace nor a no-break space. At the first such character the
                        // line is used and break leaves the loop, so blank lines are skipped
                        // without changing the pairing.
                        for (int k = 0; k < line.length(); k++) {
                            char c = line.charAt(k);
                            if (CommonUtils.isSpaceOrWhitespace(c) || c == '\u00a0') {
                                continue;
                            }
                            // An empty pending key means this line is a key. Otherwise this line
                            // is the translation for the pending key. For example, the lines Play,
                            // a blank line, then Jugar map Play to Jugar.
                            if (ObjectUtils.areEqual(key, "")) {
                                key = SharedHelpers.trimLine(line);
                            } else {
                                // For a duplicate key the first translation is kept and the later
                                // one is logged and dropped. key is still reset, so the lines that
                                // follow stay paired.
                                if (!translations.containsKey(key)) {
                                    translations.put(key, SharedHelpers.trimLine(line));
                                } else {
                                    ChainUtils.logInfo("ERROR: DUPLICATE ENTRY '" + SharedHelpers.toInvariantString(key) + "'");
                                }
                                key = "";
                            }
                            break;
                        }
                    }
                }
            }
        }
        // If the file has an odd number of non-blank lines, the last key has no partner and is
        // ignored.
        return translations;
    }

    /**
     * Sets lang once from the default locale and stores 1 under detect_language_initial2, so later
     * calls return at once. For a language not listed below, neither lang nor the flag is written,
     * and detection runs again on the next call.
     */
    public static void tryResolveLanguageViaLocale() {
        if (PlayerPrefsStore.getInt("detect_language_initial2") == 1) {
            return;
        }
        // Turns the default locale into a language tag and reads its language code back, so es-MX
        // gives es. An empty code is treated as en.
        String toUpper = Locale.forLanguageTag(Locale.getDefault().toLanguageTag()).getLanguage();
        if (toUpper.length() == 0) {
            toUpper = "en";
        }

        // Matches the upper-cased two-letter code. Each matching case writes both the language
        // name and the done flag.
        switch (SharedHelpers.toUpperCurrent(toUpper)) {
            default:
                break;
            case "EN":
                // setInt takes the value first and the key second.
                PlayerPrefsStore.instance.setString("lang", "english");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "ES":
                PlayerPrefsStore.instance.setString("lang", "spanish");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "FR":
                PlayerPrefsStore.instance.setString("lang", "french");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "DE":
                PlayerPrefsStore.instance.setString("lang", "german");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "AR":
                PlayerPrefsStore.instance.setString("lang", "arabic");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "KO":
                PlayerPrefsStore.instance.setString("lang", "korean");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "JA":
                PlayerPrefsStore.instance.setString("lang", "japanese");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "PL":
                PlayerPrefsStore.instance.setString("lang", "polish");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "TH":
                PlayerPrefsStore.instance.setString("lang", "thai");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "VI":
                PlayerPrefsStore.instance.setString("lang", "vietnamese");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "TR":
                PlayerPrefsStore.instance.setString("lang", "turkish");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "ID":
                PlayerPrefsStore.instance.setString("lang", "indonesian");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "IT":
                PlayerPrefsStore.instance.setString("lang", "italian");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
                break;
            case "PT":
                PlayerPrefsStore.instance.setString("lang", "portuguese");
                PlayerPrefsStore.instance.setInt(1, "detect_language_initial2");
        }
    }

    @Override
    public final FieldInfo[] getFieldBindings() {
        return menuElementsToTranslate;
    }

    @Override
    public final Object callMethod(final String name, final Object[] args) {
        int hash = name.hashCode();
    
        switch (hash) {
            case -2041065863:
                if (name.equals("TranslateArena") && args.length == 1) {
                    final Object arg0 = args[0];
                    if (arg0 == null || arg0 instanceof java.lang.String) {
                        final String s0 = (java.lang.String) arg0;
                        return translateArena(s0);
                    }
                    break;
                }
                break;
    
            case -2024736527:
                if (name.equals("TranslateShiny") && args.length == 1) {
                    final Object arg0 = args[0];
                    if (arg0 == null || arg0 instanceof java.lang.String) {
                        final String s0 = (java.lang.String) arg0;
                        return translateShiny(s0);
                    }
                    break;
                }
                break;
    
            case -2023523114:
                if (name.equals("TranslateTrade") && args.length == 1) {
                    final Object arg0 = args[0];
                    if (arg0 == null || arg0 instanceof java.lang.String) {
                        final String s0 = (java.lang.String) arg0;
                        return translateTrade(s0);
                    }
                    break;
                }
                break;
    
            case -1887262832:
                if (name.equals("TranslateAchieves") && args.length == 1) {
                    final Object arg0 = args[0];
                    if (arg0 == null || arg0 instanceof java.lang.String) {
                        final String s0 = (java.lang.String) arg0;
                        return translateAchieves(s0);
                    }
                    break;
                }
                break;
    
            case -1112469994:
                if (name.equals("TranslateRewards") && args.length == 1) {
                    final Object arg0 = args[0];
                    if (arg0 == null || arg0 instanceof java.lang.String) {
                        final String s0 = (java.lang.String) arg0;
                        return translateRewards(s0);
                    }
                    break;
                }
                break;
    
            case 2283824:
                if (name.equals("Init") && args.length == 0) {
                    TranslationControl obj = this;
                    obj.init();
                    return Unit.INSTANCE;
                }
                break;
    
            case 83006847:
                // Clears every cached table so the next lookup reloads for the current lang, which
                // is needed after a language change. originalTexts stays as it is.
                if (name.equals("DeloadLanguage") && args.length == 0) {
                    TranslationControl obj = this;
                    obj.generalTexts = null;
                    obj.achievesTexts = null;
                    obj.animalsTexts = null;
                    obj.arenaTexts = null;
                    obj.backupTexts = null;
                    obj.rewardsTexts = null;
                    obj.shinyTexts = null;
                    obj.tradeTexts = null;
                    return Unit.INSTANCE;
                }
                break;
    
            case 721366975:
                if (name.equals("TryResolveLanguageViaLocale") && args.length == 0) {
                    TranslationControl.tryResolveLanguageViaLocale();
                    return Unit.INSTANCE;
                }
                break;
    
            case 1147891914:
                if (name.equals("TranslateAnimal") && args.length == 1) {
                    final Object arg0 = args[0];
                    if (arg0 == null || arg0 instanceof java.lang.String) {
                        final String s0 = (java.lang.String) arg0;
                        return translateAnimal(s0);
                    }
                    break;
                }
                break;
    
            case 1164335248:
                if (name.equals("TranslateBackup") && args.length == 1) {
                    final Object arg0 = args[0];
                    if (arg0 == null || arg0 instanceof java.lang.String) {
                        final String s0 = (java.lang.String) arg0;
                        return translateBackup(s0);
                    }
                    break;
                }
                break;
    
            case 1569094596:
                if (name.equals("TranslateMenuElements") && args.length == 0) {
                    TranslationControl obj = this;
                    obj.translateMenuElements();
                    return Unit.INSTANCE;
                }
                break;
    
            case 1658721408:
                if (name.equals("TranslateSimple") && args.length == 1) {
                    final Object arg0 = args[0];
                    if (arg0 == null || arg0 instanceof java.lang.String) {
                        final String s0 = (java.lang.String) arg0;
                        return translateSimple(s0);
                    }
                    break;
                }
                break;
    
            case 1909829538:
                // Returns a new table without caching it on this object.
                if (name.equals("LoadFile") && args.length == 1) {
                    final Object arg0 = args[0];
                    if (arg0 == null || arg0 instanceof java.lang.String) {
                        final String s0 = (java.lang.String) arg0;
                        return TranslationControl.loadFile(s0);
                    }
                    break;
                }
                break;
        }
    
        return MonoBehaviour.EMPTY_RESULT;
    }


    /**
     * Same as init.
     */
    public final void initialize() { init(); }

    /**
     * Saves each label's current text into originalTexts, so it must run while the labels still
     * show source text. Calling it after translateMenuElements would save translated strings as
     * originals. It then runs locale detection.
     */
    public final void init() {
        for (TextMeshProUGUI label : texts) {
            // Labels that isNullOrFalseValue rejects get no saved original, and
            // translateMenuElements skips them with the same test.
            if (!SharedHelpers.isNullOrFalseValue(label)) {
                originalTexts.put(label, label.text);
            }
        }
        tryResolveLanguageViaLocale();
    }

    /**
     * Works like translateSimple but uses the achieves table.
     */
    public final String translateAchieves(String key) {
        Object prefs = PlayerPrefsStore.instance;
        String lang = PlayerPrefsStore.getString("lang");
        // When lang is empty or english, no file is loaded and the key comes back as it was.
        if ((!lang.equals("")) && (!lang.equals("english"))) {
            if (achievesTexts == null) {
                achievesTexts = loadFile("achieves");
            }
            if (achievesTexts.containsKey(key)) {
                key = (String)achievesTexts.get(key);
            }
        }
        return key;
    }

    public final String translateAnimal(String key) {
        Object prefs = PlayerPrefsStore.instance;
        String lang = PlayerPrefsStore.getString("lang");
        if ((!lang.equals("")) && (!lang.equals("english"))) {
            if (animalsTexts == null) {
                animalsTexts = loadFile("animals");
            }
            if (animalsTexts.containsKey(key)) {
                key = (String)animalsTexts.get(key);
            }
        }
        return key;
    }

    public final String translateArena(String key) {
        Object prefs = PlayerPrefsStore.instance;
        String lang = PlayerPrefsStore.getString("lang");
        if ((!lang.equals("")) && (!lang.equals("english"))) {
            if (arenaTexts == null) {
                arenaTexts = loadFile("arena");
            }
            if (arenaTexts.containsKey(key)) {
                key = (String)arenaTexts.get(key);
            }
        }
        return key;
    }

    public final String translateBackup(String key) {
        Object prefs = PlayerPrefsStore.instance;
        String lang = PlayerPrefsStore.getString("lang");
        if ((!lang.equals("")) && (!lang.equals("english"))) {
            if (backupTexts == null) {
                backupTexts = loadFile("backup");
            }
            if (backupTexts.containsKey(key)) {
                key = (String)backupTexts.get(key);
            }
        }
        return key;
    }

    /**
     * Resets each label from its saved original through translateSimple, so a new language starts
     * from source text rather than an earlier translation. It then has MenuController show and
     * hide its buttons, lay them out, and refresh labels and prices.
     */
    public final void translateMenuElements() {
        for (TextMeshProUGUI label : texts) {
            if (!SharedHelpers.isNullOrFalseValue(label)) {
                label.setText(translateSimple((String)originalTexts.get(label)));
            }
        }
        MenuController.instance.showMenuButtons();
        MenuController.instance.hideMenuButtons();
        MenuController.instance.layoutButtons();
        MenuController.instance.refreshLabels();
        MenuController.instance.refreshPrices();
    }

    public final String translateRewards(String key) {
        Object prefs = PlayerPrefsStore.instance;
        String lang = PlayerPrefsStore.getString("lang");
        if ((!lang.equals("")) && (!lang.equals("english"))) {
            if (rewardsTexts == null) {
                rewardsTexts = loadFile("rewards");
            }
            if (rewardsTexts.containsKey(key)) {
                key = (String)rewardsTexts.get(key);
            }
        }
        return key;
    }

    public final String translateShiny(String key) {
        Object prefs = PlayerPrefsStore.instance;
        String lang = PlayerPrefsStore.getString("lang");
        if ((!lang.equals("")) && (!lang.equals("english"))) {
            if (shinyTexts == null) {
                shinyTexts = loadFile("shiny");
            }
            if (shinyTexts.containsKey(key)) {
                key = (String)shinyTexts.get(key);
            }
        }
        return key;
    }

    /**
     * This alias and the ones below use the general table through translateSimple; translateName
     * is the exception.
     */
    public final String translateText(String key) { return translateSimple(key); }

    /**
     * On the first call with a non-English lang, loads the general file with an empty hint, then
     * returns the mapped text or the key itself. The cached table does not record which language
     * it came from, so after lang changes it is used until DeloadLanguage clears it.
     */
    public final String translateSimple(String key) {
        Object prefs = PlayerPrefsStore.instance;
        String lang = PlayerPrefsStore.getString("lang");
        if ((!lang.equals("")) && (!lang.equals("english"))) {
            if (generalTexts == null) {
                generalTexts = loadFile("");
            }
            if (generalTexts.containsKey(key)) {
                key = (String)generalTexts.get(key);
            }
        }
        return key;
    }

    public final String translateTrade(String key) {
        Object prefs = PlayerPrefsStore.instance;
        String lang = PlayerPrefsStore.getString("lang");
        if ((!lang.equals("")) && (!lang.equals("english"))) {
            if (tradeTexts == null) {
                tradeTexts = loadFile("trade");
            }
            if (tradeTexts.containsKey(key)) {
                key = (String)tradeTexts.get(key);
            }
        }
        return key;
    }

    public final String translate(String key) { return translateSimple(key); }

    /**
     * Puts the general-table translation straight into the label.
     */
    public final void translateInto(String key, TextMeshProUGUI label) { label.setText(translateSimple(key)); }
    public final String getTemplate(String key) { return translateSimple(key); }

    public final String lookup(String key) { return translateSimple(key); }

    public final String translateRaw(String key) { return translateSimple(key); }

    public final String translatePopup(String key) { return translateSimple(key); }

    public final String translateNotice(String key) { return translateSimple(key); }

    public final String getText(String key) { return translateSimple(key); }

    /**
     * Uses the animals table rather than the general one.
     */
    public final String translateName(String key) { return translateAnimal(key); }
}
