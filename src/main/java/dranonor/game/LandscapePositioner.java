/*
 * Keeps the game's UI and arena camera placement matched to the screen's shape. Four preset
 * LayoutData tables are keyed by aspect ratio. The screen's width-to-height ratio either selects
 * one preset or blends the two presets around it, and the result is stored in currentLayout. Each
 * position method then looks up one screen element, usually through WindowControl.findWindowObject
 * or a field on a controller singleton, and writes a scale, position or size taken from
 * currentLayout, with a few fixed offsets. Calls must run in order: setupLayoutDefinitions (also
 * reached through initialize or "Init"), then calculateCurrLandscapeLayout, then any position
 * method, because currentLayout starts with every float at zero. callMethod reaches the same
 * methods by string name, and LayoutData describes its fields through FieldInfo entries so they
 * can be read and written by name.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Graphic;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.Transform;

import java.util.ArrayList;

import unnamed.PropertySetter;
import unnamed.SharedHelpers;
import unnamed.CollectionUtils;
import unnamed.FieldProvider;
import unnamed.ChainUtils;
import kotlin.Unit;
import unnamed.Vector2;
import unnamed.FieldType;
import unnamed.Time;
import unnamed.Vector3;
import unnamed.LayoutDataSetter;
import unnamed.LayoutFieldGetter;
import unnamed.WriteFieldFunction;
import unnamed.ReadFieldFunction;
import unnamed.Base64Decoder;
import unnamed.PropertyGetter;
import unnamed.ProtoUtil;
import unnamed.FieldInfo;

/**
 * Component that owns the four presets and the active layout. The position methods read only
 * currentLayout and never a preset directly, so changing a preset has no visible effect until
 * calculateCurrLandscapeLayout runs again and rebuilds currentLayout from it.
 */
public class LandscapePositioner extends MonoBehaviour {
    /**
     * Static reference to a LandscapePositioner for other classes to use; the methods in this
     * class work on their own fields through this, not through this static field.
     */
    public static LandscapePositioner instance;
    /**
     * Zero-length array that getFieldBindings returns, shared by every instance so that no call
     * allocates a new empty array.
     */
    public static final FieldInfo[] noFields = new FieldInfo[0];

    /**
     * Narrowest preset, with aspectRatio 1 once setupLayoutDefinitions has run. Screens at or
     * below that ratio get an unblended copy of it, and it is the lower end of the first blend
     * band. Before setup it is a default LayoutData with every float at zero.
     */
    public LayoutData layoutNarrow = new LayoutData();
    /**
     * Second preset, with aspectRatio 1.5 after setup. It is the upper end of the narrow band and
     * the lower end of the medium-to-wide band.
     */
    public LayoutData layoutMedium = new LayoutData();
    /**
     * Third preset, with aspectRatio 1.777 after setup. It is the upper end of the medium band and
     * the lower end of the last blend band.
     */
    public LayoutData layoutWide = new LayoutData();
    /**
     * Widest preset, with aspectRatio 2.37 after setup. Any ratio above it, and a NaN or infinite
     * ratio, gets an unblended copy of it.
     */
    public LayoutData layoutWider = new LayoutData();

    /**
     * Layout that every position method reads. calculateCurrLandscapeLayout replaces the object
     * instead of editing it, so a reference kept from earlier keeps the old values. Until that
     * first call every float is zero, which would make each scale written from it zero.
     */
    public LayoutData currentLayout = new LayoutData();

    /**
     * Static check, also reachable as "IsCompletedScreen" through callMethod. It returns true when
     * any one listed condition holds: breederState is one of five states, the rewards, journal or
     * achievements screen is shown, the menu is transitioning, the trade window is at
     * initial_screen or main_trade_screen, the wifi connect screen is visible, a username creation
     * context other than NONE is set, or the main arena is showing. It returns false only when
     * none hold. No singleton is null-guarded, so each one it reaches must exist.
     */
    public static boolean isCompletedScreen() {
        MainController mainController = MainController.instance;
        // The five breederState values are listed as exclusions: if breederState equals any of
        // them, the whole nested block is skipped and the method returns true. Each later
        // singleton is read only when all earlier tests failed to decide. For example, with
        // show_results, RewardsControl.instance is never touched.
        if ((mainController.breederState != MainController.breeder_state_t.pick_a_dad) && (mainController.breederState != MainController.breeder_state_t.pick_a_mom) && (mainController.breederState != MainController.breeder_state_t.show_results) && (mainController.breederState != MainController.breeder_state_t.saved_animals_view_) && (mainController.breederState != MainController.breeder_state_t.saved_animals_pick_fighters)) {
            RewardsControl rewardsControl = RewardsControl.instance;
            // Each following level inverts a flag: an open or visible screen skips the remaining
            // tests and falls through to the final true.
            if (!rewardsControl.rewardsScreenOpen) {
                JournalControl journalControl = JournalControl.instance;
                if (!journalControl.journalVisible) {
                    AchievementsControl achievementsControl = AchievementsControl.instance;
                    if (!achievementsControl.achievementsScreenVisible) {
                        MenuController menuController = MenuController.instance;
                        if (!menuController.transitioning) {
                            TradeControl tradeControl = TradeControl.instance;
                            // Both trade states initial_screen and main_trade_screen count as
                            // completed screens. Any other windowState lets the checks continue.
                            if (tradeControl.windowState != TradeControl.trade_window_state_t.initial_screen) {
                                TradeControl tradeControl2 = TradeControl.instance;
                                if (tradeControl2.windowState != TradeControl.trade_window_state_t.main_trade_screen) {
                                    LobbyControl lobbyControl = LobbyControl.instance;
                                    if (!lobbyControl.getWifiConnectScreenVisible()) {
                                        MenuController menuController2 = MenuController.instance;
                                        // Only the NONE context lets the check go on. Any other
                                        // username creation context leads to true.
                                        if (menuController2.usernameCreationContext == MenuController.username_creation_context_t.NONE) {
                                            ArenaControl arenaControl = ArenaControl.instance;
                                            if (!arenaControl.getMainArenaShowing()) {
                                                // The only false result. Every one of the nine
                                                // nested tests must have passed to get here.
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every case in which some condition held.
        return true;
    }

    /**
     * Builds a new LayoutData whose fields are each the result of Base64Decoder.lerpFloat or
     * CollectionUtils.lerpVector on the two inputs' matching fields, all with the same t. The
     * inputs are only read. t is not clamped here: calculateCurrLandscapeLayout clamps it to [0,
     * 1] before calling, but the "LerpLayoutData" path in callMethod passes any Number straight
     * through.
     */
    public static LayoutData lerpLayoutData(LayoutData layoutData, LayoutData layoutData2, float t) {
        // Starts from a default object, so any LayoutData field not assigned below keeps its
        // default in the result. A new layout field therefore has to be added here, in copy(), in
        // each preset and in fieldDefinitions.
        LayoutData layoutData3 = new LayoutData();
        // aspectRatio goes through the same blend. No position method reads it from currentLayout;
        // only calculateCurrLandscapeLayout reads it, and only from the presets.
        layoutData3.aspectRatio = Base64Decoder.lerpFloat(layoutData.aspectRatio, layoutData2.aspectRatio, t);
        layoutData3.animalGraphicsScale = Base64Decoder.lerpFloat(layoutData.animalGraphicsScale, layoutData2.animalGraphicsScale, t);
        // Vector fields are passed as the results of copy(), so lerpVector receives those objects
        // rather than the inputs' own Vector2 references.
        layoutData3.animalGraphicsPos = CollectionUtils.lerpVector(layoutData.animalGraphicsPos.copy(), layoutData2.animalGraphicsPos.copy(), t);
        layoutData3.breedButtonsScale = Base64Decoder.lerpFloat(layoutData.breedButtonsScale, layoutData2.breedButtonsScale, t);
        layoutData3.breedButtonsPos = CollectionUtils.lerpVector(layoutData.breedButtonsPos.copy(), layoutData2.breedButtonsPos.copy(), t);
        layoutData3.animalHeaderScale = Base64Decoder.lerpFloat(layoutData.animalHeaderScale, layoutData2.animalHeaderScale, t);
        layoutData3.animalHeaderPosY = Base64Decoder.lerpFloat(layoutData.animalHeaderPosY, layoutData2.animalHeaderPosY, t);
        layoutData3.generalHeaderPosY = Base64Decoder.lerpFloat(layoutData.generalHeaderPosY, layoutData2.generalHeaderPosY, t);
        layoutData3.nextButtonPosY = Base64Decoder.lerpFloat(layoutData.nextButtonPosY, layoutData2.nextButtonPosY, t);
        layoutData3.shuffleButtonPos = CollectionUtils.lerpVector(layoutData.shuffleButtonPos.copy(), layoutData2.shuffleButtonPos.copy(), t);
        layoutData3.sortButtonsY = Base64Decoder.lerpFloat(layoutData.sortButtonsY, layoutData2.sortButtonsY, t);
        layoutData3.levelBarY = Base64Decoder.lerpFloat(layoutData.levelBarY, layoutData2.levelBarY, t);
        layoutData3.sortButtonsSeparation = Base64Decoder.lerpFloat(layoutData.sortButtonsSeparation, layoutData2.sortButtonsSeparation, t);
        layoutData3.createMoreY = Base64Decoder.lerpFloat(layoutData.createMoreY, layoutData2.createMoreY, t);
        layoutData3.infobarY = Base64Decoder.lerpFloat(layoutData.infobarY, layoutData2.infobarY, t);
        layoutData3.starsScale = Base64Decoder.lerpFloat(layoutData.starsScale, layoutData2.starsScale, t);
        layoutData3.starsY = Base64Decoder.lerpFloat(layoutData.starsY, layoutData2.starsY, t);
        layoutData3.resultImgY = Base64Decoder.lerpFloat(layoutData.resultImgY, layoutData2.resultImgY, t);
        layoutData3.resultImgScale = Base64Decoder.lerpFloat(layoutData.resultImgScale, layoutData2.resultImgScale, t);
        layoutData3.savedImgYInitial = Base64Decoder.lerpFloat(layoutData.savedImgYInitial, layoutData2.savedImgYInitial, t);
        layoutData3.savedImgScaleInitial = Base64Decoder.lerpFloat(layoutData.savedImgScaleInitial, layoutData2.savedImgScaleInitial, t);
        layoutData3.savedImgYNoLevel = Base64Decoder.lerpFloat(layoutData.savedImgYNoLevel, layoutData2.savedImgYNoLevel, t);
        layoutData3.savedImgScaleNoLevel = Base64Decoder.lerpFloat(layoutData.savedImgScaleNoLevel, layoutData2.savedImgScaleNoLevel, t);
        layoutData3.savedImgYWLevel = Base64Decoder.lerpFloat(layoutData.savedImgYWLevel, layoutData2.savedImgYWLevel, t);
        layoutData3.savedImgScaleWLevel = Base64Decoder.lerpFloat(layoutData.savedImgScaleWLevel, layoutData2.savedImgScaleWLevel, t);
        // menuCenterScale follows the same pattern as the other floats. The order of assignments
        // here matches the order of the fieldDefinitions entries, not the field declarations.
        layoutData3.menuCenterScale = Base64Decoder.lerpFloat(layoutData.menuCenterScale, layoutData2.menuCenterScale, t);
        layoutData3.backToMenuButtonY = Base64Decoder.lerpFloat(layoutData.backToMenuButtonY, layoutData2.backToMenuButtonY, t);
        layoutData3.rewardsBottomRight = CollectionUtils.lerpVector(layoutData.rewardsBottomRight.copy(), layoutData2.rewardsBottomRight.copy(), t);
        layoutData3.menuButtonCreateX = Base64Decoder.lerpFloat(layoutData.menuButtonCreateX, layoutData2.menuButtonCreateX, t);
        layoutData3.menuButtonCreateY = Base64Decoder.lerpFloat(layoutData.menuButtonCreateY, layoutData2.menuButtonCreateY, t);
        layoutData3.menuButtonSavesX = Base64Decoder.lerpFloat(layoutData.menuButtonSavesX, layoutData2.menuButtonSavesX, t);
        layoutData3.menuButtonSavesY = Base64Decoder.lerpFloat(layoutData.menuButtonSavesY, layoutData2.menuButtonSavesY, t);
        layoutData3.menuButtonTradeY = Base64Decoder.lerpFloat(layoutData.menuButtonTradeY, layoutData2.menuButtonTradeY, t);
        layoutData3.menuButtonRewardsY = Base64Decoder.lerpFloat(layoutData.menuButtonRewardsY, layoutData2.menuButtonRewardsY, t);
        layoutData3.menuButtonCountdownY = Base64Decoder.lerpFloat(layoutData.menuButtonCountdownY, layoutData2.menuButtonCountdownY, t);
        layoutData3.menuButtonTitleY = Base64Decoder.lerpFloat(layoutData.menuButtonTitleY, layoutData2.menuButtonTitleY, t);
        layoutData3.journalHeightPercent = Base64Decoder.lerpFloat(layoutData.journalHeightPercent, layoutData2.journalHeightPercent, t);
        layoutData3.journalY = Base64Decoder.lerpFloat(layoutData.journalY, layoutData2.journalY, t);
        layoutData3.achievesHeightPercent = Base64Decoder.lerpFloat(layoutData.achievesHeightPercent, layoutData2.achievesHeightPercent, t);
        layoutData3.achievesY = Base64Decoder.lerpFloat(layoutData.achievesY, layoutData2.achievesY, t);
        layoutData3.wifiUpperY = Base64Decoder.lerpFloat(layoutData.wifiUpperY, layoutData2.wifiUpperY, t);
        layoutData3.wifiLowerY = Base64Decoder.lerpFloat(layoutData.wifiLowerY, layoutData2.wifiLowerY, t);
        layoutData3.wifiLowerHeight = Base64Decoder.lerpFloat(layoutData.wifiLowerHeight, layoutData2.wifiLowerHeight, t);
        layoutData3.waitingForOtherY = Base64Decoder.lerpFloat(layoutData.waitingForOtherY, layoutData2.waitingForOtherY, t);
        layoutData3.confirmTradeY = Base64Decoder.lerpFloat(layoutData.confirmTradeY, layoutData2.confirmTradeY, t);
        layoutData3.arenaPickFighterGraphicsY = Base64Decoder.lerpFloat(layoutData.arenaPickFighterGraphicsY, layoutData2.arenaPickFighterGraphicsY, t);
        layoutData3.arenaArrowsScale = Base64Decoder.lerpFloat(layoutData.arenaArrowsScale, layoutData2.arenaArrowsScale, t);
        layoutData3.arenaBothArrowStartX = Base64Decoder.lerpFloat(layoutData.arenaBothArrowStartX, layoutData2.arenaBothArrowStartX, t);
        layoutData3.arenaUpperArrowStartY = Base64Decoder.lerpFloat(layoutData.arenaUpperArrowStartY, layoutData2.arenaUpperArrowStartY, t);
        layoutData3.arenaUpperArrowEndX = Base64Decoder.lerpFloat(layoutData.arenaUpperArrowEndX, layoutData2.arenaUpperArrowEndX, t);
        layoutData3.arenaUpperArrowEndY = Base64Decoder.lerpFloat(layoutData.arenaUpperArrowEndY, layoutData2.arenaUpperArrowEndY, t);
        layoutData3.arenaLowerArrowStartY = Base64Decoder.lerpFloat(layoutData.arenaLowerArrowStartY, layoutData2.arenaLowerArrowStartY, t);
        layoutData3.arenaLowerArrowEndX = Base64Decoder.lerpFloat(layoutData.arenaLowerArrowEndX, layoutData2.arenaLowerArrowEndX, t);
        layoutData3.arenaLowerArrowEndY = Base64Decoder.lerpFloat(layoutData.arenaLowerArrowEndY, layoutData2.arenaLowerArrowEndY, t);
        layoutData3.arenaCamFocalOffsetY = Base64Decoder.lerpFloat(layoutData.arenaCamFocalOffsetY, layoutData2.arenaCamFocalOffsetY, t);
        layoutData3.arenaCamHeight = Base64Decoder.lerpFloat(layoutData.arenaCamHeight, layoutData2.arenaCamHeight, t);
        layoutData3.arenaCamDist = Base64Decoder.lerpFloat(layoutData.arenaCamDist, layoutData2.arenaCamDist, t);
        layoutData3.arenaDecisionPickAllyX = Base64Decoder.lerpFloat(layoutData.arenaDecisionPickAllyX, layoutData2.arenaDecisionPickAllyX, t);
        layoutData3.arenaDecisionPickAllyY = Base64Decoder.lerpFloat(layoutData.arenaDecisionPickAllyY, layoutData2.arenaDecisionPickAllyY, t);
        layoutData3.arenaDecisionPickMoveY = Base64Decoder.lerpFloat(layoutData.arenaDecisionPickMoveY, layoutData2.arenaDecisionPickMoveY, t);
        layoutData3.arenaDecisionPickEnemyX = Base64Decoder.lerpFloat(layoutData.arenaDecisionPickEnemyX, layoutData2.arenaDecisionPickEnemyX, t);
        layoutData3.arenaDecisionPickEnemyY = Base64Decoder.lerpFloat(layoutData.arenaDecisionPickEnemyY, layoutData2.arenaDecisionPickEnemyY, t);
        layoutData3.arenaDecisionPickWaitingForY = Base64Decoder.lerpFloat(layoutData.arenaDecisionPickWaitingForY, layoutData2.arenaDecisionPickWaitingForY, t);
        layoutData3.arenaNotifsY = Base64Decoder.lerpFloat(layoutData.arenaNotifsY, layoutData2.arenaNotifsY, t);
        // The two arena round-over positions are the last fields blended; both are Vector2 and are
        // copied the same way as the earlier vectors.
        layoutData3.arenaRoundOverScreenPos = CollectionUtils.lerpVector(layoutData.arenaRoundOverScreenPos.copy(), layoutData2.arenaRoundOverScreenPos.copy(), t);
        layoutData3.arenaRoundOverButtonsPos = CollectionUtils.lerpVector(layoutData.arenaRoundOverButtonsPos.copy(), layoutData2.arenaRoundOverButtonsPos.copy(), t);
        // Returns copy() of the blended object, so the caller receives that second LayoutData
        // built from layoutData3.
        return layoutData3.copy();
    }

    /**
     * Places the "Friends - Waiting For Selection" window with a uniform breedButtonsScale, x from
     * breedButtonsPos.x, y from waitingForOtherY and z 0. Nothing happens when the lookup returns
     * a value that SharedHelpers.isNullOrFalseValue rejects.
     */
    public final void positionWaitingForOpponent() {
        WindowControl windowControl = WindowControl.instance;
        // Calling getClass() on a null reference throws NullPointerException, so a missing
        // WindowControl fails here before the lookup. The same pattern precedes most dereferences
        // in this class.
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Friends - Waiting For Selection");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            // All three axes get the same factor, and each multiplication by 1.0f leaves it
            // unchanged. For example, breedButtonsScale 1.5 gives (1.5, 1.5, 1.5).
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            Transform transform2 = findWindowObject.getTransform();
            LayoutData layoutData = this.currentLayout;
            // ProtoUtil.setPosition takes x, y and z before the transform, so z is written as 0
            // here rather than kept from the current position.
            ProtoUtil.setPosition(layoutData.breedButtonsPos.x, layoutData.waitingForOtherY, 0.0f, transform2);
        }
    }

    /**
     * Lays out the "Friends - Join List" window. The window is scaled by breedButtonsScale. Its
     * two backgrounds are moved so that their computed positions become (0, wifiUpperY, 0) and (0,
     * wifiLowerY, 0), and the lower one's height is set to wifiLowerHeight.
     */
    public final void positionWifiConnectElements() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Friends - Join List");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            // The offset passed is zero. The Transform that attachOffsetTransform returns, not the
            // window's transform read directly, is the one that gets scaled.
            Transform attachOffsetTransform = ProtoUtil.attachOffsetTransform(0.0f, 0.0f, 0.0f, findWindowObject.getTransform(), findWindowObject);
            float f = this.currentLayout.breedButtonsScale;
            attachOffsetTransform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            // Both backgrounds are looked up by name under the window and cast to RectTransform. A
            // missing child throws at getClass, and a transform of another type throws
            // ClassCastException.
            Component find = findWindowObject.getTransform().find("top-bg");
            find.getClass();
            RectTransform rectTransform = (RectTransform) find.getTransform();
            Component find2 = findWindowObject.getTransform().find("lower-bg");
            find2.getClass();
            RectTransform rectTransform2 = (RectTransform) find2.getTransform();
            float f2 = this.currentLayout.wifiUpperY;
            // recalculate() runs before posX and posY are read, so the gap to the target is
            // measured from positions that match the current anchoredPosition.
            rectTransform.recalculate();
            float f3 = rectTransform.posX;
            // The target is x 0, y wifiUpperY and z 0. When all three already match, the block is
            // skipped and markDirty is not called.
            if (!((0.0f == f3) && f2 == rectTransform.posY && (0.0f == rectTransform.z))) {
                Vector2 vector2 = rectTransform.anchoredPosition;
                float f4 = vector2.x;
                // anchoredPosition is shifted by the gap between the target and the computed
                // position. For example, posX 30, posY 500, anchoredPosition (10, 200) and
                // wifiUpperY 845 give a new anchoredPosition of (10 - 30, 200 + 345) = (-20, 545).
                float f5 = (0.0f - f3) + f4;
                float f6 = f2 - rectTransform.posY;
                float f7 = vector2.y;
                rectTransform.anchoredPosition = new Vector2(f5, f7 + f6);
                // z is written directly and then markDirty flags the RectTransform, because the
                // fields are assigned directly instead of through setters.
                rectTransform.z = 0.0f;
                rectTransform.markDirty();
            }
            // The lower background gets the same correction toward x 0, y wifiLowerY and z 0.
            float f8 = this.currentLayout.wifiLowerY;
            rectTransform2.recalculate();
            float f9 = rectTransform2.posX;
            if (!((0.0f == f9) && f8 == rectTransform2.posY && (0.0f == rectTransform2.z))) {
                Vector2 vector22 = rectTransform2.anchoredPosition;
                float f10 = vector22.x;
                float f11 = (0.0f - f9) + f10;
                float f12 = f8 - rectTransform2.posY;
                float f13 = vector22.y;
                rectTransform2.anchoredPosition = new Vector2(f11, f13 + f12);
                rectTransform2.z = 0.0f;
                rectTransform2.markDirty();
            }
            // The height of lower-bg's sizeDelta is replaced with wifiLowerHeight and its width is
            // kept. For example, (600, 900) with wifiLowerHeight 891 becomes (600, 891).
            Vector2 vector23 = rectTransform2.sizeDelta;
            float f14 = vector23.x;
            float f15 = vector23.y;
            float f16 = this.currentLayout.wifiLowerHeight;
            if (f14 != f14 || f15 != f16) {
                rectTransform2.sizeDelta = new Vector2(f14, f16);
                rectTransform2.markDirty();
            }
        }
    }

    /**
     * Builds only the presets. currentLayout is untouched until calculateCurrLandscapeLayout runs.
     */
    public final void initialize() { setupLayoutDefinitions(); }

    /**
     * Replaces all four presets with new objects. Their aspectRatio values must stay ascending (1
     * < 1.5 < 1.777 < 2.37), because calculateCurrLandscapeLayout tests them from narrowest to
     * widest and blends only neighbours. Calling this again discards any changes made to the
     * earlier preset objects.
     */
    public final void setupLayoutDefinitions() {
        LayoutData layoutData = new LayoutData();
        // The integer literal 1 widens to 1.0f. Ratios compare against width divided by height, so
        // this preset matches square screens and anything narrower.
        layoutData.aspectRatio = 1;
        // animalGraphicsScale becomes the uniform local scale of MainController's animal graphic
        // area.
        layoutData.animalGraphicsScale = 1.3f;
        // animalGraphicsPos.x also supplies x for the level bar, the stars background and the
        // animal name header. The graphic area, stars and header multiply it by currentOffset
        // while showResultOnReceived is set; the level bar does not.
        layoutData.animalGraphicsPos = new Vector2(459.0f, -390.0f);
        // breedButtonsScale is the shared uniform scale that most position methods apply to their
        // windows, and the upper cap on the popup content scale in positionPopup.
        layoutData.breedButtonsScale = 1;
        // breedButtonsPos.x is reused as x for the next, create-more, delete, infobar, sort,
        // view-details, trade pick, arena fighter pick, confirm-trade and waiting-for-opponent
        // elements.
        layoutData.breedButtonsPos = new Vector2(-710.0f, 0.0f);
        layoutData.animalHeaderScale = 0.9f;
        // animalHeaderPosY is the name header's y when it follows the animal graphic.
        // animalHeaderScale also scales the menu title and the bottom menu icon.
        layoutData.animalHeaderPosY = 844.0f;
        // generalHeaderPosY is the name header's y, with x forced to 0, whenever one of the screen
        // conditions in positionAnimalNameHeader holds.
        layoutData.generalHeaderPosY = 1258.0f;
        // nextButtonPosY is the y of the next button, the arena fighter pick buttons, the trade
        // pick buttons and view details.
        layoutData.nextButtonPosY = -673.0f;
        layoutData.shuffleButtonPos = new Vector2(-412.0f, 612.0f);
        layoutData.sortButtonsY = 628.0f;
        layoutData.levelBarY = -379.0f;
        // sortButtonsSeparation is mirrored: "Button" goes to -270 and "Search" to +270 in this
        // preset, with both at y 9.
        layoutData.sortButtonsSeparation = 270.0f;
        // createMoreY is shared by the create-more button and the "Saved - Delete Etc" window.
        layoutData.createMoreY = -571.0f;
        layoutData.infobarY = 14.0f;
        layoutData.starsY = -678.0f;
        layoutData.starsScale = 1.4f;
        layoutData.resultImgY = 305.0f;
        // resultImgScale is written as both the width and the height of the result image's
        // sizeDelta, not as a scale factor. The savedImgScale values are used the same way.
        layoutData.resultImgScale = 850.0f;
        layoutData.savedImgYInitial = 250.0f;
        layoutData.savedImgScaleInitial = 900.0f;
        layoutData.savedImgYNoLevel = 307.0f;
        layoutData.savedImgScaleNoLevel = 840.0f;
        layoutData.savedImgYWLevel = 343.0f;
        layoutData.savedImgScaleWLevel = 860.0f;
        // menuCenterScale is the uniform scale of MenuController.menuCenterIcon and nothing else.
        layoutData.menuCenterScale = 0.6f;
        // backToMenuButtonY is the y of the back-to-menu button and the y offset of the "Arena -
        // New Username Buttons" window.
        layoutData.backToMenuButtonY = -1121.0f;
        // rewardsBottomRight is the complete local position of the "Rewards - Bottom Right"
        // window, converted with toVector3.
        layoutData.rewardsBottomRight = new Vector2(1268.0f, -1216.0f);
        // menuButtonCreateX is the x of the create and rewards buttons whose fields end in Right.
        // Their Left counterparts use the negated value, here 927.
        layoutData.menuButtonCreateX = -927.0f;
        layoutData.menuButtonCreateY = 1000.0f;
        // menuButtonSavesX is the x of the saves and trade Right buttons, negated for the Left
        // ones.
        layoutData.menuButtonSavesX = -1003.0f;
        layoutData.menuButtonSavesY = 727.0f;
        layoutData.menuButtonTradeY = 443.0f;
        layoutData.menuButtonRewardsY = 165.0f;
        // menuButtonCountdownY sets menuTitle's anchored y, and menuButtonTitleY sets
        // menuIconBottom's anchored y. Go by positionMenuElements rather than by the names.
        layoutData.menuButtonCountdownY = -633.0f;
        layoutData.menuButtonTitleY = -448.0f;
        // journalHeightPercent goes to DebugCanvasLines.setJournalHeightPercent, and
        // achievesHeightPercent goes to setAchievementsHeightPercent.
        layoutData.journalHeightPercent = 75.9f;
        layoutData.journalY = 983.0f;
        layoutData.achievesHeightPercent = 75.9f;
        layoutData.achievesY = 972.0f;
        // wifiUpperY and wifiLowerY are target y positions for the "top-bg" and "lower-bg"
        // RectTransforms. They are reached by shifting anchoredPosition, not by assigning it.
        layoutData.wifiUpperY = 845.0f;
        layoutData.wifiLowerY = -125.0f;
        // wifiLowerHeight is the height written into lower-bg's sizeDelta.
        layoutData.wifiLowerHeight = 1628.0f;
        layoutData.waitingForOtherY = 202.0f;
        layoutData.confirmTradeY = -124.0f;
        layoutData.arenaPickFighterGraphicsY = 109.0f;
        // arenaArrowsScale scales the "Arena - Usernames" window, in place of the
        // breedButtonsScale used elsewhere.
        layoutData.arenaArrowsScale = 1.05f;
        // arenaBothArrowStartX becomes upperStartX and, negated, lowerStartX. Every preset uses
        // 500, which gives a start pair of +500 and -500.
        layoutData.arenaBothArrowStartX = 500.0f;
        layoutData.arenaUpperArrowStartY = 662.0f;
        layoutData.arenaUpperArrowEndX = -72.0f;
        layoutData.arenaUpperArrowEndY = 1108.0f;
        layoutData.arenaLowerArrowStartY = -863.0f;
        layoutData.arenaLowerArrowEndX = 23.0f;
        layoutData.arenaLowerArrowEndY = -971.0f;
        // The three camera values are copied into Battle3DController: arenaCamFocalOffsetY into
        // cameraOffsetZ, arenaCamHeight into cameraOffsetY and arenaCamDist into orbitRadius.
        layoutData.arenaCamFocalOffsetY = 0.2f;
        layoutData.arenaCamHeight = 1.5f;
        layoutData.arenaCamDist = 5.5f;
        // The arena decision x and y values place the "Pick your animal", "Pick a move" and "Pick
        // an enemy" children. The move child reuses arenaDecisionPickAllyX as its x.
        layoutData.arenaDecisionPickAllyX = 645.0f;
        layoutData.arenaDecisionPickAllyY = -172.0f;
        layoutData.arenaDecisionPickMoveY = -763.0f;
        layoutData.arenaDecisionPickEnemyX = -688.0f;
        layoutData.arenaDecisionPickEnemyY = 309.0f;
        layoutData.arenaDecisionPickWaitingForY = 464.0f;
        layoutData.arenaNotifsY = 471.0f;
        // The two round-over vectors are whole positions for the round-over window and its bottom
        // buttons window, while "Player Level" inside the round-over window stays at a fixed
        // offset.
        layoutData.arenaRoundOverScreenPos = new Vector2(-533.0f, -165.0f);
        layoutData.arenaRoundOverButtonsPos = new Vector2(555.0f, -277.0f);
        // The finished preset is stored only after every value is set, so a reader of layoutNarrow
        // never sees a half-filled object.
        this.layoutNarrow = layoutData;
        // Medium preset at ratio 1.5. A 3:2 screen gives exactly 1.5, falls into the
        // narrow-to-medium band through its <= test and gets t 1.
        LayoutData layoutData2 = new LayoutData();
        layoutData2.aspectRatio = 1.5f;
        layoutData2.animalGraphicsScale = 1.8f;
        layoutData2.animalGraphicsPos = new Vector2(759.0f, -542.0f);
        layoutData2.breedButtonsScale = 1.3f;
        layoutData2.breedButtonsPos = new Vector2(-1170.0f, 0.0f);
        layoutData2.animalHeaderScale = 1.2f;
        layoutData2.animalHeaderPosY = 1153.0f;
        layoutData2.generalHeaderPosY = 1252.0f;
        layoutData2.nextButtonPosY = -856.0f;
        layoutData2.shuffleButtonPos = new Vector2(-575.0f, 790.0f);
        layoutData2.sortButtonsY = 800.0f;
        layoutData2.levelBarY = -445.0f;
        layoutData2.sortButtonsSeparation = 318.0f;
        layoutData2.createMoreY = -733.0f;
        layoutData2.infobarY = 43.0f;
        layoutData2.starsY = -936.0f;
        layoutData2.starsScale = 1.75f;
        layoutData2.resultImgY = 302.0f;
        layoutData2.resultImgScale = 830.0f;
        layoutData2.savedImgYInitial = 240.0f;
        layoutData2.savedImgScaleInitial = 890.0f;
        layoutData2.savedImgYNoLevel = 305.0f;
        layoutData2.savedImgScaleNoLevel = 855.0f;
        layoutData2.savedImgYWLevel = 340.0f;
        layoutData2.savedImgScaleWLevel = 858.0f;
        layoutData2.menuCenterScale = 0.95f;
        layoutData2.backToMenuButtonY = -1076.0f;
        layoutData2.rewardsBottomRight = new Vector2(1902.0f, -1202.0f);
        layoutData2.menuButtonCreateX = -1118.0f;
        layoutData2.menuButtonCreateY = 885.0f;
        layoutData2.menuButtonSavesX = -1179.0f;
        layoutData2.menuButtonSavesY = 590.0f;
        layoutData2.menuButtonTradeY = 292.0f;
        layoutData2.menuButtonRewardsY = 4.0f;
        layoutData2.menuButtonCountdownY = -1042.0f;
        layoutData2.menuButtonTitleY = 9.0f;
        layoutData2.journalHeightPercent = 60.0f;
        layoutData2.journalY = 1013.0f;
        layoutData2.achievesHeightPercent = 59.0f;
        layoutData2.achievesY = 988.0f;
        layoutData2.wifiUpperY = 586.0f;
        layoutData2.wifiLowerY = -114.0f;
        layoutData2.wifiLowerHeight = 1095.0f;
        layoutData2.waitingForOtherY = 247.0f;
        layoutData2.confirmTradeY = -171.0f;
        layoutData2.arenaPickFighterGraphicsY = 95.0f;
        layoutData2.arenaArrowsScale = 1.1f;
        layoutData2.arenaBothArrowStartX = 500.0f;
        layoutData2.arenaUpperArrowStartY = 592.0f;
        layoutData2.arenaUpperArrowEndX = -546.0f;
        layoutData2.arenaUpperArrowEndY = 1051.0f;
        layoutData2.arenaLowerArrowStartY = -823.0f;
        layoutData2.arenaLowerArrowEndX = 528.0f;
        layoutData2.arenaLowerArrowEndY = -914.0f;
        layoutData2.arenaCamFocalOffsetY = 0.16f;
        layoutData2.arenaCamHeight = 1.45f;
        layoutData2.arenaCamDist = 4.75f;
        layoutData2.arenaDecisionPickAllyX = 944.0f;
        layoutData2.arenaDecisionPickAllyY = -47.0f;
        layoutData2.arenaDecisionPickMoveY = -482.0f;
        layoutData2.arenaDecisionPickEnemyX = -960.0f;
        layoutData2.arenaDecisionPickEnemyY = 136.0f;
        layoutData2.arenaDecisionPickWaitingForY = 464.0f;
        layoutData2.arenaNotifsY = 632.0f;
        layoutData2.arenaRoundOverScreenPos = new Vector2(-695.0f, -165.0f);
        layoutData2.arenaRoundOverButtonsPos = new Vector2(740.0f, -311.0f);
        this.layoutMedium = layoutData2;
        // Wide preset at 1.777, just under 16/9 (about 1.7778). A 1920x1080 screen therefore lands
        // in the wide-to-wider band with t of about 0.0013.
        LayoutData layoutData3 = new LayoutData();
        layoutData3.aspectRatio = 1.777f;
        layoutData3.animalGraphicsScale = 2.25f;
        layoutData3.animalGraphicsPos = new Vector2(928.0f, -597.0f);
        layoutData3.breedButtonsScale = 1.5f;
        layoutData3.breedButtonsPos = new Vector2(-1413.0f, 0.0f);
        layoutData3.animalHeaderScale = 1.2f;
        layoutData3.animalHeaderPosY = 1271.0f;
        layoutData3.generalHeaderPosY = 1248.0f;
        layoutData3.nextButtonPosY = -968.0f;
        layoutData3.shuffleButtonPos = new Vector2(-758.0f, 920.0f);
        layoutData3.sortButtonsY = 899.0f;
        layoutData3.levelBarY = -510.0f;
        layoutData3.sortButtonsSeparation = 330.0f;
        layoutData3.createMoreY = -842.0f;
        layoutData3.infobarY = 63.0f;
        layoutData3.starsY = -1006.0f;
        layoutData3.starsScale = 1.9f;
        layoutData3.resultImgY = 285.0f;
        layoutData3.resultImgScale = 750.0f;
        layoutData3.savedImgYInitial = 230.0f;
        layoutData3.savedImgScaleInitial = 880.0f;
        layoutData3.savedImgYNoLevel = 283.0f;
        layoutData3.savedImgScaleNoLevel = 760.0f;
        layoutData3.savedImgYWLevel = 328.0f;
        layoutData3.savedImgScaleWLevel = 775.0f;
        layoutData3.menuCenterScale = 1.0f;
        layoutData3.backToMenuButtonY = -1055.0f;
        layoutData3.rewardsBottomRight = new Vector2(2257.0f, -1199.0f);
        layoutData3.menuButtonCreateX = -1035.0f;
        layoutData3.menuButtonCreateY = 827.0f;
        layoutData3.menuButtonSavesX = -1108.0f;
        layoutData3.menuButtonSavesY = 532.0f;
        layoutData3.menuButtonTradeY = 234.0f;
        layoutData3.menuButtonRewardsY = -53.0f;
        layoutData3.menuButtonCountdownY = -1089.0f;
        layoutData3.menuButtonTitleY = 54.0f;
        layoutData3.journalHeightPercent = 51.0f;
        layoutData3.journalY = 1009.0f;
        layoutData3.achievesHeightPercent = 50.0f;
        layoutData3.achievesY = 988.0f;
        layoutData3.wifiUpperY = 484.0f;
        layoutData3.wifiLowerY = -114.0f;
        layoutData3.wifiLowerHeight = 891.0f;
        layoutData3.waitingForOtherY = 348.0f;
        layoutData3.confirmTradeY = -128.0f;
        layoutData3.arenaPickFighterGraphicsY = 90.0f;
        layoutData3.arenaArrowsScale = 1.25f;
        layoutData3.arenaBothArrowStartX = 500.0f;
        layoutData3.arenaUpperArrowStartY = 486.0f;
        layoutData3.arenaUpperArrowEndX = -605.0f;
        layoutData3.arenaUpperArrowEndY = 869.0f;
        layoutData3.arenaLowerArrowStartY = -730.0f;
        layoutData3.arenaLowerArrowEndX = 599.0f;
        // In this preset the lower arrow's start y and end y are both -730.
        layoutData3.arenaLowerArrowEndY = -730.0f;
        layoutData3.arenaCamFocalOffsetY = 0.13f;
        layoutData3.arenaCamHeight = 1.4f;
        layoutData3.arenaCamDist = 4.25f;
        layoutData3.arenaDecisionPickAllyX = 988.0f;
        layoutData3.arenaDecisionPickAllyY = 120.0f;
        layoutData3.arenaDecisionPickMoveY = -321.0f;
        layoutData3.arenaDecisionPickEnemyX = -996.0f;
        layoutData3.arenaDecisionPickEnemyY = -24.0f;
        layoutData3.arenaDecisionPickWaitingForY = 454.0f;
        layoutData3.arenaNotifsY = 734.0f;
        layoutData3.arenaRoundOverScreenPos = new Vector2(-785.0f, -342.0f);
        layoutData3.arenaRoundOverButtonsPos = new Vector2(862.0f, -516.0f);
        this.layoutWide = layoutData3;
        // Widest preset at ratio 2.37. Anything wider is clamped to it rather than extrapolated.
        LayoutData layoutData4 = new LayoutData();
        layoutData4.aspectRatio = 2.37f;
        layoutData4.animalGraphicsScale = 2.25f;
        layoutData4.animalGraphicsPos = new Vector2(914.0f, -610.0f);
        layoutData4.breedButtonsScale = 1.7f;
        layoutData4.breedButtonsPos = new Vector2(-1694.0f, 0.0f);
        layoutData4.animalHeaderScale = 1.2f;
        layoutData4.animalHeaderPosY = 1255.0f;
        layoutData4.generalHeaderPosY = 1255.0f;
        layoutData4.nextButtonPosY = -1044.0f;
        layoutData4.shuffleButtonPos = new Vector2(-872.0f, 1025.0f);
        layoutData4.sortButtonsY = 972.0f;
        layoutData4.levelBarY = -720.0f;
        layoutData4.sortButtonsSeparation = 407.0f;
        layoutData4.createMoreY = -895.0f;
        layoutData4.infobarY = 134.0f;
        layoutData4.starsY = -1018.0f;
        layoutData4.starsScale = 2.0f;
        layoutData4.resultImgY = 280.0f;
        layoutData4.resultImgScale = 740.0f;
        layoutData4.savedImgYInitial = 220.0f;
        layoutData4.savedImgScaleInitial = 870.0f;
        layoutData4.savedImgYNoLevel = 281.0f;
        layoutData4.savedImgScaleNoLevel = 750.0f;
        layoutData4.savedImgYWLevel = 323.0f;
        layoutData4.savedImgScaleWLevel = 750.0f;
        layoutData4.menuCenterScale = 1.05f;
        layoutData4.backToMenuButtonY = -1047.0f;
        layoutData4.rewardsBottomRight = new Vector2(3008.0f, -1214.0f);
        layoutData4.menuButtonCreateX = -968.0f;
        layoutData4.menuButtonCreateY = 778.0f;
        layoutData4.menuButtonSavesX = -1041.0f;
        layoutData4.menuButtonSavesY = 484.0f;
        layoutData4.menuButtonTradeY = 185.0f;
        layoutData4.menuButtonRewardsY = -103.0f;
        layoutData4.menuButtonCountdownY = -1089.0f;
        layoutData4.menuButtonTitleY = 54.0f;
        layoutData4.journalHeightPercent = 45.0f;
        layoutData4.journalY = 1021.0f;
        layoutData4.achievesHeightPercent = 44.0f;
        layoutData4.achievesY = 1008.0f;
        layoutData4.wifiUpperY = 425.0f;
        layoutData4.wifiLowerY = -101.0f;
        layoutData4.wifiLowerHeight = 763.0f;
        layoutData4.waitingForOtherY = 412.0f;
        layoutData4.confirmTradeY = -139.0f;
        layoutData4.arenaPickFighterGraphicsY = 75.0f;
        layoutData4.arenaArrowsScale = 1.4f;
        layoutData4.arenaBothArrowStartX = 500.0f;
        layoutData4.arenaUpperArrowStartY = 426.0f;
        layoutData4.arenaUpperArrowEndX = -939.0f;
        layoutData4.arenaUpperArrowEndY = 777.0f;
        layoutData4.arenaLowerArrowStartY = -674.0f;
        layoutData4.arenaLowerArrowEndX = 889.0f;
        layoutData4.arenaLowerArrowEndY = -641.0f;
        layoutData4.arenaCamFocalOffsetY = 0.1f;
        layoutData4.arenaCamHeight = 1.35f;
        layoutData4.arenaCamDist = 3.5f;
        layoutData4.arenaDecisionPickAllyX = 1220.0f;
        layoutData4.arenaDecisionPickAllyY = 188.0f;
        layoutData4.arenaDecisionPickMoveY = -205.0f;
        layoutData4.arenaDecisionPickEnemyX = -1257.0f;
        layoutData4.arenaDecisionPickEnemyY = -86.0f;
        layoutData4.arenaDecisionPickWaitingForY = 454.0f;
        layoutData4.arenaNotifsY = 858.0f;
        layoutData4.arenaRoundOverScreenPos = new Vector2(-883.0f, -398.0f);
        layoutData4.arenaRoundOverButtonsPos = new Vector2(988.0f, -546.0f);
        this.layoutWider = layoutData4;
    }

    // Picks or interpolates the layout that matches the screen's aspect ratio.
    public final void calculateCurrLandscapeLayout() {
        // Float division. 1920x1080 gives about 1.7778 and 1024x768 gives about 1.3333. A height
        // of zero gives Infinity, or NaN if the width is also zero; either fails every <= test and
        // ends in the widest preset.
        float f = ((float) ChainUtils.screenWidth) / ((float) ChainUtils.screenHeight);
        // Bands are tested narrowest first. A ratio exactly equal to a preset's aspectRatio is
        // handled in the lower band, where its t works out to 1.
        if (f <= this.layoutNarrow.aspectRatio) {
            this.currentLayout = this.layoutNarrow.copy();
        } else if (f <= this.layoutMedium.aspectRatio) {
            // Narrow-to-medium band. t is how far the ratio lies from 1 toward 1.5: for 4:3,
            // (1.3333 - 1) / (1.5 - 1) = 0.667.
            LayoutData layoutData = this.layoutNarrow;
            float f2 = layoutData.aspectRatio;
            LayoutData layoutData2 = this.layoutMedium;
            float f3 = layoutData2.aspectRatio;
            float t = 0.0f;
            // When two neighbouring ratios are equal the divisor would be zero. In that case t
            // stays 0 and the lower preset's values are used.
            if (f2 != f3) {
                t = (f - f2) / (f3 - f2);
                // The clamp keeps t within [0, 1] even if float rounding pushes it slightly
                // outside. Inside this branch f is already above f2 and no greater than f3.
                if (t < 0.0f) {
                    t = 0.0f;
                } else if (t > 1.0f) {
                    t = 1.0f;
                }
            }
            // Both presets go in as fresh LayoutData copies, and the returned object replaces
            // currentLayout wholesale.
            this.currentLayout = lerpLayoutData(layoutData.copy(), this.layoutMedium.copy(), t);
        } else if (f <= this.layoutWide.aspectRatio) {
            // Medium-to-wide band from 1.5 to 1.777. A 16:10 screen at 1.6 gives t = 0.1 / 0.277,
            // about 0.361.
            LayoutData layoutData3 = this.layoutMedium;
            float f4 = layoutData3.aspectRatio;
            LayoutData layoutData4 = this.layoutWide;
            float f5 = layoutData4.aspectRatio;
            float t2 = 0.0f;
            if (f4 != f5) {
                t2 = (f - f4) / (f5 - f4);
                if (t2 < 0.0f) {
                    t2 = 0.0f;
                } else if (t2 > 1.0f) {
                    t2 = 1.0f;
                }
            }
            this.currentLayout = lerpLayoutData(layoutData3.copy(), this.layoutWide.copy(), t2);
        } else if (f <= this.layoutWider.aspectRatio) {
            // Wide-to-wider band from 1.777 to 2.37. 1920x1080 at 1.77778 gives t of about 0.00078
            // / 0.593, or 0.0013, very close to the wide preset. A 21:9 screen at about 2.333
            // gives about 0.938.
            LayoutData layoutData5 = this.layoutWide;
            float f6 = layoutData5.aspectRatio;
            LayoutData layoutData6 = this.layoutWider;
            float f7 = layoutData6.aspectRatio;
            float t3 = 0.0f;
            if (f6 != f7) {
                t3 = (f - f6) / (f7 - f6);
                if (t3 < 0.0f) {
                    t3 = 0.0f;
                } else if (t3 > 1.0f) {
                    t3 = 1.0f;
                }
            }
            this.currentLayout = lerpLayoutData(layoutData5.copy(), this.layoutWider.copy(), t3);
        } else {
            // Above 2.37, and for an infinite or NaN ratio, a copy of the widest preset is used
            // without blending.
            this.currentLayout = this.layoutWider.copy();
        }
    }

    /**
     * Writes the three arena camera values into Battle3DController.instance. All three writes are
     * skipped when the instance is null or rejected by isNullOrFalseValue.
     */
    public final void position3DBattleCamHeight() {
        if (!SharedHelpers.isNullOrFalseValue(Battle3DController.instance)) {
            Battle3DController battle3DController = Battle3DController.instance;
            battle3DController.getClass();
            // Each assignment reads Battle3DController.instance again instead of reusing a local.
            battle3DController.orbitRadius = this.currentLayout.arenaCamDist;
            Battle3DController battle3DController2 = Battle3DController.instance;
            battle3DController2.getClass();
            battle3DController2.cameraOffsetY = this.currentLayout.arenaCamHeight;
            Battle3DController battle3DController3 = Battle3DController.instance;
            battle3DController3.getClass();
            battle3DController3.cameraOffsetZ = this.currentLayout.arenaCamFocalOffsetY;
        }
    }

    /**
     * Scales the game object behind AchievementsControl's nibAnimation by breedButtonsScale and
     * leaves its position alone. There is no null-or-false guard, so a null instance or
     * nibAnimation throws at getClass.
     */
    public final void positionAchievementsHeader() {
        AchievementsControl achievementsControl = AchievementsControl.instance;
        achievementsControl.getClass();
        Component component = achievementsControl.nibAnimation;
        component.getClass();
        Transform transform = component.getGameObject().getTransform();
        float f = this.currentLayout.breedButtonsScale;
        transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
    }

    /**
     * Places the "Achievements - Center" window at an offset of (0, achievesY, 0), scales it by
     * breedButtonsScale and passes achievesHeightPercent to DebugCanvasLines. Nothing runs when
     * the window is missing.
     */
    public final void positionAchievementsScreen() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Achievements - Center");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            // The offset is applied through attachOffsetTransform, and the Transform it returns is
            // the one that gets scaled.
            Transform attachOffsetTransform = ProtoUtil.attachOffsetTransform(0.0f, this.currentLayout.achievesY, 0.0f, transform, findWindowObject);
            float f = this.currentLayout.breedButtonsScale;
            attachOffsetTransform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            // The getClass call confirms DebugCanvasLines.instance is not null before the static
            // setter runs, even though the setter is called through the class.
            DebugCanvasLines.instance.getClass();
            DebugCanvasLines.setAchievementsHeightPercent(this.currentLayout.achievesHeightPercent);
        }
    }

    /**
     * Scales only the "Windows" child of the "Age Gate" window. The window itself keeps its scale
     * and position, and a missing child throws at getClass.
     */
    public final void positionAgeGate() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Age Gate");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Component find = findWindowObject.getTransform().find("Windows");
            find.getClass();
            Transform transform = find.getGameObject().getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        }
    }

    /**
     * Scales the animal graphic area by animalGraphicsScale and moves it to animalGraphicsPos.
     * There is no null-or-false guard, so MainController, its graphic area and its animation
     * commands must all exist.
     */
    public final void positionAnimalGraphicArea() {
        MainController mainController = MainController.instance;
        mainController.getClass();
        Component component = mainController.animalGraphicArea;
        component.getClass();
        Transform transform = component.getGameObject().getTransform();
        float f = this.currentLayout.animalGraphicsScale;
        transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        MainController mainController2 = MainController.instance;
        mainController2.getClass();
        AnimalAnimationCommands animalAnimationCommands = mainController2.animalAnimationCommands;
        animalAnimationCommands.getClass();
        float f2 = this.currentLayout.animalGraphicsPos.x;
        // While showResultOnReceived is set, x is multiplied by currentOffset. For example, x 928
        // with currentOffset 0.5 gives 464, and currentOffset 0 gives 0. Otherwise x is used as
        // is.
        if (animalAnimationCommands.showResultOnReceived) {
            MainController mainController3 = MainController.instance;
            mainController3.getClass();
            AnimalAnimationCommands animalAnimationCommands2 = mainController3.animalAnimationCommands;
            animalAnimationCommands2.getClass();
            f2 *= animalAnimationCommands2.currentOffset;
        }
        // z is read back from the transform so that only x and y change.
        transform.setLocalPosition(new Vector3(f2, this.currentLayout.animalGraphicsPos.y, transform.getLocalPositionZ()));
    }

    /**
     * Scales the header's parent by animalHeaderScale and then chooses its position. These checks
     * look like isCompletedScreen but leave out breederState and main_trade_screen, so changing
     * one method does not change the other.
     */
    public final void positionAnimalNameHeader() {
        MainController mainController = MainController.instance;
        mainController.getClass();
        Component component = mainController.animalNameHeader;
        component.getClass();
        // The parent of animalNameHeader's transform is moved, not the header itself, so any
        // siblings under that parent move with it.
        Component component2 = component.getTransform().parent;
        component2.getClass();
        Transform transform = component2.getGameObject().getTransform();
        float f = this.currentLayout.animalHeaderScale;
        transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        RewardsControl rewardsControl = RewardsControl.instance;
        rewardsControl.getClass();
        // Each flag or state is tested in turn, and any match jumps to the centered fallback at
        // the end.
        if (!rewardsControl.rewardsScreenOpen) {
            JournalControl journalControl = JournalControl.instance;
            journalControl.getClass();
            if (!journalControl.journalVisible) {
                AchievementsControl achievementsControl = AchievementsControl.instance;
                achievementsControl.getClass();
                if (!achievementsControl.achievementsScreenVisible) {
                    MenuController menuController = MenuController.instance;
                    menuController.getClass();
                    if (!menuController.transitioning) {
                        TradeControl tradeControl = TradeControl.instance;
                        tradeControl.getClass();
                        // Only initial_screen counts here. In main_trade_screen the header can
                        // still follow the animal graphic.
                        if (tradeControl.windowState != TradeControl.trade_window_state_t.initial_screen) {
                            LobbyControl lobbyControl = LobbyControl.instance;
                            lobbyControl.getClass();
                            if (!lobbyControl.getWifiConnectScreenVisible()) {
                                MenuController menuController2 = MenuController.instance;
                                menuController2.getClass();
                                if (menuController2.usernameCreationContext == MenuController.username_creation_context_t.NONE) {
                                    ArenaControl arenaControl = ArenaControl.instance;
                                    arenaControl.getClass();
                                    // Reached only when none of the screen conditions hold. The
                                    // header then takes the animal graphic's x, including the
                                    // currentOffset factor.
                                    if (!arenaControl.getMainArenaShowing()) {
                                        MainController mainController2 = MainController.instance;
                                        mainController2.getClass();
                                        AnimalAnimationCommands animalAnimationCommands = mainController2.animalAnimationCommands;
                                        animalAnimationCommands.getClass();
                                        float f2 = this.currentLayout.animalGraphicsPos.x;
                                        if (animalAnimationCommands.showResultOnReceived) {
                                            MainController mainController3 = MainController.instance;
                                            mainController3.getClass();
                                            AnimalAnimationCommands animalAnimationCommands2 = mainController3.animalAnimationCommands;
                                            animalAnimationCommands2.getClass();
                                            f2 *= animalAnimationCommands2.currentOffset;
                                        }
                                        // The early return skips the centered placement below.
                                        transform.setLocalPosition(new Vector3(f2, this.currentLayout.animalHeaderPosY, transform.getLocalPositionZ()));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Used when any condition held: x 0 and y generalHeaderPosY, with z kept.
        transform.setLocalPosition(new Vector3(0.0f, this.currentLayout.generalHeaderPosY, transform.getLocalPositionZ()));
    }

    /**
     * Scales "Arena - Fighter Pick Buttons" by breedButtonsScale and places it at
     * (breedButtonsPos.x, nextButtonPosY) with z kept. Unlike positionNextButton, x is not
     * multiplied by currentOffset.
     */
    public final void positionArenaPickFighterButtons() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - Fighter Pick Buttons");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            findWindowObject.getTransform().setLocalPosition(new Vector3(this.currentLayout.breedButtonsPos.x, this.currentLayout.nextButtonPosY, findWindowObject.getTransform().getLocalPositionZ()));
        }
    }

    /**
     * Moves "Arena - Fighter Pick Graphics" to x 0, y arenaPickFighterGraphicsY and z 0. The
     * window's scale is left unchanged.
     */
    public final void positionArenaPickFighterGraphics() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - Fighter Pick Graphics");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            ProtoUtil.setPosition(0.0f, this.currentLayout.arenaPickFighterGraphicsY, 0.0f, findWindowObject.getTransform());
        }
    }

    /**
     * Handles two windows independently, each with its own null-or-false guard, so either may be
     * absent without stopping the other.
     */
    public final void positionArenaRoundOverScreen() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - Round Over");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            // The position comes entirely from arenaRoundOverScreenPos through toVector3, and the
            // scale is then set to breedButtonsScale.
            findWindowObject.getTransform().setLocalPosition(this.currentLayout.arenaRoundOverScreenPos.toVector3());
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            Component find = findWindowObject.getTransform().find("Player Level");
            find.getClass();
            // "Player Level" is set to a fixed (1095, 402, 0) that does not change with the
            // layout. A missing child throws.
            ProtoUtil.setPosition(1095.0f, 402.0f, 0.0f, find.getGameObject().getTransform());
        }
        WindowControl windowControl2 = WindowControl.instance;
        windowControl2.getClass();
        GameObject findWindowObject2 = windowControl2.findWindowObject("Arena - Round Over Bottom Buttons");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject2)) {
            findWindowObject2.getClass();
            // The bottom buttons take the whole of arenaRoundOverButtonsPos as their position and
            // the same breedButtonsScale.
            findWindowObject2.getTransform().setLocalPosition(this.currentLayout.arenaRoundOverButtonsPos.toVector3());
            Transform transform2 = findWindowObject2.getTransform();
            float f2 = this.currentLayout.breedButtonsScale;
            transform2.setLocalScale(new Vector3(f2 * 1.0f, f2 * 1.0f, f2 * 1.0f));
        }
    }

    /**
     * Scales "Arena - Searching For Match" and resets its position to the origin.
     */
    public final void positionArenaSearching() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - Searching For Match");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            // The scale is built from a Vector2 passed through toVector3, so its z component is
            // whatever toVector3 supplies rather than f.
            transform.setLocalScale(new Vector2(f * 1.0f, f * 1.0f).toVector3());
            ProtoUtil.setPosition(0.0f, 0.0f, 0.0f, findWindowObject.getTransform());
        }
    }

    /**
     * Scales "Arena - Center" through attachOffsetTransform with a zero offset, then places its
     * children at fixed positions that do not depend on currentLayout.
     */
    public final void positionArenaStartScreen() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - Center");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform attachOffsetTransform = ProtoUtil.attachOffsetTransform(0.0f, 0.0f, 0.0f, findWindowObject.getTransform(), findWindowObject);
            float f = this.currentLayout.breedButtonsScale;
            attachOffsetTransform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            Component find = findWindowObject.getTransform().find("Rank");
            Component find2 = findWindowObject.getTransform().find("buttons");
            // "buttons" must exist before its three children are searched. Rank's own null check
            // comes later at find.getClass, after those lookups.
            find2.getClass();
            Component find3 = find2.getTransform().find("Nib_QuickMatch");
            Component find4 = find2.getTransform().find("Nib_Friends_internet");
            Component find5 = find2.getTransform().find("Nib_Friends_wifi");
            find.getClass();
            // Fixed placements: Rank at (-532, 182), the buttons container at the origin, quick
            // match at (-550, -195), internet friends at (550, 195) and wifi friends at (550,
            // -195).
            find.getTransform().setLocalPosition(new Vector3(-532.0f, 182.0f, 0.0f));
            find2.getTransform().setLocalPosition(new Vector3(0.0f, 0.0f, 0.0f));
            find3.getClass();
            find3.getTransform().setLocalPosition(new Vector3(-550.0f, -195.0f, 0.0f));
            find4.getClass();
            find4.getTransform().setLocalPosition(new Vector3(550.0f, 195.0f, 0.0f));
            find5.getClass();
            ProtoUtil.setPosition(550.0f, -195.0f, 0.0f, find5.getTransform());
        }
    }

    /**
     * Places MenuController.backToMenuButton at (0, backToMenuButtonY, 0) and scales it by
     * breedButtonsScale. The New Username Buttons window uses the same y.
     */
    public final void positionBackToMenuButton() {
        MenuController menuController = MenuController.instance;
        menuController.getClass();
        GameObject gameObject = menuController.backToMenuButton;
        gameObject.getClass();
        ProtoUtil.setPosition(0.0f, this.currentLayout.backToMenuButtonY, 0.0f, gameObject.getTransform());
        MenuController menuController2 = MenuController.instance;
        menuController2.getClass();
        GameObject gameObject2 = menuController2.backToMenuButton;
        gameObject2.getClass();
        Transform transform = gameObject2.getTransform();
        float f = this.currentLayout.breedButtonsScale;
        transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
    }

    /**
     * Scales "Arena - Decision Section" and places its pick prompts. The steps chain: the
     * Transform that each attachOffsetTransform call returns is searched with find for the next
     * child.
     */
    public final void positionBattleDecisionSection() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - Decision Section");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            Component find = findWindowObject.getTransform().find("Pick your animal");
            find.getClass();
            Transform transform2 = find.getGameObject().getTransform();
            LayoutData layoutData = this.currentLayout;
            // "Pick your animal" is offset to (arenaDecisionPickAllyX, arenaDecisionPickAllyY).
            // "Pick a move" is then found through the returned Transform.
            Component find2 = ProtoUtil.attachOffsetTransform(layoutData.arenaDecisionPickAllyX, layoutData.arenaDecisionPickAllyY, 0.0f, transform2, findWindowObject).find("Pick a move");
            find2.getClass();
            Transform transform3 = find2.getGameObject().getTransform();
            LayoutData layoutData2 = this.currentLayout;
            // "Pick a move" uses arenaDecisionPickAllyX as well, so it shares a column with the
            // ally prompt at y arenaDecisionPickMoveY. "Pick an enemy" is found next.
            Component find3 = ProtoUtil.attachOffsetTransform(layoutData2.arenaDecisionPickAllyX, layoutData2.arenaDecisionPickMoveY, 0.0f, transform3, findWindowObject).find("Pick an enemy");
            find3.getClass();
            Transform transform4 = find3.getGameObject().getTransform();
            LayoutData layoutData3 = this.currentLayout;
            // "Pick an enemy" is offset to (arenaDecisionPickEnemyX, arenaDecisionPickEnemyY).
            // "Waiting for other" is then located with ProtoUtil.findNamedChild under the
            // Transform that call returns.
            GameObject findNamedChild = ProtoUtil.findNamedChild(ProtoUtil.attachOffsetTransform(layoutData3.arenaDecisionPickEnemyX, layoutData3.arenaDecisionPickEnemyY, 0.0f, transform4, findWindowObject), "Waiting for other");
            Transform transform5 = findNamedChild.getTransform();
            // Only the waiting text's y changes, to arenaDecisionPickWaitingForY. Its current x is
            // kept and z is written as 0.
            ProtoUtil.setPosition(findNamedChild.getTransform().getLocalPositionX(), this.currentLayout.arenaDecisionPickWaitingForY, 0.0f, transform5);
        }
    }

    /**
     * Scales "Arena - Notifs" by breedButtonsScale and moves it to (0, arenaNotifsY, 0).
     */
    public final void positionBattleNotifs() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - Notifs");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            Transform transform2 = findWindowObject.getTransform();
            ProtoUtil.setPosition(0.0f, this.currentLayout.arenaNotifsY, 0.0f, transform2);
        }
    }

    /**
     * Scales "Arena - Usernames" and hands the arrow start and end points from currentLayout to
     * that window's ArenaUsernamesAnimation, which then redraws its arrows.
     */
    public final void positionBattleUsernames() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - Usernames");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            // This window uses arenaArrowsScale, not breedButtonsScale.
            float f = this.currentLayout.arenaArrowsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            // Linear scan for the first component that is an ArenaUsernamesAnimation. If none is
            // found, component stays null and the getClass check below throws.
            ArrayList arrayList = findWindowObject.components;
            int size = arrayList.size();
            Component component = null;
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                Component component2 = (Component) arrayList.get(i);
                if (component2 instanceof ArenaUsernamesAnimation) {
                    component = component2;
                    break;
                }
                i++;
            }
            ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation) component;
            arenaUsernamesAnimation.getClass();
            // Chained assignment: upperStartX gets arenaBothArrowStartX and lowerStartX gets its
            // negation, for example 500 and -500.
            arenaUsernamesAnimation.lowerStartX = -(arenaUsernamesAnimation.upperStartX = this.currentLayout.arenaBothArrowStartX);
            arenaUsernamesAnimation.upperStartY = this.currentLayout.arenaUpperArrowStartY;
            arenaUsernamesAnimation.lowerStartY = this.currentLayout.arenaLowerArrowStartY;
            arenaUsernamesAnimation.upperEndX = this.currentLayout.arenaUpperArrowEndX;
            arenaUsernamesAnimation.upperEndY = this.currentLayout.arenaUpperArrowEndY;
            arenaUsernamesAnimation.lowerEndX = this.currentLayout.arenaLowerArrowEndX;
            arenaUsernamesAnimation.lowerEndY = this.currentLayout.arenaLowerArrowEndY;
            // updateArrows runs only after all seven fields are written, so it sees the complete
            // new set rather than a mix of old and new values.
            arenaUsernamesAnimation.updateArrows();
        }
    }

    /**
     * Scales MainController.breedButtons by breedButtonsScale and moves them to breedButtonsPos,
     * with the currentOffset factor on x while showResultOnReceived is set.
     */
    public final void positionBreedButtons() {
        MainController mainController = MainController.instance;
        mainController.getClass();
        GameObject gameObject = mainController.breedButtons;
        gameObject.getClass();
        Transform transform = gameObject.getTransform();
        float f = this.currentLayout.breedButtonsScale;
        transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        MainController mainController2 = MainController.instance;
        mainController2.getClass();
        AnimalAnimationCommands animalAnimationCommands = mainController2.animalAnimationCommands;
        animalAnimationCommands.getClass();
        float f2 = this.currentLayout.breedButtonsPos.x;
        // Same rule as the graphic area: breedButtonsPos.x -1413 with currentOffset 0.5 gives
        // -706.5.
        if (animalAnimationCommands.showResultOnReceived) {
            MainController mainController3 = MainController.instance;
            mainController3.getClass();
            AnimalAnimationCommands animalAnimationCommands2 = mainController3.animalAnimationCommands;
            animalAnimationCommands2.getClass();
            f2 *= animalAnimationCommands2.currentOffset;
        }
        // y comes straight from breedButtonsPos.y, which is 0 in every preset, and z is kept.
        transform.setLocalPosition(new Vector3(f2, this.currentLayout.breedButtonsPos.y, transform.getLocalPositionZ()));
    }

    /**
     * Offsets "Trade - Confirmation" to (breedButtonsPos.x, confirmTradeY) through
     * attachOffsetTransform and scales the Transform that call returns.
     */
    public final void positionConfirmTrade() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Trade - Confirmation");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            LayoutData layoutData = this.currentLayout;
            Transform attachOffsetTransform = ProtoUtil.attachOffsetTransform(layoutData.breedButtonsPos.x, layoutData.confirmTradeY, 0.0f, transform, findWindowObject);
            float f = this.currentLayout.breedButtonsScale;
            attachOffsetTransform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        }
    }

    /**
     * Places MainController.connectingText at the origin regardless of layout. Only its scale
     * follows breedButtonsScale.
     */
    public final void positionConnectingText() {
        MainController mainController = MainController.instance;
        mainController.getClass();
        GameObject gameObject = mainController.connectingText;
        gameObject.getClass();
        ProtoUtil.setPosition(0.0f, 0.0f, 0.0f, gameObject.getTransform());
        MainController mainController2 = MainController.instance;
        mainController2.getClass();
        GameObject gameObject2 = mainController2.connectingText;
        gameObject2.getClass();
        Transform transform = gameObject2.getTransform();
        float f = this.currentLayout.breedButtonsScale;
        transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
    }

    /**
     * Scales MainController.createMoreButton and places it at (breedButtonsPos.x, createMoreY)
     * with z kept. The "Saved - Delete Etc" window takes the same x and y.
     */
    public final void positionCreateMoreButton() {
        MainController mainController = MainController.instance;
        mainController.getClass();
        GameObject gameObject = mainController.createMoreButton;
        gameObject.getClass();
        Transform transform = gameObject.getTransform();
        float f = this.currentLayout.breedButtonsScale;
        transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        transform.getTransform().setLocalPosition(new Vector3(this.currentLayout.breedButtonsPos.x, this.currentLayout.createMoreY, transform.getTransform().getLocalPositionZ()));
    }

    /**
     * Lays out the two username creation windows, each with its own guard. The main window is
     * scaled in place, and the buttons window is also moved down.
     */
    public final void positionCreateUsernameScreen() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - New Username");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = ProtoUtil.attachOffsetTransform(0.0f, 0.0f, 0.0f, findWindowObject.getTransform(), findWindowObject);
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        }
        WindowControl windowControl2 = WindowControl.instance;
        windowControl2.getClass();
        GameObject findWindowObject2 = windowControl2.findWindowObject("Arena - New Username Buttons");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject2)) {
            findWindowObject2.getClass();
            Transform transform2 = findWindowObject2.getTransform();
            // The buttons window is offset to y backToMenuButtonY, the same row as the
            // back-to-menu button.
            Transform attachOffsetTransform = ProtoUtil.attachOffsetTransform(0.0f, this.currentLayout.backToMenuButtonY, 0.0f, transform2, findWindowObject2);
            float f2 = this.currentLayout.breedButtonsScale;
            attachOffsetTransform.setLocalScale(new Vector3(f2 * 1.0f, f2 * 1.0f, f2 * 1.0f));
        }
    }

    /**
     * Scales "Saved - Delete Etc" and puts it at (breedButtonsPos.x, createMoreY) with z kept.
     */
    public final void positionDeleteEtcButtons() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Saved - Delete Etc");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            findWindowObject.getTransform().setLocalPosition(new Vector3(this.currentLayout.breedButtonsPos.x, this.currentLayout.createMoreY, findWindowObject.getTransform().getLocalPositionZ()));
        }
    }

    /**
     * Scales MainController.infobar and puts it at (breedButtonsPos.x, infobarY) with z kept.
     * There is no null-or-false guard.
     */
    public final void positionInfobar() {
        MainController mainController = MainController.instance;
        mainController.getClass();
        GameObject gameObject = mainController.infobar;
        gameObject.getClass();
        Transform transform = gameObject.getTransform();
        float f = this.currentLayout.breedButtonsScale;
        transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        transform.getTransform().setLocalPosition(new Vector3(this.currentLayout.breedButtonsPos.x, this.currentLayout.infobarY, transform.getTransform().getLocalPositionZ()));
    }

    /**
     * Offsets "Journal - Center" to (0, journalY), scales it by breedButtonsScale and passes
     * journalHeightPercent to DebugCanvasLines.
     */
    public final void positionJournalElements() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Journal - Center");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            Transform attachOffsetTransform = ProtoUtil.attachOffsetTransform(0.0f, this.currentLayout.journalY, 0.0f, transform, findWindowObject);
            float f = this.currentLayout.breedButtonsScale;
            attachOffsetTransform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            DebugCanvasLines.instance.getClass();
            // The height value is passed to DebugCanvasLines only after the window is placed, and
            // only when the window was found.
            DebugCanvasLines.setJournalHeightPercent(this.currentLayout.journalHeightPercent);
        }
    }

    /**
     * Scales "Saved - Level Bar" and places it at (animalGraphicsPos.x, levelBarY). x does not get
     * the currentOffset factor that the animal graphic area applies.
     */
    public final void positionLevelBar() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Saved - Level Bar");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            LayoutData layoutData = this.currentLayout;
            float f2 = layoutData.animalGraphicsPos.x;
            transform.setLocalPosition(new Vector3(f2, layoutData.levelBarY, transform.getLocalPositionZ()));
        }
    }

    /**
     * Scales "Trade - Animal Pick Buttons" and places them at (breedButtonsPos.x, nextButtonPosY)
     * with z kept.
     */
    public final void positionMainTradeElements() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Trade - Animal Pick Buttons");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            findWindowObject.getTransform().setLocalPosition(new Vector3(this.currentLayout.breedButtonsPos.x, this.currentLayout.nextButtonPosY, findWindowObject.getTransform().getLocalPositionZ()));
        }
    }

    /**
     * Scales only the "Text" child of "Arena - Lightning". Its position is left alone.
     */
    public final void positionMatchFoundText() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Arena - Lightning");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Component find = findWindowObject.getTransform().find("Text");
            find.getClass();
            Transform transform = find.getGameObject().getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        }
    }

    /**
     * Positions and scales the main menu: title, two icons, center icon and eight side buttons.
     * Every MenuController reference is null-checked through getClass and none is guarded by
     * isNullOrFalseValue, so any missing one throws.
     */
    public final void positionMenuElements() {
        MenuController menuController = MenuController.instance;
        menuController.getClass();
        GameObject gameObject = menuController.menuTitle;
        gameObject.getClass();
        RectTransform rectTransform = (RectTransform) gameObject.getTransform();
        float f = this.currentLayout.menuButtonCountdownY;
        Vector2 vector2 = rectTransform.anchoredPosition;
        // The anchored position is replaced, and markDirty called, only when it differs from (0,
        // menuButtonCountdownY). A repeated call with the same layout writes nothing.
        if ((vector2.x != 0.0f) || vector2.y != f) {
            rectTransform.anchoredPosition = new Vector2(0.0f, f);
            rectTransform.markDirty();
        }
        MenuController menuController2 = MenuController.instance;
        menuController2.getClass();
        GameObject gameObject2 = menuController2.menuTitle;
        gameObject2.getClass();
        Transform transform = gameObject2.getTransform();
        float f2 = this.currentLayout.animalHeaderScale;
        // The title is scaled by animalHeaderScale, not breedButtonsScale.
        transform.setLocalScale(new Vector3(f2 * 1.0f, f2 * 1.0f, f2 * 1.0f));
        MenuController menuController3 = MenuController.instance;
        menuController3.getClass();
        GameObject gameObject3 = menuController3.menuIconTop;
        gameObject3.getClass();
        // menuIconTop goes to a fixed (0, -582, 0), while its scale follows breedButtonsScale.
        ProtoUtil.setPosition(0.0f, -582.0f, 0.0f, gameObject3.getTransform());
        MenuController menuController4 = MenuController.instance;
        menuController4.getClass();
        GameObject gameObject4 = menuController4.menuIconTop;
        gameObject4.getClass();
        Transform transform2 = gameObject4.getTransform();
        float f3 = this.currentLayout.breedButtonsScale;
        transform2.setLocalScale(new Vector3(f3 * 1.0f, f3 * 1.0f, f3 * 1.0f));
        MenuController menuController5 = MenuController.instance;
        menuController5.getClass();
        GameObject gameObject5 = menuController5.menuIconBottom;
        gameObject5.getClass();
        RectTransform rectTransform2 = (RectTransform) gameObject5.getTransform();
        float f4 = this.currentLayout.menuButtonTitleY;
        Vector2 vector22 = rectTransform2.anchoredPosition;
        // menuIconBottom gets the same compare-then-write treatment, with target (0,
        // menuButtonTitleY).
        if ((vector22.x != 0.0f) || vector22.y != f4) {
            rectTransform2.anchoredPosition = new Vector2(0.0f, f4);
            rectTransform2.markDirty();
        }
        MenuController menuController6 = MenuController.instance;
        menuController6.getClass();
        GameObject gameObject6 = menuController6.menuIconBottom;
        gameObject6.getClass();
        Transform transform3 = gameObject6.getTransform();
        float f5 = this.currentLayout.animalHeaderScale;
        transform3.setLocalScale(new Vector3(f5 * 1.0f, f5 * 1.0f, f5 * 1.0f));
        MenuController menuController7 = MenuController.instance;
        menuController7.getClass();
        GameObject gameObject7 = menuController7.menuCenterIcon;
        gameObject7.getClass();
        Transform transform4 = gameObject7.getTransform();
        float f6 = this.currentLayout.menuCenterScale;
        // The center icon is the only element scaled by menuCenterScale.
        transform4.setLocalScale(new Vector3(f6 * 1.0f, f6 * 1.0f, f6 * 1.0f));
        MenuController menuController8 = MenuController.instance;
        menuController8.getClass();
        GameObject gameObject8 = menuController8.createButtonRight;
        gameObject8.getClass();
        Transform transform5 = gameObject8.getTransform();
        LayoutData layoutData = this.currentLayout;
        // Right-named buttons: create at (createX, createY), saves at (savesX, savesY), trade at
        // (savesX, tradeY) and rewards at (createX, rewardsY), each with z 0.
        ProtoUtil.setPosition(layoutData.menuButtonCreateX, layoutData.menuButtonCreateY, 0.0f, transform5);
        MenuController menuController9 = MenuController.instance;
        menuController9.getClass();
        GameObject gameObject9 = menuController9.savesButtonRight;
        gameObject9.getClass();
        Transform transform6 = gameObject9.getTransform();
        LayoutData layoutData2 = this.currentLayout;
        ProtoUtil.setPosition(layoutData2.menuButtonSavesX, layoutData2.menuButtonSavesY, 0.0f, transform6);
        MenuController menuController10 = MenuController.instance;
        menuController10.getClass();
        GameObject gameObject10 = menuController10.tradeButtonRight;
        gameObject10.getClass();
        Transform transform7 = gameObject10.getTransform();
        LayoutData layoutData3 = this.currentLayout;
        ProtoUtil.setPosition(layoutData3.menuButtonSavesX, layoutData3.menuButtonTradeY, 0.0f, transform7);
        MenuController menuController11 = MenuController.instance;
        menuController11.getClass();
        GameObject gameObject11 = menuController11.rewardsButtonRight;
        gameObject11.getClass();
        Transform transform8 = gameObject11.getTransform();
        LayoutData layoutData4 = this.currentLayout;
        ProtoUtil.setPosition(layoutData4.menuButtonCreateX, layoutData4.menuButtonRewardsY, 0.0f, transform8);
        MenuController menuController12 = MenuController.instance;
        menuController12.getClass();
        GameObject gameObject12 = menuController12.createButtonLeft;
        gameObject12.getClass();
        Transform transform9 = gameObject12.getTransform();
        LayoutData layoutData5 = this.currentLayout;
        // Left-named buttons mirror their Right pairs by negating x. With the wide preset, createX
        // -1035 puts create-left at x 1035.
        ProtoUtil.setPosition(-layoutData5.menuButtonCreateX, layoutData5.menuButtonCreateY, 0.0f, transform9);
        MenuController menuController13 = MenuController.instance;
        menuController13.getClass();
        GameObject gameObject13 = menuController13.savesButtonLeft;
        gameObject13.getClass();
        Transform transform10 = gameObject13.getTransform();
        LayoutData layoutData6 = this.currentLayout;
        ProtoUtil.setPosition(-layoutData6.menuButtonSavesX, layoutData6.menuButtonSavesY, 0.0f, transform10);
        MenuController menuController14 = MenuController.instance;
        menuController14.getClass();
        GameObject gameObject14 = menuController14.tradeButtonLeft;
        gameObject14.getClass();
        Transform transform11 = gameObject14.getTransform();
        LayoutData layoutData7 = this.currentLayout;
        ProtoUtil.setPosition(-layoutData7.menuButtonSavesX, layoutData7.menuButtonTradeY, 0.0f, transform11);
        MenuController menuController15 = MenuController.instance;
        menuController15.getClass();
        GameObject gameObject15 = menuController15.rewardsButtonLeft;
        gameObject15.getClass();
        Transform transform12 = gameObject15.getTransform();
        LayoutData layoutData8 = this.currentLayout;
        ProtoUtil.setPosition(-layoutData8.menuButtonCreateX, layoutData8.menuButtonRewardsY, 0.0f, transform12);
    }

    /**
     * Scales "More Stuff - Center" through a zero offset and then spreads the "top-3" and
     * "bottom-3" children under "buttons_parent" horizontally.
     */
    public final void positionMoreStuffElements() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("More Stuff - Center");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform attachOffsetTransform = ProtoUtil.attachOffsetTransform(0.0f, 0.0f, 0.0f, findWindowObject.getTransform(), findWindowObject);
            float f = this.currentLayout.breedButtonsScale;
            attachOffsetTransform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            Component find = findWindowObject.getTransform().find("buttons_parent");
            find.getClass();
            GameObject gameObject = find.getGameObject();
            // Both children are fetched with ProtoUtil.getNamedChild from the buttons_parent game
            // object.
            GameObject namedChild = ProtoUtil.getNamedChild(gameObject, "top-3");
            GameObject namedChild2 = ProtoUtil.getNamedChild(gameObject, "bottom-3");
            // attachOffsetTransform is called with an x offset of -500, top-3's transform and
            // bottom-3. The Transform it returns is then set to (500, 0, 0).
            ProtoUtil.setPosition(500.0f, 0.0f, 0.0f, ProtoUtil.attachOffsetTransform(-500.0f, 0.0f, 0.0f, namedChild.getTransform(), namedChild2));
        }
    }

    /**
     * Scales the next button and places it at (breedButtonsPos.x, nextButtonPosY), with the
     * currentOffset factor on x while showResultOnReceived is set.
     */
    public final void positionNextButton() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Breed - Next");
        // If the plain "Breed - Next" window is not found, "Breed - Next w back" is tried instead.
        // At most one of the two is positioned in a single call.
        if (SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            WindowControl windowControl2 = WindowControl.instance;
            windowControl2.getClass();
            findWindowObject = windowControl2.findWindowObject("Breed - Next w back");
        }
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            MainController mainController = MainController.instance;
            mainController.getClass();
            AnimalAnimationCommands animalAnimationCommands = mainController.animalAnimationCommands;
            animalAnimationCommands.getClass();
            float f2 = this.currentLayout.breedButtonsPos.x;
            if (animalAnimationCommands.showResultOnReceived) {
                MainController mainController2 = MainController.instance;
                mainController2.getClass();
                AnimalAnimationCommands animalAnimationCommands2 = mainController2.animalAnimationCommands;
                animalAnimationCommands2.getClass();
                f2 *= animalAnimationCommands2.currentOffset;
            }
            findWindowObject.getTransform().setLocalPosition(new Vector3(f2, this.currentLayout.nextButtonPosY, findWindowObject.getTransform().getLocalPositionZ()));
        }
    }

    /**
     * Scales "Saved - None Saved" and places it at breedButtonsPos, x and y, with z kept.
     */
    public final void positionNoneSaved() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Saved - None Saved");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            LayoutData layoutData = this.currentLayout;
            findWindowObject.getTransform().setLocalPosition(new Vector3(layoutData.breedButtonsPos.x, layoutData.breedButtonsPos.y, findWindowObject.getTransform().getLocalPositionZ()));
        }
    }

    /**
     * Re-centers the popup vertically and fits its content to the canvas height, never above
     * breedButtonsScale.
     */
    public final void positionPopup() {
        PopupController popupController = PopupController.instance;
        popupController.getClass();
        GameObject gameObject = popupController.popupRoot;
        gameObject.getClass();
        RectTransform rectTransform = (RectTransform) gameObject.getTransform();
        // Only the y of the root's anchoredPosition is cleared. x is kept from a copy that is then
        // written back through setAnchoredPosition.
        Vector2 copy = rectTransform.anchoredPosition.copy();
        copy.y = 0.0f;
        rectTransform.setAnchoredPosition(copy);
        PopupController popupController2 = PopupController.instance;
        popupController2.getClass();
        Component component2 = popupController2.popupContent;
        component2.getClass();
        float f = ((RectTransform) component2.getTransform()).sizeDelta.y;
        // Only a positive content height is divided. A zero, negative or NaN height takes the else
        // branch instead of producing Infinity or NaN.
        if (f > 0.0f) {
            DebugCanvasLines debugCanvasLines = DebugCanvasLines.instance;
            debugCanvasLines.getClass();
            RectTransform rectTransform2 = debugCanvasLines.canvasRect;
            rectTransform2.getClass();
            // recalculate() refreshes the canvas RectTransform so that height reflects its current
            // size before the ratio is taken.
            rectTransform2.recalculate();
            // The fit factor is canvas height over content height, capped at breedButtonsScale.
            // For example, 1440 / 1200 = 1.2 is kept under a cap of 1.5, while 1440 / 800 = 1.8 is
            // cut to 1.5.
            float f2 = rectTransform2.height / f;
            float f3 = this.currentLayout.breedButtonsScale;
            if (f2 > f3) {
                f2 = f3;
            }
            PopupController popupController3 = PopupController.instance;
            popupController3.getClass();
            Component component3 = popupController3.popupContent;
            component3.getClass();
            component3.getTransform().setLocalScale(new Vector3(1.0f * f2, 1.0f * f2, f2 * 1.0f));
        } else {
            PopupController popupController4 = PopupController.instance;
            popupController4.getClass();
            Component component4 = popupController4.popupContent;
            component4.getClass();
            Transform transform = component4.getTransform();
            // Without a usable height, the scale is reset to 1 on every axis, and markDirty is
            // called only when some axis differed.
            if ((transform.localScale.x != 1.0f) || transform.localScale.y != 1.0f || transform.localScale.z != 1.0f) {
                transform.localScale = new Vector3(1.0f, 1.0f, 1.0f);
                transform.markDirty();
            }
        }
    }

    /**
     * Makes the result image a square sizeDelta of resultImgScale on each side and sets its y to
     * resultImgY, keeping x and z. There is no null-or-false guard.
     */
    public final void positionResultImg() {
        MainController mainController = MainController.instance;
        mainController.getClass();
        Component component = mainController.resultImage;
        component.getClass();
        RectTransform rectTransform = (RectTransform) component.getTransform();
        float f = this.currentLayout.resultImgScale;
        // resultImgScale 750 gives a sizeDelta of (750, 750). The value sets a size, not a scale
        // factor.
        rectTransform.setSizeDelta(new Vector2(f * 1.0f, f * 1.0f));
        rectTransform.getTransform().setLocalPosition(new Vector3(rectTransform.getTransform().getLocalPositionX(), this.currentLayout.resultImgY, rectTransform.getTransform().getLocalPositionZ()));
    }

    /**
     * Lays out the two rewards windows, each with its own guard: the main window with its "To
     * Unlock" and "Get Tokens" children, and the bottom-right window.
     */
    public final void positionRewardsElements() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Rewards - Main");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = ProtoUtil.attachOffsetTransform(0.0f, 0.0f, 0.0f, findWindowObject.getTransform(), findWindowObject);
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            Component find = findWindowObject.getTransform().find("To Unlock");
            find.getClass();
            Transform transform2 = find.getGameObject().getTransform();
            // "To Unlock" is offset to x -550. "Get Tokens" is then found through the Transform
            // returned and set to (550, 0, 0), so the two sit 1100 apart.
            Component find2 = ProtoUtil.attachOffsetTransform(-550.0f, 0.0f, 0.0f, transform2, findWindowObject).find("Get Tokens");
            find2.getClass();
            ProtoUtil.setPosition(550.0f, 0.0f, 0.0f, find2.getGameObject().getTransform());
        }
        WindowControl windowControl2 = WindowControl.instance;
        windowControl2.getClass();
        GameObject findWindowObject2 = windowControl2.findWindowObject("Rewards - Bottom Right");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject2)) {
            findWindowObject2.getClass();
            // The bottom-right window takes the whole of rewardsBottomRight as its position and
            // breedButtonsScale as its scale.
            findWindowObject2.getTransform().setLocalPosition(this.currentLayout.rewardsBottomRight.toVector3());
            Transform transform3 = findWindowObject2.getTransform();
            float f2 = this.currentLayout.breedButtonsScale;
            transform3.setLocalScale(new Vector3(f2 * 1.0f, f2 * 1.0f, 1.0f * f2));
        }
    }

    /**
     * Adjusts the saved-animal graphic for three savedGraphicState values, each with its own y and
     * size targets: initial_screen, view_details_no_level_bar and view_details_with_level_bar. Any
     * other state leaves the graphic untouched.
     */
    public final void positionSavedAnimalImage() {
        MainController mainController = MainController.instance;
        mainController.getClass();
        Graphic graphic = mainController.savedAnimalGraphic;
        MainController mainController2 = MainController.instance;
        mainController2.getClass();
        MainController.saved_graphic_state_t savedGraphicState = mainController2.savedGraphicState;
        // graphic.getClass() runs only inside a matched branch, so a null savedAnimalGraphic
        // matters only in these three states.
        if (savedGraphicState == MainController.saved_graphic_state_t.initial_screen) {
            graphic.getClass();
            RectTransform rectTransform = graphic.getRectTransform();
            rectTransform.getClass();
            RectTransform rectTransform2 = graphic.getRectTransform();
            rectTransform2.getClass();
            Vector2 vector2 = rectTransform2.getLocalPosition().toVector2();
            float f = this.currentLayout.savedImgYInitial;
            float f2 = Time.deltaTime;
            float f3 = vector2.x;
            // x is computed with ProtoUtil.clampLerpf from target 0 and y from target
            // savedImgYInitial, each call passing the current component twice and the fixed factor
            // 0.099999994f. The factor does not depend on frame time.
            float clampLerpf = ProtoUtil.clampLerpf(0.0f, f3, 0.099999994f, f3);
            float f4 = vector2.y;
            float clampLerpf2 = ProtoUtil.clampLerpf(f, f4, 0.099999994f, f4);
            // z is always written as 0, whatever it was before.
            rectTransform.setLocalPosition(new Vector3(clampLerpf, clampLerpf2, 0.0f));
            RectTransform rectTransform3 = graphic.getRectTransform();
            rectTransform3.getClass();
            RectTransform rectTransform4 = graphic.getRectTransform();
            rectTransform4.getClass();
            Vector2 copy = rectTransform4.sizeDelta.copy();
            float f5 = this.currentLayout.savedImgScaleInitial;
            // The new size comes from lerpVector between a copy of the current sizeDelta and a
            // square of savedImgScaleInitial, using the same fixed factor.
            rectTransform3.setSizeDelta(CollectionUtils.lerpVector(copy, new Vector2(1.0f * f5, f5 * 1.0f), 0.099999994f));
            return;
        }
        // Same steps for the detail view without the level bar, using savedImgYNoLevel and
        // savedImgScaleNoLevel.
        if (savedGraphicState == MainController.saved_graphic_state_t.view_details_no_level_bar) {
            graphic.getClass();
            RectTransform rectTranform2 = graphic.getRectTransform();
            rectTranform2.getClass();
            RectTransform rectTranform3 = graphic.getRectTransform();
            rectTranform3.getClass();
            Vector2 vector22 = rectTranform3.getLocalPosition().toVector2();
            float f6 = this.currentLayout.savedImgYNoLevel;
            float f7 = Time.deltaTime;
            float f8 = vector22.x;
            float clampLerpf3 = ProtoUtil.clampLerpf(0.0f, f8, 0.099999994f, f8);
            float f9 = vector22.y;
            rectTranform2.setLocalPosition(new Vector3(clampLerpf3, ProtoUtil.clampLerpf(f6, f9, 0.099999994f, f9), 0.0f));
            RectTransform rectTranform4 = graphic.getRectTransform();
            rectTranform4.getClass();
            RectTransform rectTranform5 = graphic.getRectTransform();
            rectTranform5.getClass();
            Vector2 copy2 = rectTranform5.sizeDelta.copy();
            float f10 = this.currentLayout.savedImgScaleNoLevel;
            rectTranform4.setSizeDelta(CollectionUtils.lerpVector(copy2, new Vector2(1.0f * f10, f10 * 1.0f), 0.099999994f));
            return;
        }
        // Same steps for the detail view with the level bar, using savedImgYWLevel and
        // savedImgScaleWLevel.
        if (savedGraphicState == MainController.saved_graphic_state_t.view_details_with_level_bar) {
            graphic.getClass();
            RectTransform rectTransform3 = graphic.getRectTransform();
            rectTransform3.getClass();
            RectTransform rectTransform4 = graphic.getRectTransform();
            rectTransform4.getClass();
            Vector2 vector2_ = rectTransform4.getLocalPosition().toVector2();
            float f11 = this.currentLayout.savedImgYWLevel;
            float f12 = Time.deltaTime;
            float f13 = vector2_.x;
            float clampLerpf4 = ProtoUtil.clampLerpf(0.0f, f13, 0.099999994f, f13);
            float f14 = vector2_.y;
            rectTransform3.setLocalPosition(new Vector3(clampLerpf4, ProtoUtil.clampLerpf(f11, f14, 0.099999994f, f14), 0.0f));
            RectTransform rectTransform5 = graphic.getRectTransform();
            rectTransform5.getClass();
            RectTransform rectTransform6 = graphic.getRectTransform();
            rectTransform6.getClass();
            Vector2 copy3 = rectTransform6.sizeDelta.copy();
            float f15 = this.currentLayout.savedImgScaleWLevel;
            rectTransform5.setSizeDelta(CollectionUtils.lerpVector(copy3, new Vector2(1.0f * f15, f15 * 1.0f), 0.099999994f));
        }
    }

    /**
     * Scales "Breed - Shuffle Button" and places it at shuffleButtonPos, with the currentOffset
     * factor on x while showResultOnReceived is set, and z kept.
     */
    public final void positionShuffleButton() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Breed - Shuffle Button");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            MainController mainController = MainController.instance;
            mainController.getClass();
            AnimalAnimationCommands animalAnimationCommands = mainController.animalAnimationCommands;
            animalAnimationCommands.getClass();
            float f2 = this.currentLayout.shuffleButtonPos.x;
            if (animalAnimationCommands.showResultOnReceived) {
                MainController mainController2 = MainController.instance;
                mainController2.getClass();
                AnimalAnimationCommands animalAnimationCommands2 = mainController2.animalAnimationCommands;
                animalAnimationCommands2.getClass();
                f2 *= animalAnimationCommands2.currentOffset;
            }
            transform.setLocalPosition(new Vector3(f2, this.currentLayout.shuffleButtonPos.y, transform.getLocalPositionZ()));
        }
    }

    /**
     * Scales "Saved - Sort By", places it at (breedButtonsPos.x, sortButtonsY) and spreads its two
     * children evenly around the center.
     */
    public final void positionSortButton() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Saved - Sort By");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            float f2 = this.currentLayout.breedButtonsPos.x;
            transform.setLocalPosition(new Vector3(f2, this.currentLayout.sortButtonsY, transform.getLocalPositionZ()));
            Component find = findWindowObject.getTransform().find("Button");
            find.getClass();
            // "Button" is offset to (-sortButtonsSeparation, 9). "Search", found through the
            // Transform returned, is set to (+sortButtonsSeparation, 9). With 330 they sit 660
            // apart.
            Component find2 = ProtoUtil.attachOffsetTransform(-this.currentLayout.sortButtonsSeparation, 9.0f, 0.0f, find.getTransform(), findWindowObject).find("Search");
            find2.getClass();
            ProtoUtil.setPosition(this.currentLayout.sortButtonsSeparation, 9.0f, 0.0f, find2.getTransform());
        }
    }

    /**
     * Scales the stars background by starsScale and places it at (animalGraphicsPos.x, starsY),
     * with the currentOffset factor on x while showResultOnReceived is set.
     */
    public final void positionStars() {
        MainController mainController = MainController.instance;
        mainController.getClass();
        AnimalAnimationCommands animalAnimationCommands = mainController.animalAnimationCommands;
        animalAnimationCommands.getClass();
        GameObject gameObject = animalAnimationCommands.starsBackground;
        gameObject.getClass();
        Transform transform = gameObject.getTransform();
        float f = this.currentLayout.starsScale;
        transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
        MainController mainController2 = MainController.instance;
        mainController2.getClass();
        AnimalAnimationCommands animalAnimationCommands2 = mainController2.animalAnimationCommands;
        animalAnimationCommands2.getClass();
        float f2 = this.currentLayout.animalGraphicsPos.x;
        if (animalAnimationCommands2.showResultOnReceived) {
            MainController mainController3 = MainController.instance;
            mainController3.getClass();
            AnimalAnimationCommands animalAnimationCommands3 = mainController3.animalAnimationCommands;
            animalAnimationCommands3.getClass();
            f2 *= animalAnimationCommands3.currentOffset;
        }
        transform.getTransform().setLocalPosition(new Vector3(f2, this.currentLayout.starsY, transform.getTransform().getLocalPositionZ()));
    }

    /**
     * Scales "Trade - Center" through a zero offset, hides its top button group and moves the
     * bottom group to the container's origin.
     */
    public final void positionTradeStartScreen() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Trade - Center");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform attachOffsetTransform = ProtoUtil.attachOffsetTransform(0.0f, 0.0f, 0.0f, findWindowObject.getTransform(), findWindowObject);
            float f = this.currentLayout.breedButtonsScale;
            attachOffsetTransform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            // Confirms AuctionControl.instance is not null; the value is not used further.
            AuctionControl.instance.getClass();
            Transform transform = findWindowObject.getTransform().find("buttons");
            transform.getClass();
            Component find = transform.find("top");
            find.getClass();
            // "top" is deactivated on every call. Only "bottom" is then repositioned.
            find.getGameObject().setActive(false);
            Transform transform2 = findWindowObject.getTransform().find("buttons");
            transform2.getClass();
            Component find2 = transform2.find("bottom");
            find2.getClass();
            ProtoUtil.setPosition(0.0f, 0.0f, 0.0f, find2.getGameObject().getTransform());
        }
    }

    /**
     * Scales "Saved - View Details" and places it at (breedButtonsPos.x, nextButtonPosY) with z
     * kept.
     */
    public final void positionViewDetails() {
        WindowControl windowControl = WindowControl.instance;
        windowControl.getClass();
        GameObject findWindowObject = windowControl.findWindowObject("Saved - View Details");
        if (!SharedHelpers.isNullOrFalseValue(findWindowObject)) {
            findWindowObject.getClass();
            Transform transform = findWindowObject.getTransform();
            float f = this.currentLayout.breedButtonsScale;
            transform.setLocalScale(new Vector3(f * 1.0f, f * 1.0f, f * 1.0f));
            findWindowObject.getTransform().setLocalPosition(new Vector3(this.currentLayout.breedButtonsPos.x, this.currentLayout.nextButtonPosY, findWindowObject.getTransform().getLocalPositionZ()));
        }
    }

    // Dispatches a call by method name and argument count.
    @Override
    public final Object callMethod(String str, Object[] objArr) {
        // Switches on String.hashCode first and then confirms with equals, because different names
        // can share a hash. Each case constant must equal the hashCode of the name it checks, so
        // renaming an entry means recomputing its constant.
        int hashCode = str.hashCode();
        // Void targets return Unit.INSTANCE, which tells the caller that a handled call completed,
        // unlike the EMPTY_RESULT fall-through.
        Unit unit = Unit.INSTANCE;
        switch (hashCode) {
            case -1998294610:
                if (str.equals("PositionConnectingText") && objArr.length == 0) {
                    positionConnectingText();
                    return unit;
                }
                break;
            case -1973203774:
                if (str.equals("PositionShuffleButton") && objArr.length == 0) {
                    positionShuffleButton();
                    return unit;
                }
                break;
            case -1758584376:
                if (str.equals("PositionBattleDecisionSection") && objArr.length == 0) {
                    positionBattleDecisionSection();
                    return unit;
                }
                break;
            case -1659860685:
                if (str.equals("PositionMatchFoundText") && objArr.length == 0) {
                    positionMatchFoundText();
                    return unit;
                }
                break;
            case -1637556394:
                if (str.equals("PositionBreedButtons") && objArr.length == 0) {
                    positionBreedButtons();
                    return unit;
                }
                break;
            case -1571928208:
                if (str.equals("PositionArenaRoundOverScreen") && objArr.length == 0) {
                    positionArenaRoundOverScreen();
                    return unit;
                }
                break;
            case -1219246303:
                if (str.equals("PositionSavedAnimalImage") && objArr.length == 0) {
                    positionSavedAnimalImage();
                    return unit;
                }
                break;
            case -1110477028:
                if (str.equals("PositionInfobar") && objArr.length == 0) {
                    positionInfobar();
                    return unit;
                }
                break;
            case -1094802563:
                if (str.equals("PositionAnimalNameHeader") && objArr.length == 0) {
                    positionAnimalNameHeader();
                    return unit;
                }
                break;
            case -832277529:
                if (str.equals("PositionCreateUsernameScreen") && objArr.length == 0) {
                    positionCreateUsernameScreen();
                    return unit;
                }
                break;
            case -774993123:
                if (str.equals("PositionResultImg") && objArr.length == 0) {
                    positionResultImg();
                    return unit;
                }
                break;
            case -651510676:
                if (str.equals("PositionCreateMoreButton") && objArr.length == 0) {
                    positionCreateMoreButton();
                    return unit;
                }
                break;
            case -368287262:
                if (str.equals("PositionWaitingForOpponent") && objArr.length == 0) {
                    positionWaitingForOpponent();
                    return unit;
                }
                break;
            case -367713427:
                if (str.equals("PositionMoreStuffElements") && objArr.length == 0) {
                    positionMoreStuffElements();
                    return unit;
                }
                break;
            case -342706254:
                if (str.equals("PositionRewardsElements") && objArr.length == 0) {
                    positionRewardsElements();
                    return unit;
                }
                break;
            case -340410599:
                // "SetupLayoutDefinitions" and "Init" both run setupLayoutDefinitions. Neither
                // computes currentLayout.
                if (str.equals("SetupLayoutDefinitions") && objArr.length == 0) {
                    setupLayoutDefinitions();
                    return unit;
                }
                break;
            case -229044228:
                if (str.equals("PositionBattleUsernames") && objArr.length == 0) {
                    positionBattleUsernames();
                    return unit;
                }
                break;
            case -214624764:
                if (str.equals("PositionBattleNotifs") && objArr.length == 0) {
                    positionBattleNotifs();
                    return unit;
                }
                break;
            case -177734035:
                if (str.equals("PositionConfirmTrade") && objArr.length == 0) {
                    positionConfirmTrade();
                    return unit;
                }
                break;
            case -165979159:
                if (str.equals("PositionArenaPickFighterGraphics") && objArr.length == 0) {
                    positionArenaPickFighterGraphics();
                    return unit;
                }
                break;
            case -161115142:
                if (str.equals("PositionAchievementsHeader") && objArr.length == 0) {
                    positionAchievementsHeader();
                    return unit;
                }
                break;
            case 2283824:
                // "Init" does the same work as initialize: it builds the presets but does not call
                // calculateCurrLandscapeLayout.
                if (str.equals("Init") && objArr.length == 0) {
                    setupLayoutDefinitions();
                    return unit;
                }
                break;
            case 94202467:
                if (str.equals("PositionArenaPickFighterButtons") && objArr.length == 0) {
                    positionArenaPickFighterButtons();
                    return unit;
                }
                break;
            case 152465881:
                if (str.equals("PositionAchievementsScreen") && objArr.length == 0) {
                    positionAchievementsScreen();
                    return unit;
                }
                break;
            case 176908513:
                if (str.equals("PositionAgeGate") && objArr.length == 0) {
                    positionAgeGate();
                    return unit;
                }
                break;
            case 311245859:
                if (str.equals("PositionWifiConnectElements") && objArr.length == 0) {
                    positionWifiConnectElements();
                    return unit;
                }
                break;
            case 366718676:
                if (str.equals("PositionViewDetails") && objArr.length == 0) {
                    positionViewDetails();
                    return unit;
                }
                break;
            case 479907577:
                if (str.equals("PositionMainTradeElements") && objArr.length == 0) {
                    positionMainTradeElements();
                    return unit;
                }
                break;
            case 495567652:
                if (str.equals("Position3DBattleCamHeight") && objArr.length == 0) {
                    position3DBattleCamHeight();
                    return unit;
                }
                break;
            case 567471662:
                if (str.equals("PositionNextButton") && objArr.length == 0) {
                    positionNextButton();
                    return unit;
                }
                break;
            case 1007687519:
                if (str.equals("PositionMenuElements") && objArr.length == 0) {
                    positionMenuElements();
                    return unit;
                }
                break;
            case 1118268569:
                if (str.equals("PositionSortButton") && objArr.length == 0) {
                    positionSortButton();
                    return unit;
                }
                break;
            case 1138416363:
                // The only entry that takes arguments. Exactly three are required, and the checks
                // below reject wrong types by breaking out to EMPTY_RESULT.
                if (str.equals("LerpLayoutData") && objArr.length == 3) {
                    Object obj2 = objArr[0];
                    if (obj2 != null && !(obj2 instanceof LayoutData)) {
                        break;
                    }
                    Object obj3 = objArr[1];
                    // && binds tighter than ||, so the call is rejected when the second argument
                    // is a non-null non-LayoutData object or when the third is not a Number.
                    if (obj3 != null && !(obj3 instanceof LayoutData) || !(objArr[2] instanceof Number)) {
                        break;
                    }
                    // A null first or second argument passes the type checks but throws
                    // NullPointerException here or at the second argument's getClass.
                    obj2.getClass();
                    LayoutData layoutData = (LayoutData) obj2;
                    Object obj4 = objArr[1];
                    obj4.getClass();
                    LayoutData layoutData2 = (LayoutData) obj4;
                    Object obj5 = objArr[2];
                    obj5.getClass();
                    // The Number is converted with floatValue, so Integer 1 becomes 1.0f and
                    // Double 0.25 becomes 0.25f. t is not clamped on this path.
                    return lerpLayoutData(layoutData, layoutData2, ((Number) obj5).floatValue());
                }
                break;
            case 1280735292:
                if (str.equals("PositionBackToMenuButton") && objArr.length == 0) {
                    positionBackToMenuButton();
                    return unit;
                }
                break;
            case 1301819373:
                if (str.equals("IsCompletedScreen") && objArr.length == 0) {
                    // Returns the boolean boxed as a Boolean instead of Unit.
                    return isCompletedScreen();
                }
                break;
            case 1457065157:
                if (str.equals("PositionJournalElements") && objArr.length == 0) {
                    positionJournalElements();
                    return unit;
                }
                break;
            case 1504087053:
                // Exposes the layout recalculation, so callers working by name must run it after
                // "Init" and before any "Position..." entry.
                if (str.equals("CalculateCurrLandscapeLayout") && objArr.length == 0) {
                    calculateCurrLandscapeLayout();
                    return unit;
                }
                break;
            case 1510782657:
                if (str.equals("PositionDeleteEtcButtons") && objArr.length == 0) {
                    positionDeleteEtcButtons();
                    return unit;
                }
                break;
            case 1725195696:
                if (str.equals("PositionAnimalGraphicArea") && objArr.length == 0) {
                    positionAnimalGraphicArea();
                    return unit;
                }
                break;
            case 1783863014:
                if (str.equals("PositionNoneSaved") && objArr.length == 0) {
                    positionNoneSaved();
                    return unit;
                }
                break;
            case 1851156707:
                if (str.equals("PositionPopup") && objArr.length == 0) {
                    positionPopup();
                    return unit;
                }
                break;
            case 1854061720:
                if (str.equals("PositionStars") && objArr.length == 0) {
                    positionStars();
                    return unit;
                }
                break;
            case 1919914584:
                if (str.equals("PositionLevelBar") && objArr.length == 0) {
                    positionLevelBar();
                    return unit;
                }
                break;
            case 2036185424:
                if (str.equals("PositionArenaStartScreen") && objArr.length == 0) {
                    positionArenaStartScreen();
                    return unit;
                }
                break;
            case 2103598803:
                if (str.equals("PositionTradeStartScreen") && objArr.length == 0) {
                    positionTradeStartScreen();
                    return unit;
                }
                break;
            case 2135366556:
                if (str.equals("PositionArenaSearching") && objArr.length == 0) {
                    positionArenaSearching();
                    return unit;
                }
                break;
            default:
                break;
        }
        // Reached by unknown names, wrong argument counts and rejected LerpLayoutData arguments.
        return MonoBehaviour.EMPTY_RESULT;
    }

    @Override
    public final FieldInfo[] getFieldBindings() {
        // Returns the shared empty array, so this component reports no field bindings of its own.
        // Only LayoutData describes fields.
        return noFields;
    }

    /**
     * Holds 66 public layout values, 60 floats and 6 Vector2 fields, and exposes them by name
     * through fieldDefinitions. Code in this class builds new objects for presets, blends and
     * copies rather than editing an existing LayoutData, apart from the assignments that fill a
     * new one.
     */
    public static final class LayoutData implements FieldProvider {
        /**
         * One table shared by every instance, built once in the static block.
         */
        public static final FieldInfo[] fieldDefinitions;
        public float backToMenuButtonY;
        public float menuButtonCreateX;
        public float menuButtonCreateY;
        public float menuButtonSavesX;
        public float menuButtonSavesY;
        public float menuButtonTradeY;
        public float menuButtonRewardsY;
        public float menuButtonCountdownY;
        public float menuButtonTitleY;
        public float journalHeightPercent;
        public float journalY;
        public float achievesHeightPercent;
        public float achievesY;
        public float wifiUpperY;
        public float wifiLowerY;
        public float wifiLowerHeight;
        public float waitingForOtherY;
        public float confirmTradeY;
        public float arenaPickFighterGraphicsY;
        public float arenaArrowsScale;
        public float arenaBothArrowStartX;
        public float arenaUpperArrowStartY;
        public float arenaUpperArrowEndX;
        public float arenaUpperArrowEndY;
        public float arenaLowerArrowStartY;
        public float arenaLowerArrowEndX;
        public float arenaLowerArrowEndY;
        public float arenaCamFocalOffsetY;
        public float arenaCamHeight;
        public float arenaCamDist;
        public float arenaDecisionPickAllyX;
        public float arenaDecisionPickAllyY;
        public float arenaDecisionPickMoveY;
        public float arenaDecisionPickEnemyX;
        public float arenaDecisionPickEnemyY;
        public float arenaDecisionPickWaitingForY;
        public float arenaNotifsY;
        public float aspectRatio;
        public float animalGraphicsScale;
        public float breedButtonsScale;
        public float animalHeaderScale;
        public float animalHeaderPosY;
        public float generalHeaderPosY;
        public float nextButtonPosY;
        public float sortButtonsY;
        public float levelBarY;
        public float sortButtonsSeparation;
        public float createMoreY;
        public float infobarY;
        public float starsScale;
        public float starsY;
        public float resultImgY;
        public float resultImgScale;
        public float savedImgYInitial;
        public float savedImgScaleInitial;
        public float savedImgYNoLevel;
        public float savedImgScaleNoLevel;
        public float savedImgYWLevel;
        public float savedImgScaleWLevel;
        public float menuCenterScale;
        /**
         * Vector2 fields start as new objects, never null, so copy() and lerpLayoutData can call
         * copy() on them even for a default LayoutData.
         */
        public Vector2 animalGraphicsPos = new Vector2();
        public Vector2 breedButtonsPos = new Vector2();
        public Vector2 shuffleButtonPos = new Vector2();
        public Vector2 rewardsBottomRight = new Vector2();
        public Vector2 arenaRoundOverScreenPos = new Vector2();
        public Vector2 arenaRoundOverButtonsPos = new Vector2();

        @Override
        public final FieldInfo[] getFieldDefinitions() {
            return fieldDefinitions;
        }

        /**
         * Builds a new LayoutData with every float copied by value and every Vector2 taken through
         * its own copy() call instead of being assigned directly. A field missing from this list
         * would come back at its default.
         */
        public final LayoutData copy() {
            LayoutData layoutData = new LayoutData();
            // Assignments follow the same order as lerpLayoutData and the field table, which makes
            // it easier to confirm that all 66 fields are covered.
            layoutData.aspectRatio = this.aspectRatio;
            layoutData.animalGraphicsScale = this.animalGraphicsScale;
            layoutData.animalGraphicsPos = this.animalGraphicsPos.copy();
            layoutData.breedButtonsScale = this.breedButtonsScale;
            layoutData.breedButtonsPos = this.breedButtonsPos.copy();
            layoutData.animalHeaderScale = this.animalHeaderScale;
            layoutData.animalHeaderPosY = this.animalHeaderPosY;
            layoutData.generalHeaderPosY = this.generalHeaderPosY;
            layoutData.nextButtonPosY = this.nextButtonPosY;
            layoutData.shuffleButtonPos = this.shuffleButtonPos.copy();
            layoutData.sortButtonsY = this.sortButtonsY;
            layoutData.levelBarY = this.levelBarY;
            layoutData.sortButtonsSeparation = this.sortButtonsSeparation;
            layoutData.createMoreY = this.createMoreY;
            layoutData.infobarY = this.infobarY;
            layoutData.starsScale = this.starsScale;
            layoutData.starsY = this.starsY;
            layoutData.resultImgY = this.resultImgY;
            layoutData.resultImgScale = this.resultImgScale;
            layoutData.savedImgYInitial = this.savedImgYInitial;
            layoutData.savedImgScaleInitial = this.savedImgScaleInitial;
            layoutData.savedImgYNoLevel = this.savedImgYNoLevel;
            layoutData.savedImgScaleNoLevel = this.savedImgScaleNoLevel;
            layoutData.savedImgYWLevel = this.savedImgYWLevel;
            layoutData.savedImgScaleWLevel = this.savedImgScaleWLevel;
            layoutData.menuCenterScale = this.menuCenterScale;
            layoutData.backToMenuButtonY = this.backToMenuButtonY;
            layoutData.rewardsBottomRight = this.rewardsBottomRight.copy();
            layoutData.menuButtonCreateX = this.menuButtonCreateX;
            layoutData.menuButtonCreateY = this.menuButtonCreateY;
            layoutData.menuButtonSavesX = this.menuButtonSavesX;
            layoutData.menuButtonSavesY = this.menuButtonSavesY;
            layoutData.menuButtonTradeY = this.menuButtonTradeY;
            layoutData.menuButtonRewardsY = this.menuButtonRewardsY;
            layoutData.menuButtonCountdownY = this.menuButtonCountdownY;
            layoutData.menuButtonTitleY = this.menuButtonTitleY;
            layoutData.journalHeightPercent = this.journalHeightPercent;
            layoutData.journalY = this.journalY;
            layoutData.achievesHeightPercent = this.achievesHeightPercent;
            layoutData.achievesY = this.achievesY;
            layoutData.wifiUpperY = this.wifiUpperY;
            layoutData.wifiLowerY = this.wifiLowerY;
            layoutData.wifiLowerHeight = this.wifiLowerHeight;
            layoutData.waitingForOtherY = this.waitingForOtherY;
            layoutData.confirmTradeY = this.confirmTradeY;
            layoutData.arenaPickFighterGraphicsY = this.arenaPickFighterGraphicsY;
            layoutData.arenaArrowsScale = this.arenaArrowsScale;
            layoutData.arenaBothArrowStartX = this.arenaBothArrowStartX;
            layoutData.arenaUpperArrowStartY = this.arenaUpperArrowStartY;
            layoutData.arenaUpperArrowEndX = this.arenaUpperArrowEndX;
            layoutData.arenaUpperArrowEndY = this.arenaUpperArrowEndY;
            layoutData.arenaLowerArrowStartY = this.arenaLowerArrowStartY;
            layoutData.arenaLowerArrowEndX = this.arenaLowerArrowEndX;
            layoutData.arenaLowerArrowEndY = this.arenaLowerArrowEndY;
            layoutData.arenaCamFocalOffsetY = this.arenaCamFocalOffsetY;
            layoutData.arenaCamHeight = this.arenaCamHeight;
            layoutData.arenaCamDist = this.arenaCamDist;
            layoutData.arenaDecisionPickAllyX = this.arenaDecisionPickAllyX;
            layoutData.arenaDecisionPickAllyY = this.arenaDecisionPickAllyY;
            layoutData.arenaDecisionPickMoveY = this.arenaDecisionPickMoveY;
            layoutData.arenaDecisionPickEnemyX = this.arenaDecisionPickEnemyX;
            layoutData.arenaDecisionPickEnemyY = this.arenaDecisionPickEnemyY;
            layoutData.arenaDecisionPickWaitingForY = this.arenaDecisionPickWaitingForY;
            layoutData.arenaNotifsY = this.arenaNotifsY;
            layoutData.arenaRoundOverScreenPos = this.arenaRoundOverScreenPos.copy();
            layoutData.arenaRoundOverButtonsPos = this.arenaRoundOverButtonsPos.copy();
            return layoutData;
        }

        static {
            // Entries follow the order that lerpLayoutData uses, not the declaration order. Each
            // entry pairs a name and a FieldType with a getter object and a setter object, each
            // selected by its own byte argument.
            FieldInfo[] fields = new FieldInfo[66];
            // The declared type, FLOAT or VECTOR2, matches the Java type of the field with that
            // name.
            fields[0] = new FieldInfo("aspectRatio", FieldType.FLOAT, new PropertyGetter((byte) 2), new LayoutDataSetter((byte) 7), (byte) 2);
            fields[1] = new FieldInfo("animalGraphicsScale", FieldType.FLOAT, new LayoutFieldGetter((byte) 11), new LayoutDataSetter((byte) 19), (byte) 2);
            fields[2] = new FieldInfo("animalGraphicsPos", FieldType.VECTOR2, new LayoutFieldGetter((byte) 23), new WriteFieldFunction((byte) 1), (byte) 2);
            fields[3] = new FieldInfo("breedButtonsScale", FieldType.FLOAT, new ReadFieldFunction((byte) 5), new PropertySetter((byte) 7), (byte) 2);
            fields[4] = new FieldInfo("breedButtonsPos", FieldType.VECTOR2, new PropertyGetter((byte) 13), new PropertySetter((byte) 19), (byte) 2);
            fields[5] = new FieldInfo("animalHeaderScale", FieldType.FLOAT, new PropertyGetter((byte) 12), new PropertySetter((byte) 25), (byte) 2);
            fields[6] = new FieldInfo("animalHeaderPosY", FieldType.FLOAT, new LayoutFieldGetter((byte) 0), new LayoutDataSetter((byte) 3), (byte) 2);
            fields[7] = new FieldInfo("generalHeaderPosY", FieldType.FLOAT, new LayoutFieldGetter((byte) 2), new LayoutDataSetter((byte) 4), (byte) 2);
            fields[8] = new FieldInfo("nextButtonPosY", FieldType.FLOAT, new LayoutFieldGetter((byte) 3), new LayoutDataSetter((byte) 5), (byte) 2);
            fields[9] = new FieldInfo("shuffleButtonPos", FieldType.VECTOR2, new LayoutFieldGetter((byte) 5), new LayoutDataSetter((byte) 6), (byte) 2);
            fields[10] = new FieldInfo("sortButtonsY", FieldType.FLOAT, new LayoutFieldGetter((byte) 6), new LayoutDataSetter((byte) 8), (byte) 2);
            fields[11] = new FieldInfo("levelBarY", FieldType.FLOAT, new LayoutFieldGetter((byte) 7), new LayoutDataSetter((byte) 9), (byte) 2);
            fields[12] = new FieldInfo("sortButtonsSeparation", FieldType.FLOAT, new LayoutFieldGetter((byte) 8), new LayoutDataSetter((byte) 10), (byte) 2);
            fields[13] = new FieldInfo("createMoreY", FieldType.FLOAT, new LayoutFieldGetter((byte) 9), new LayoutDataSetter((byte) 12), (byte) 2);
            fields[14] = new FieldInfo("infobarY", FieldType.FLOAT, new LayoutFieldGetter((byte) 10), new LayoutDataSetter((byte) 13), (byte) 2);
            fields[15] = new FieldInfo("starsScale", FieldType.FLOAT, new LayoutFieldGetter((byte) 12), new LayoutDataSetter((byte) 14), (byte) 2);
            fields[16] = new FieldInfo("starsY", FieldType.FLOAT, new LayoutFieldGetter((byte) 13), new LayoutDataSetter((byte) 15), (byte) 2);
            fields[17] = new FieldInfo("resultImgY", FieldType.FLOAT, new LayoutFieldGetter((byte) 14), new LayoutDataSetter((byte) 16), (byte) 2);
            fields[18] = new FieldInfo("resultImgScale", FieldType.FLOAT, new LayoutFieldGetter((byte) 16), new LayoutDataSetter((byte) 17), (byte) 2);
            // The six saved-image entries use underscores, such as savedImgY_initial for the field
            // savedImgYInitial, so lookups by name must use these strings and not the Java field
            // names.
            fields[19] = new FieldInfo("savedImgY_initial", FieldType.FLOAT, new LayoutFieldGetter((byte) 17), new LayoutDataSetter((byte) 18), (byte) 2);
            fields[20] = new FieldInfo("savedImgScale_initial", FieldType.FLOAT, new LayoutFieldGetter((byte) 18), new LayoutDataSetter((byte) 20), (byte) 2);
            fields[21] = new FieldInfo("savedImgY_noLevel", FieldType.FLOAT, new LayoutFieldGetter((byte) 19), new LayoutDataSetter((byte) 21), (byte) 2);
            fields[22] = new FieldInfo("savedImgScale_noLevel", FieldType.FLOAT, new LayoutFieldGetter((byte) 20), new LayoutDataSetter((byte) 23), (byte) 2);
            fields[23] = new FieldInfo("savedImgY_wLevel", FieldType.FLOAT, new LayoutFieldGetter((byte) 21), new LayoutDataSetter((byte) 24), (byte) 2);
            fields[24] = new FieldInfo("savedImgScale_wLevel", FieldType.FLOAT, new LayoutFieldGetter((byte) 22), new LayoutDataSetter((byte) 25), (byte) 2);
            fields[25] = new FieldInfo("menuCenterScale", FieldType.FLOAT, new LayoutFieldGetter((byte) 24), new LayoutDataSetter((byte) 26), (byte) 2);
            fields[26] = new FieldInfo("backToMenuButtonY", FieldType.FLOAT, new LayoutFieldGetter((byte) 25), new LayoutDataSetter((byte) 27), (byte) 2);
            fields[27] = new FieldInfo("rewardsBottomRight", FieldType.VECTOR2, new LayoutFieldGetter((byte) 27), new LayoutDataSetter((byte) 28), (byte) 2);
            fields[28] = new FieldInfo("menuButtonCreateX", FieldType.FLOAT, new LayoutFieldGetter((byte) 28), new LayoutDataSetter((byte) 29), (byte) 2);
            fields[29] = new FieldInfo("menuButtonCreateY", FieldType.FLOAT, new LayoutFieldGetter((byte) 29), new WriteFieldFunction((byte) 0), (byte) 2);
            fields[30] = new FieldInfo("menuButtonSavesX", FieldType.FLOAT, new ReadFieldFunction((byte) 0), new WriteFieldFunction((byte) 2), (byte) 2);
            fields[31] = new FieldInfo("menuButtonSavesY", FieldType.FLOAT, new ReadFieldFunction((byte) 1), new WriteFieldFunction((byte) 4), (byte) 2);
            fields[32] = new FieldInfo("menuButtonTradeY", FieldType.FLOAT, new ReadFieldFunction((byte) 2), new WriteFieldFunction((byte) 5), (byte) 2);
            fields[33] = new FieldInfo("menuButtonRewardsY", FieldType.FLOAT, new ReadFieldFunction((byte) 3), new WriteFieldFunction((byte) 6), (byte) 2);
            fields[34] = new FieldInfo("menuButtonCountdownY", FieldType.FLOAT, new ReadFieldFunction((byte) 4), new WriteFieldFunction((byte) 7), (byte) 2);
            fields[35] = new FieldInfo("menuButtonTitleY", FieldType.FLOAT, new ReadFieldFunction((byte) 6), new PropertySetter((byte) 2), (byte) 2);
            fields[36] = new FieldInfo("journalHeightPercent", FieldType.FLOAT, new PropertyGetter((byte) 3), new PropertySetter((byte) 3), (byte) 2);
            fields[37] = new FieldInfo("journalY", FieldType.FLOAT, new PropertyGetter((byte) 4), new PropertySetter((byte) 4), (byte) 2);
            fields[38] = new FieldInfo("achievesHeightPercent", FieldType.FLOAT, new PropertyGetter((byte) 5), new PropertySetter((byte) 5), (byte) 2);
            fields[39] = new FieldInfo("achievesY", FieldType.FLOAT, new PropertyGetter((byte) 6), new PropertySetter((byte) 6), (byte) 2);
            fields[40] = new FieldInfo("wifiUpperY", FieldType.FLOAT, new PropertyGetter((byte) 7), new PropertySetter((byte) 9), (byte) 2);
            fields[41] = new FieldInfo("wifiLowerY", FieldType.FLOAT, new PropertyGetter((byte) 8), new PropertySetter((byte) 10), (byte) 2);
            fields[42] = new FieldInfo("wifiLowerHeight", FieldType.FLOAT, new PropertyGetter((byte) 9), new PropertySetter((byte) 11), (byte) 2);
            fields[43] = new FieldInfo("waitingForOtherY", FieldType.FLOAT, new PropertyGetter((byte) 10), new PropertySetter((byte) 12), (byte) 2);
            fields[44] = new FieldInfo("confirmTradeY", FieldType.FLOAT, new PropertyGetter((byte) 11), new PropertySetter((byte) 13), (byte) 2);
            fields[45] = new FieldInfo("arenaPickFighterGraphicsY", FieldType.FLOAT, new PropertyGetter((byte) 14), new PropertySetter((byte) 14), (byte) 2);
            fields[46] = new FieldInfo("arenaArrowsScale", FieldType.FLOAT, new PropertyGetter((byte) 15), new PropertySetter((byte) 15), (byte) 2);
            fields[47] = new FieldInfo("arenaBothArrowStartX", FieldType.FLOAT, new PropertyGetter((byte) 16), new PropertySetter((byte) 16), (byte) 2);
            fields[48] = new FieldInfo("arenaUpperArrowStartY", FieldType.FLOAT, new PropertyGetter((byte) 17), new PropertySetter((byte) 17), (byte) 2);
            fields[49] = new FieldInfo("arenaUpperArrowEndX", FieldType.FLOAT, new PropertyGetter((byte) 18), new PropertySetter((byte) 18), (byte) 2);
            fields[50] = new FieldInfo("arenaUpperArrowEndY", FieldType.FLOAT, new PropertyGetter((byte) 23), new PropertySetter((byte) 29), (byte) 2);
            fields[51] = new FieldInfo("arenaLowerArrowStartY", FieldType.FLOAT, new LayoutFieldGetter((byte) 4), new LayoutDataSetter((byte) 11), (byte) 2);
            fields[52] = new FieldInfo("arenaLowerArrowEndX", FieldType.FLOAT, new LayoutFieldGetter((byte) 15), new LayoutDataSetter((byte) 22), (byte) 2);
            fields[53] = new FieldInfo("arenaLowerArrowEndY", FieldType.FLOAT, new LayoutFieldGetter((byte) 26), new WriteFieldFunction((byte) 3), (byte) 2);
            fields[54] = new FieldInfo("arenaCamFocalOffsetY", FieldType.FLOAT, new ReadFieldFunction((byte) 7), new PropertySetter((byte) 8), (byte) 2);
            fields[55] = new FieldInfo("arenaCamHeight", FieldType.FLOAT, new PropertyGetter((byte) 19), new PropertySetter((byte) 20), (byte) 2);
            fields[56] = new FieldInfo("arenaCamDist", FieldType.FLOAT, new PropertyGetter((byte) 20), new PropertySetter((byte) 21), (byte) 2);
            fields[57] = new FieldInfo("arenaDecisionPickAllyX", FieldType.FLOAT, new PropertyGetter((byte) 21), new PropertySetter((byte) 22), (byte) 2);
            fields[58] = new FieldInfo("arenaDecisionPickAllyY", FieldType.FLOAT, new PropertyGetter((byte) 22), new PropertySetter((byte) 23), (byte) 2);
            fields[59] = new FieldInfo("arenaDecisionPickMoveY", FieldType.FLOAT, new PropertyGetter((byte) 24), new PropertySetter((byte) 24), (byte) 2);
            fields[60] = new FieldInfo("arenaDecisionPickEnemyX", FieldType.FLOAT, new PropertyGetter((byte) 25), new PropertySetter((byte) 26), (byte) 2);
            fields[61] = new FieldInfo("arenaDecisionPickEnemyY", FieldType.FLOAT, new PropertyGetter((byte) 26), new PropertySetter((byte) 27), (byte) 2);
            fields[62] = new FieldInfo("arenaDecisionPickWaitingForY", FieldType.FLOAT, new PropertyGetter((byte) 27), new PropertySetter((byte) 28), (byte) 2);
            fields[63] = new FieldInfo("arenaNotifsY", FieldType.FLOAT, new PropertyGetter((byte) 28), new LayoutDataSetter((byte) 0), (byte) 2);
            fields[64] = new FieldInfo("arenaRoundOverScreenPos", FieldType.VECTOR2, new PropertyGetter((byte) 29), new LayoutDataSetter((byte) 1), (byte) 2);
            fields[65] = new FieldInfo("arenaRoundOverButtonsPos", FieldType.VECTOR2, new LayoutFieldGetter((byte) 1), new LayoutDataSetter((byte) 2), (byte) 2);
            // Assigned only after all 66 slots are filled, so getFieldDefinitions never returns a
            // partly built array.
            fieldDefinitions = fields;
        }
    }
}
