/*
 * Holds the active menu color scheme, loads its prefab by index from a fixed list of names, and
 * pushes the scheme's colors onto UI elements owned by the main, menu and popup controllers. At
 * startup, loadSavedScheme reads the stored index, clamps it, loads the prefab, sets up the
 * background image and recolors everything. PressCycleTheme advances the index with wraparound,
 * reloads the prefab, destroys and empties both MainController texture caches, recolors, and saves
 * the new index. schemeIndex and schemePrefab are the shared state. applyColors reads schemePrefab
 * without a check, so loadPrefab must have set it first, and the MainController, MenuController
 * and PopupController singletons must already exist.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Graphic;
import dranonor.engine.Image;
import dranonor.engine.Material;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Texture2D;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Asset;
import unnamed.AssetLoader;
import unnamed.AnimalDataEntry;
import unnamed.ChainUtils;
import unnamed.ClassRefs;
import unnamed.ColorGradient;
import unnamed.ComponentTypeRef;
import unnamed.GameLoop;
import unnamed.MapEntry;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;
import unnamed.StringSearch;
import unnamed.VoidResult;
import unnamed.FieldInfo;
import unnamed.Unit;

/**
 * Scripted engine component that other code drives either directly or through callMethod by name.
 */
public class ColorSchemeControl extends MonoBehaviour {
    /**
     * The ColorSchemePrefab component found on the object loaded by loadPrefab. It stays null if
     * that object has none, and applyColors dereferences it on its first line.
     */
    public ColorSchemePrefab schemePrefab;

    /** The current scheme (Kotlin reads it as current/scheme). */
    public final ColorSchemePrefab getCurrent() { return schemePrefab; }

    /**
     * Returns the same field as getCurrent and getColorScheme; the three getters are
     * interchangeable.
     */
    public final ColorSchemePrefab getScheme() { return schemePrefab; }

    /**
     * Third alias for schemePrefab, returning the identical reference.
     */
    public final ColorSchemePrefab getColorScheme() { return schemePrefab; }

    /**
     * Index into schemeNames. PressCycleTheme keeps it in range by wrapping, and loadSavedScheme
     * clamps it to 0. It is persisted under the key curr_color_scheme_index.
     */
    public int schemeIndex = 0;
    /**
     * The order here is the cycle order, and each name becomes a prefab path, for example Dark
     * gives Assets/ColorSchemes/Dark.prefab. A new name needs a matching prefab file, or
     * loadPrefab falls back to an empty object.
     */
    public final String[] schemeNames = {"Colorful","Dark"};


    // Serialized binding of the current scheme prefab
    public static final FieldInfo[] fields = {new FieldInfo("curr_scheme", new ComponentTypeRef(ClassRefs.of(ColorSchemePrefab.class)), o -> ((ColorSchemeControl) o).schemePrefab, (o, v) -> { ((ColorSchemeControl) o).schemePrefab = (ColorSchemePrefab) v; return Unit.INSTANCE; }, (byte) 2)};
    @Override
    public final FieldInfo[] getFieldBindings() {
        // Returns the one static array, so every instance exposes the same binding list and a
        // change to an element is seen by all of them.
        return fields;
    }

    public static ColorSchemeControl instance;

    @Override
    public final Object callMethod(String name, Object[] args) {
        // Dispatches on the name's hashCode and then confirms with equals, since distinct strings
        // can share a hash. Each case constant must equal the hashCode of the name tested inside
        // it, or that name is never reached, so renaming a command means changing its constant
        // too.
        switch (name.hashCode()) {
            // Init performs the full startup path, the same as initialize.
            case 2283824:
                if (name.equals("Init") && args.length == 0) {
                    loadSavedScheme();
                    return VoidResult.INSTANCE;
                }
                break;
            // LoadColorScheme only swaps schemePrefab. Nothing is recolored until Colorize or
            // another applyColors call runs.
            case -1705465342:
                if (name.equals("LoadColorScheme") && args.length == 0) {
                    loadPrefab();
                    return VoidResult.INSTANCE;
                }
                break;
            // Colorize reapplies whatever prefab is currently loaded, without reading the stored
            // index.
            case -564170959:
                if (name.equals("Colorize") && args.length == 0) {
                    applyColors();
                    return VoidResult.INSTANCE;
                }
                break;
            // PressCycleTheme steps to the next scheme and takes effect immediately.
            case 1283493126:
                if (name.equals("PressCycleTheme") && args.length == 0) {
                    // Increment then wrap: with two names, index 0 becomes 1, and index 1 becomes
                    // 2, which is reset to 0.
                    schemeIndex++;
                    if (schemeNames.length <= schemeIndex) {
                        schemeIndex = 0;
                    }

                    // The new prefab is loaded before the caches are cleared and before
                    // applyColors, so the recolor reads the new scheme.
                    loadPrefab();

                    // Destroy the cached textures of both caches, then empty them
                    AnimalDataEntry primaryTextures = MainController.instance.primaryTextureCache;
                    // Each cached entry's value is cast to Texture2D and handed to
                    // GameLoop.queueForDestroy. The map is cleared only after iteration ends, so
                    // it is never modified while it is being iterated.
                    Iterator primaryIterator = primaryTextures.iterator();

                    while(primaryIterator.hasNext()) {
                        MapEntry entry = (MapEntry)primaryIterator.next();
                        Texture2D texture2D = (Texture2D)entry.value;
                        GameLoop.queueForDestroy(texture2D);
                    }

                    // Emptying the cache means later lookups find no entry for textures that were
                    // just queued for destruction.
                    MainController.instance.primaryTextureCache.clear();

                    // Same destroy-then-clear sequence for the secondary cache; both caches are
                    // treated alike.
                    AnimalDataEntry secondaryTextures = MainController.instance.secondaryTextureCache;
                    Iterator secondaryIterator = secondaryTextures.iterator();

                    while(secondaryIterator.hasNext()) {
                        MapEntry entry = (MapEntry)secondaryIterator.next();
                        Texture2D texture2D = (Texture2D)entry.value;
                        GameLoop.queueForDestroy(texture2D);
                    }

                    MainController.instance.secondaryTextureCache.clear();

                    // Recoloring runs only after both caches are empty.
                    applyColors();
                    // The value comes first and the key second, matching the key read by getInt in
                    // loadSavedScheme. The save runs last, so if applyColors throws, the old index
                    // stays stored.
                    PlayerPrefsStore.INSTANCE.setInt(schemeIndex, "curr_color_scheme_index");
                    return VoidResult.INSTANCE;
                }
                break;
            case 2139077058:
                // The only command that returns data: the current scheme's display name rather
                // than VoidResult.
                if (name.equals("CurrThemeName") && args.length == 0) {
                    return schemeNames[schemeIndex];
                }
                break;
        }
        // Returned for unknown names and for known names called with arguments, for example Init
        // with one argument.
        return EMPTY_RESULT;
    }



    /**
     * Direct-call equivalent of the Init command.
     */
    public final void initialize() { loadSavedScheme(); }

    /**
     * Startup path: restore the index, load the prefab, set up the background image, then recolor.
     */
    public final void loadSavedScheme() {
        // Whatever integer is stored is accepted here and range-checked just below.
        schemeIndex = PlayerPrefsStore.getInt("curr_color_scheme_index");

        // Any stored value outside the list, such as -1 or 5 with two names, falls back to the
        // first scheme instead of failing in the array lookup inside loadPrefab.
        if (schemeIndex < 0 || schemeIndex >= this.schemeNames.length) {
            schemeIndex = 0;
        }

        loadPrefab();

        // The material setup and the null sprite happen only on this path. PressCycleTheme does
        // not repeat them, so a theme switch leaves the background material as it was set here.
        Material material = MaterialSetUtil.Companion.asMaterial(MainController.instance.materialSet);

        MaterialSetUtil.Companion.setImageMaterial(MainController.instance.backgroundImage, material);

        MainController.instance.backgroundImage.setSprite(null);
        applyColors();
    }

    /**
     * Resolves schemeNames[schemeIndex] to a prefab, works on the object returned by
     * ChainUtils.copyObject, and stores that object's first ColorSchemePrefab component.
     */
    public final void loadPrefab() {
        // Calling getClass on a null ResourceControl.instance throws NullPointerException, so
        // loading stops here before any asset lookup when that singleton is unset.
        ResourceControl.instance.getClass();

        String schemeName = this.schemeNames[schemeIndex];
        // For index 0 this yields Assets/ColorSchemes/Colorful.prefab.
        String path = ProtoUtil.concat("Assets/ColorSchemes/", schemeName, ".prefab");

        GameObject obj = null;
        if (!StringSearch.isBlank(path)) {
            // Any loaded result that is not a GameObject is treated the same as a missing asset.
            Asset asset = AssetLoader.load(ClassRefs.of(GameObject.class), path);
            if (asset instanceof GameObject) {
                obj = (GameObject) asset;
            }
        }

        // On a failed load, the error is logged and a new GameObject is substituted, so the copy
        // and component scan below never receive null.
        if (obj == null) {
            ChainUtils.logInfo("ERROR - CANNOT LOCATE COLOR SCHEME PREFAB (" + schemeName + ")");
            obj = new GameObject();
        }


        // schemePrefab is taken from the object this call returns, not from the loaded asset
        // reference.
        obj = (GameObject) ChainUtils.copyObject(obj);

        Component component = null;
        ArrayList components = obj.components;
        int size = components.size();
        // Takes the first ColorSchemePrefab in component order. If none exists, component stays
        // null and so does schemePrefab.
        for (int i = 0; i < size; i++) {
            Component candidate = (Component) components.get(i);
            if (candidate instanceof ColorSchemePrefab) {
                component = candidate;
                break;
            }
        }

        this.schemePrefab = (ColorSchemePrefab) component;
    }

    /**
     * Recolors every themed element in a fixed order: gradients, menu buttons, decor, popup,
     * animal background and popup buttons, then MenuController.refreshColors. Every menu button
     * must carry a MenuButtonNew component; a failed scan yields null, and the field access after
     * the cast then throws.
     */
    public final void applyColors() {

        MainController mainController = MainController.instance;
        ColorGradient baseGradient = schemePrefab.baseGradient;
        mainController.transitionGradient(baseGradient, baseGradient, "base_gradient", "base_gradient");

        MainController controller = MainController.instance;
        ColorGradient gradient = this.schemePrefab.circleGradient;
        MenuController menuController = MenuController.instance;
        // The circle gradient is sent to MenuController's circleGradientTarget through
        // MainController.
        controller.applyCircleGradient(gradient, menuController.circleGradientTarget, "circle_gradient", 64);

        MenuController showHighscores = MenuController.instance;
        Graphic graphic = showHighscores.circleGraphic;
        // Evaluating at 0 gives the gradient's starting color, so the static circle graphic
        // matches the gradient's first color.
        graphic.setColor(schemePrefab.circleGradient.evaluate(0.0F));

        MenuController controller1 = MenuController.instance;
        GameObject showAchievements = controller1.achievementsButton;

        // Linear scan for the first MenuButtonNew on the button. Each button is scanned three
        // times, once each for text, icon and frame, and every scan restarts from its first
        // component.
        Iterator iterator = showAchievements.components.iterator();
        Component found;


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component) iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        // Text and icon colors are specific to each button, such as achievementsTextColor here.
        TextMeshProUGUI textMeshProUGUI1 = ((MenuButtonNew)found).text;
        textMeshProUGUI1.setColor(schemePrefab.achievementsTextColor);

        MenuController controller2 = MenuController.instance;
        GameObject showAchievements1 = controller2.achievementsButton;

        iterator = showAchievements1.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        Graphic graphic1 = ((MenuButtonNew)found).icon;
        graphic1.setColor(schemePrefab.achievementsIconColor);

        MenuController controller3 = MenuController.instance;
        GameObject showAchievements2 = controller3.achievementsButton;

        iterator = showAchievements2.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        // Every button frame uses the single shared buttonFrameColor, unlike the per-button text
        // and icon colors.
        graphic = ((MenuButtonNew)found).bg;
        graphic.setColor(schemePrefab.buttonFrameColor);

        MenuController controller4 = MenuController.instance;
        // The settings button gets the same text, icon and frame sequence as achievements.
        GameObject showSettings = controller4.settingsButton;

        iterator = showSettings.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component) iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        TextMeshProUGUI textMeshProUGUI2 = ((MenuButtonNew)found).text;
        textMeshProUGUI2.setColor(schemePrefab.settingsTextColor);

        MenuController controller5 = MenuController.instance;
        GameObject showSettings1 = controller5.settingsButton;

        iterator = showSettings1.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

         graphic1 = ((MenuButtonNew)found).icon;
        graphic1.setColor(schemePrefab.settingsIconColor);

        MenuController controller6 = MenuController.instance;
        GameObject showSettings2 = controller6.settingsButton;

        iterator = showSettings2.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic = ((MenuButtonNew)found).bg;
        graphic.setColor(schemePrefab.buttonFrameColor);

        MenuController controller7 = MenuController.instance;
        // The shop button follows the same three-step pattern with its own text and icon colors.
        GameObject showShop = controller7.shopButton;

        iterator = showShop.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        TextMeshProUGUI textMeshProUGUI3 = ((MenuButtonNew)found).text;
        textMeshProUGUI3.setColor(schemePrefab.shopTextColor);

        MenuController controller8 = MenuController.instance;
        GameObject showShop1 = controller8.shopButton;

        iterator = showShop1.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

         graphic1 = ((MenuButtonNew)found).icon;
        graphic1.setColor(schemePrefab.shopIconColor);

        MenuController controller9 = MenuController.instance;
        GameObject showShop2 = controller9.shopButton;

        iterator = showShop2.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic = ((MenuButtonNew)found).bg;
        graphic.setColor(schemePrefab.buttonFrameColor);

        MenuController playController = MenuController.instance;
        // The play button, recolored in the same order: text, icon, frame.
        GameObject playNormalGame = playController.playButton;

        iterator = playNormalGame.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        TextMeshProUGUI textMeshProUGUI4 = ((MenuButtonNew)found).text;
        textMeshProUGUI4.setColor(schemePrefab.playTextColor);

        MenuController controller10 = MenuController.instance;
        GameObject playNormalGame1 = controller10.playButton;

        iterator = playNormalGame1.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

         graphic1 = ((MenuButtonNew)found).icon;
        graphic1.setColor(schemePrefab.playIconColor);

        MenuController controller11 = MenuController.instance;
        GameObject playNormalGame2 = controller11.playButton;

        iterator = playNormalGame2.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic = ((MenuButtonNew)found).bg;
        graphic.setColor(schemePrefab.buttonFrameColor);

        MenuController controller12 = MenuController.instance;
        // The battle button, same pattern.
        GameObject battleMode = controller12.battleButton;

        iterator = battleMode.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        TextMeshProUGUI textMeshProUGUI5 = ((MenuButtonNew)found).text;
        textMeshProUGUI5.setColor(schemePrefab.battleTextColor);

        MenuController controller13 = MenuController.instance;
        GameObject battleMode1 = controller13.battleButton;

        iterator = battleMode1.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic1 = ((MenuButtonNew)found).icon;
        graphic1.setColor(schemePrefab.battleIconColor);

        MenuController controller14 = MenuController.instance;
        GameObject battleMode2 = controller14.battleButton;

        iterator = battleMode2.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic = ((MenuButtonNew)found).bg;
        graphic.setColor(schemePrefab.buttonFrameColor);

        MenuController controller15 = MenuController.instance;
        // The share button, same pattern.
        GameObject shareButton = controller15.shareButton;

        iterator = shareButton.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        textMeshProUGUI5 = ((MenuButtonNew)found).text;
        textMeshProUGUI5.setColor(schemePrefab.shareTextColor);

        MenuController controller16 = MenuController.instance;
        GameObject shareButton1 = controller16.shareButton;

        iterator = shareButton1.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic1 = ((MenuButtonNew)found).icon;
        graphic1.setColor(schemePrefab.shareIconColor);

        MenuController controller17 = MenuController.instance;
        GameObject shareButton2 = controller17.shareButton;

        iterator = shareButton2.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic = ((MenuButtonNew)found).bg;
        graphic.setColor(schemePrefab.buttonFrameColor);

        MenuController controller18 = MenuController.instance;
        // The logout button, same pattern.
        GameObject logoutButton = controller18.logoutButton;

        iterator = logoutButton.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        textMeshProUGUI5 = ((MenuButtonNew)found).text;
        textMeshProUGUI5.setColor(schemePrefab.logoutTextColor);

        MenuController controller19 = MenuController.instance;
        GameObject logoutButton1 = controller19.logoutButton;

        iterator = logoutButton1.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic1 = ((MenuButtonNew)found).icon;
        graphic1.setColor(schemePrefab.logoutIconColor);

        MenuController controller20 = MenuController.instance;
        GameObject logoutButton2 = controller20.logoutButton;

        iterator = logoutButton2.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic = ((MenuButtonNew)found).bg;
        graphic.setColor(schemePrefab.buttonFrameColor);

        MenuController controller21 = MenuController.instance;
        // The cashout button is the last of the eight menu buttons handled this way.
        GameObject cashoutButton = controller21.cashoutButton;

        iterator = cashoutButton.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        textMeshProUGUI5 = ((MenuButtonNew)found).text;
        textMeshProUGUI5.setColor(schemePrefab.cashoutTextColor);

        MenuController controller22 = MenuController.instance;
        GameObject cashoutButton1 = controller22.cashoutButton;

        iterator = cashoutButton1.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic1 = ((MenuButtonNew)found).icon;
        graphic1.setColor(schemePrefab.cashoutIconColor);

        MenuController controller23 = MenuController.instance;
        GameObject cashoutButton2 = controller23.cashoutButton;

        iterator = cashoutButton2.components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof MenuButtonNew) {
                found = candidate;
                break;
            }
        }

        graphic = ((MenuButtonNew)found).bg;
        graphic.setColor(schemePrefab.buttonFrameColor);

        MenuController controller24 = MenuController.instance;
        // Decor graphics are grouped into three tiers: three primary, two secondary and three
        // tertiary, each tier sharing one color.
        Graphic otherTransform = controller24.primaryDecor1;
        otherTransform.setColor(schemePrefab.primaryDecorColor);

        MenuController controller25 = MenuController.instance;
        otherTransform = controller25.primaryDecor2;
        otherTransform.setColor(schemePrefab.primaryDecorColor);

        MenuController controller26 = MenuController.instance;
        otherTransform = controller26.primaryDecor3;
        otherTransform.setColor(schemePrefab.primaryDecorColor);

        MenuController controller27 = MenuController.instance;
        otherTransform = controller27.secondaryDecor1;
        otherTransform.setColor(schemePrefab.secondaryDecorColor);

        MenuController controller28 = MenuController.instance;
        otherTransform = controller28.secondaryDecor2;
        otherTransform.setColor(schemePrefab.secondaryDecorColor);

        MenuController controller29 = MenuController.instance;
        otherTransform = controller29.tertiaryDecor1;
        otherTransform.setColor(schemePrefab.tertiaryDecorColor);

        MenuController controller30 = MenuController.instance;
        otherTransform = controller30.tertiaryDecor2;
        otherTransform.setColor(schemePrefab.tertiaryDecorColor);

        MenuController controller31 = MenuController.instance;
        otherTransform = controller31.tertiaryDecor3;
        otherTransform.setColor(schemePrefab.tertiaryDecorColor);

        // Popup background, frame, message text and header are colored next; the header's sprite
        // is chosen after its color is set.
        PopupController hideImageCropper1 = PopupController.instance;
        otherTransform = hideImageCropper1.popupBackground;
        otherTransform.setColor(schemePrefab.popupBackgroundColor);

        PopupController popupController1 = PopupController.instance;
        otherTransform = popupController1.popupFrame;
        otherTransform.setColor(schemePrefab.popupFrameColor);

        PopupController popupController2 = PopupController.instance;
        textMeshProUGUI5 = popupController2.messageText;
        textMeshProUGUI5.setColor(schemePrefab.popupTextColor);

        PopupController popupController3 = PopupController.instance;
        otherTransform = popupController3.headerBackground;
        otherTransform.setColor(schemePrefab.popupHeaderColor);

        // filled and outline each select a sprite held by PopupController. Any other style value
        // leaves the header's current sprite unchanged.
        if (schemePrefab.popupHeaderBgStyle == ColorSchemePrefab.popup_header_bg_style_t.filled) {
            PopupController popupController4 = PopupController.instance;
            Image image = popupController4.headerBackground;
            PopupController popupController5 = PopupController.instance;
            image.setSprite(popupController5.filledHeaderSprite);
        } else if (schemePrefab.popupHeaderBgStyle == ColorSchemePrefab.popup_header_bg_style_t.outline) {
            PopupController popupController4 = PopupController.instance;
            Image image = popupController4.headerBackground;
            PopupController popupController5 = PopupController.instance;
            image.setSprite(popupController5.outlineHeaderSprite);
        }

        MainController controller32 = MainController.instance;
        // Only imageHolder's game object is used; it is scanned for its first Image component,
        // which receives animalBackgroundColor.
        Component component = controller32.animalAnimationCommands.imageHolder;

        iterator = component.getGameObject().components.iterator();


        while(true) {
            if (!iterator.hasNext()) {
                component = null;
                break;
            }

            Component candidate = (Component)iterator.next();
            if (candidate instanceof Image) {
                component = candidate;
                break;
            }
        }

        // If that game object has no Image, component becomes null and setColor on it throws.
        otherTransform = (Image)component;
        otherTransform.setColor(schemePrefab.animalBackgroundColor);


        PopupController controller33 = PopupController.instance;
        // Each popup button's Image takes popupButtonColor, and its label takes popupTextColor,
        // the same color as the popup message.
        Image[] tmp = controller33.buttons;

        for(int i = 0; i < tmp.length; ++i) {
            Image image = tmp[i];
            image.setColor(this.schemePrefab.popupButtonColor);
            // Each button needs a child transform named Text; its first TextMeshProUGUI component
            // is the one recolored.
            iterator = image.getTransform().find("Text").getGameObject().components.iterator();


            while(true) {
                if (!iterator.hasNext()) {
                    component = null;
                    break;
                }

                Component candidate = (Component)iterator.next();
                if (candidate instanceof TextMeshProUGUI) {
                    component = candidate;
                    break;
                }
            }

            TextMeshProUGUI textMeshProUGUI6 = (TextMeshProUGUI)component;
            textMeshProUGUI6.setColor(this.schemePrefab.popupTextColor);
        }

        controller24 = MenuController.instance;
        // Called after every element above has been set, so it runs once all scheme colors are in
        // place.
        controller24.refreshColors();
    }
}
