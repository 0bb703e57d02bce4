/*
 * Runs one creature on the battle field. setUpAnimal loads its sprite, name and four move tables,
 * then init attaches a GenericCombatant component, computes max HP and wires the combatant's
 * callbacks back to this object. Splats, particles, miss labels and colour changes go to the first
 * live entry of modelClones when there is one, and to originalModel otherwise. The combatant's
 * lastingEffects list and the effectObjects map share state: an effect may own an indicator
 * object, which the indicator methods lay out, highlight, reset or destroy by walking that list.
 * Scripts reach these methods by name through callMethod, and getFieldBindings exposes the
 * serialized fields.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.CanvasGroup;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.Sprite;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AllyEventCallback;
import unnamed.AllyFieldGetter;
import unnamed.FieldSetter4;
import unnamed.AllyFlashCallback;
import unnamed.AllyOwnerProvider;
import unnamed.AllyRefreshCallback;
import unnamed.FieldGetter;
import unnamed.CharUtil;
import unnamed.ClassRefs;
import unnamed.Color;
import unnamed.CommonUtil;
import unnamed.AnimalDataEntry;
import unnamed.EngineUtil;
import unnamed.Equality;
import unnamed.Errors;
import unnamed.FieldSpec;
import unnamed.FieldType;
import unnamed.MapEntry;
import unnamed.ListFactory;
import unnamed.ListFieldType;
import unnamed.ObjectFieldType;
import unnamed.Prefabs;
import unnamed.SceneObjects;
import unnamed.StringUtil;
import unnamed.TextUtil;
import unnamed.Vector2;
import unnamed.Vector3;
import unnamed.ModCountArrayList;
import unnamed.VoidResult;
import unnamed.WrapMode;

public class Ally extends MonoBehaviour {
    /**
     * Created and attached by init. Every method that touches HP, effects or the dead flag
     * dereferences it, so those methods need init to have run first.
     */
    public GenericCombatant combatant;
    /**
     * Selects team id 1 (enemy) or 0 in init, and the enemy or ally death colour in die.
     */
    public boolean isEnemy;
    /**
     * When true, the "Clicked" script call returns without notifying BattleController.
     */
    public boolean roundEndIcon;
    public int allyId;
    /**
     * Parsed in setUpAnimal from four arrays of "key=value" lines. getMoveDataById maps ids 0 to 3
     * onto them in this order.
     */
    public AnimalDataEntry firstMoveData, secondMoveData, thirdMoveData, fourthMoveData;
    public GameObject scalerObject;
    public GameObject relativeToPositionMarker;
    public GameObject originalModel;
    public GameObject introAndModsObject;
    public GameObject healthbarObject;
    public GameObject colorOverlayObject;
    public Transform effectIndicatorsParent;
    public Image healthbarGreen;
    public TextMeshProUGUI healthbarNumber;
    public TextMeshProUGUI levelNumber;
    public Image animalImage;
    public Image animalColorImage;
    public String animalName;
    /**
     * Only entry 0 is read here. When it exists and is not null or destroyed, splats, particles,
     * colour and miss labels go to it instead of originalModel.
     */
    public ModCountArrayList modelClones = new ModCountArrayList();
    /**
     * Used as a map from each LastingEffect to its indicator GameObject. Entries are read by key
     * and iterated as MapEntry pairs.
     */
    public final AnimalDataEntry effectObjects = new AnimalDataEntry();
    /**
     * Counters that decreaseCooldowns lowers by one per call, stopping at zero.
     */
    public int thirdMoveCooldown, fourthMoveCooldown;
    /**
     * Width of the green bar at full HP, which redrawHealthbar scales by the HP fraction.
     */
    public float healthbarFullWidth;

    // Returns the first component of the given type on the object, or null if there is none.
    private static <T> T findComponent(GameObject obj, Class<T> type) {
        // Scans components in list order and returns the first one isInstance accepts, so a
        // subclass of the requested type also matches. Callers such as die repeat the scan on
        // every call rather than keeping the result.
        ArrayList components = obj.components;
        int size = components.size();
        for (int i = 0; i < size; i++) {
            Component cmp = (Component) components.get(i);
            if (type.isInstance(cmp)) {
                return type.cast(cmp);
            }
        }
        return null;
    }

    public static AnimalDataEntry parseStats(String[] moves) {
        return Companion.parseMoveData(moves);
    }

    /**
     * Fails with NullPointerException when entity is null or carries no BillboardCreature, because
     * getClass is called on each before use.
     */
    public static void applyColorToCreature(Color color, GameObject entity) {
        entity.getClass();
        BillboardCreature creature = findComponent(entity, BillboardCreature.class);
        creature.getClass();
        creature.changeColor(color.copy());
    }

    /**
     * Instantiates the miss splat prefab under the shared hitSplats parent at textObj's world
     * position, then writes a translated label chosen by event. An event matching none of the four
     * branches leaves the prefab's text as it is.
     */
    public static void applyMissDodgeSplat(BattleShared.hit_miss_dodge event, GameObject textObj) {
        BattleController.instance.getClass();
        GameObject splat = (GameObject) Prefabs.instantiate(BattleController.instance.missSplatPrefab);
        splat.getTransform().setParent(Battle3DController.instance.hitSplats);
        splat.getTransform().setWorldPosition(textObj.getTransform().getWorldPosition());
        Transform tf = splat.getTransform();

        // Whatever scale the instance has after reparenting is forced to 1 on each axis. markDirty
        // runs only when a value actually changed.
        if (tf.localScale.x != 1 || tf.localScale.y != 1 || tf.localScale.z != 1) {
            tf.localScale = new Vector3(1, 1, 1);
            tf.markDirty();
        }

        splat.name = "hit splat";

        // The label is looked up under the child named scale_down, then Text.
        GameObject txtObj = EngineUtil.findChild(splat, "scale_down", "Text");
        TextMeshProUGUI text = findComponent(txtObj, TextMeshProUGUI.class);
        if (event == BattleShared.hit_miss_dodge.miss) {
            text.getClass();
            text.setText(TranslationControl.instance.translateArena("MISS"));
        }
        else if (event == BattleShared.hit_miss_dodge.dodge) {
            text.getClass();
            text.setText(TranslationControl.instance.translateArena("DODGE"));
        }
        else if (event == BattleShared.hit_miss_dodge.failed) {
            text.getClass();
            text.setText(TranslationControl.instance.translateArena("FAILED"));
        }
        else if (event == BattleShared.hit_miss_dodge.reflect) {
            text.getClass();
            // Only the reflect label is upper-cased after translation; the other three keys are
            // already written in upper case.
            text.setText(CommonUtil.toUpper(TranslationControl.instance.translateArena("Reflect")));
        }
    }

    /**
     * Looks up the particle symbol, colour, emitter and sound for statName in moveData through
     * BattleController's static getters, passing the same true flag to each.
     */
    public static void applyParticles(boolean impact, AnimalDataEntry moveData, String statName, GameObject textObj) {
        BattleController.instance.getClass();
        BattleShared.particle_symbol symbol = BattleController.getParticleSymbol(moveData, statName, true);
        BattleController.instance.getClass();
        Color color = BattleController.getParticleColor(moveData, statName, true);
        // A colour with all four channels at 0 is replaced by opaque red (1, 0, 0, 1), so a fully
        // transparent black result never reaches the emitter.
        if (color.r == 0 & color.g == 0 && color.b == 0 & color.a == 0)
            color = new Color(1, 0, 0, 1);
        BattleController.instance.getClass();
        GameObject particles = BattleController.getParticleEmitter(moveData, statName, true);
        BattleController.instance.getClass();
        String sound = BattleController.getParticleSound(moveData, statName, true);

        // Particles are emitted only for an impact, but the sound below plays either way.
        if (impact) {
            BattleShared.instance.getClass();
            BattleShared.emitParticles(textObj, true, symbol.getImage(), color.copy(),
                    particles,
                    BattleShared.particle_render_style.image_components);
        }
        if (TempAudioControl.instance.isSoundEnabled()) {
            // An empty sound name leaves the audio source's current clip in place, and play is
            // still called on it.
            if (!Equality.areEqual(sound, "")) {
                TempAudioControl.setClip(TempAudioControl.instance, sound);
            }
            TempAudioControl.instance.audioSource.play();
        }
    }

    /**
     * A negative num with negative true uses the damage splat prefab; every other case uses the
     * plain splat prefab, which the branches below recolour. Examples: (-12, true) shows 12 on the
     * damage prefab; (-12, false) shows 12 on the plain prefab tinted damageSplatColor; (7,
     * either) shows +7 tinted healSplatColor; 0 sets no text and no colour.
     */
    public static void applySplat(int num, boolean negative, GameObject textObj) {
        GameObject splat;
        if (num < 0 && negative) {
            BattleController.instance.getClass();
            splat = (GameObject) Prefabs.instantiate(BattleController.instance.damageSplatPrefab);
        }
        else {
            BattleController.instance.getClass();
            splat = (GameObject) Prefabs.instantiate(BattleController.instance.splatPrefab);
        }

        splat.getTransform().setParent(Battle3DController.instance.hitSplats);
        splat.getTransform().setWorldPosition(textObj.getTransform().getWorldPosition());
        Transform tf = splat.getTransform();

        // Same unit-scale reset as for the miss splat.
        if (tf.localScale.x != 1 || tf.localScale.y != 1 || tf.localScale.z != 1) {
            tf.localScale = new Vector3(1, 1, 1);
            tf.markDirty();
        }

        splat.name = "hit splat";

        GameObject txtObj = EngineUtil.findChild(splat, "scale_down", "Text");
        TextMeshProUGUI text = findComponent(txtObj, TextMeshProUGUI.class);

        GameObject bgObj = EngineUtil.findChild(splat, "scale_down", "BG");
        Image background = findComponent(bgObj, Image.class);

        if (num < 0) {
            text.getClass();
            text.setText(String.valueOf(CommonUtil.stringify(-num)));
            // The damage prefab keeps its own background; only the plain prefab is tinted with the
            // damage colour here.
            if (!negative) {
                background.getClass();
                BattleController.instance.getClass();
                background.setColor(BattleController.instance.damageSplatColor);
            }
        }
        else if (num > 0) {
            text.getClass();
            // Positive amounts get a leading plus sign, so 7 is shown as "+7".
            text.setText(String.valueOf(CommonUtil.stringify("+" + CommonUtil.stringify(num))));

            background.getClass();
            BattleController.instance.getClass();
            background.setColor(BattleController.instance.healSplatColor);
        }
    }

    /**
     * Colours the first live clone when there is one, otherwise originalModel. drawSplat,
     * playParticlesOrSplat and showMissDodgeEtc use the same clone-then-original fallback.
     */
    public final void changeColor(Color color) {
        if (modelClones.size() != 0) {
            GameObject expectedObj = (GameObject) modelClones.get(0);

            if (!CommonUtil.isNullOrDestroyed(expectedObj)) {
                applyColorToCreature(color.copy(), expectedObj);
                return;
            }
        }

        applyColorToCreature(color.copy(), originalModel);
    }

    /**
     * Example: a cooldown of 2 reads 1 after one call and 0 after two, then stays 0.
     */
    public final void decreaseCooldowns() {
        if (thirdMoveCooldown > 0)
            thirdMoveCooldown -= 1;
        if (fourthMoveCooldown > 0)
            fourthMoveCooldown -= 1;
    }

    /**
     * Marks the combatant dead, clears both effect lists and destroys their indicator objects. It
     * then plays the death animations and tints the UI overlay and the 3D model with the team's
     * death colour. Because resetOverlay skips the overlay for dead combatants, the overlay tint
     * set here survives later resets.
     */
    public final void die() {
        combatant.getClass();
        combatant.dead = true;
        combatant.immediateEffects.getClass();
        combatant.immediateEffects.clear();
        combatant.lastingEffects.getClass();
        combatant.lastingEffects.clear();

        // Indicators are destroyed before the map is cleared, since clearing first would drop the
        // references this loop walks.
        effectObjects.getClass();
        Iterator iterator = effectObjects.iterator();
        while (iterator.hasNext()) {
            GameObject obj = (GameObject) ((MapEntry) iterator.next()).value;
            if (!CommonUtil.isNullOrDestroyed(obj))
                SceneObjects.destroy(obj);
        }
        effectObjects.clear();

        // Both lookups return the same first Animation on this object. Its wrap mode is set to
        // Once before AllyDie starts, so the death clip plays a single time.
        Animation animator = findComponent(getGameObject(), Animation.class);
        animator.getClass();
        animator.setWrapMode(unnamed.WrapModes.Once);
        Animation dieAnimator = findComponent(getGameObject(), Animation.class);
        dieAnimator.getClass();
        dieAnimator.playByName("AllyDie");

        if (isEnemy) {
            colorOverlayObject.getClass();
            findComponent(colorOverlayObject, Image.class).getClass();
            findComponent(colorOverlayObject, Image.class).setColor(BattleController.instance.enemyDeathColor);
        } else {
            colorOverlayObject.getClass();
            findComponent(colorOverlayObject, Image.class).getClass();
            findComponent(colorOverlayObject, Image.class).setColor(BattleController.instance.allyDeathColor);
        }


        originalModel.getClass();
        findComponent(originalModel, Animation.class).getClass();
        findComponent(originalModel, Animation.class).stop();
        findComponent(originalModel, Animation.class).playByName("AllyDie3D");

        if (isEnemy) {
            originalModel.getClass();
            findComponent(originalModel, BillboardCreature.class).getClass();
            BattleController.instance.getClass();
            MaterialSetUtil.Companion.setColor(findComponent(originalModel, BillboardCreature.class).image, "_ColorifyColor",
                    BattleController.instance.enemyDeathColor.copy());
        } else {
            originalModel.getClass();
            findComponent(originalModel, BillboardCreature.class).getClass();
            BattleController.instance.getClass();
            MaterialSetUtil.Companion.setColor(findComponent(originalModel, BillboardCreature.class).image, "_ColorifyColor",
                    BattleController.instance.allyDeathColor.copy());
        }
    }

    /**
     * Shows an HP change: a splat with the amount (critical damage uses the damage splat) and the
     * redrawn health bar.
     */
    public final void showHpChange(int delta, boolean crit) {
        drawSplat(delta, crit);
        redrawHealthbar();
    }

    /**
     * negative is forwarded as applySplat's prefab selector; see applySplat for how num and
     * negative combine.
     */
    public final void drawSplat(int num, boolean negative) {
        if (modelClones.size() != 0) {
            GameObject expectedObj = (GameObject) modelClones.get(0);
            if (!CommonUtil.isNullOrDestroyed(expectedObj)) {
                applySplat(num, negative, expectedObj);
                return;
            }
        }

        applySplat(num, negative, originalModel);
    }

    /**
     * Ids outside 0 to 3 return null, and callMethod hands that null back to script callers.
     */
    public final AnimalDataEntry getMoveDataById(int id) {
        switch (id) {
            case 0:
                return firstMoveData;
            case 1:
                return secondMoveData;
            case 2:
                return thirdMoveData;
            case 3:
                return fourthMoveData;
            default:
                return null;
        }
    }

    /**
     * redrawImage is called after each change to upmostAlpha. showOriginal undoes this the same
     * way by setting it back to 1.
     */
    public final void hideOriginal() {
        originalModel.getClass();
        BillboardCreature creature = findComponent(originalModel, BillboardCreature.class);
        creature.getClass();
        creature.upmostAlpha = 0;
        creature.redrawImage();
    }

    /**
     * index counts positions in combatant.lastingEffects, including effects that have no live
     * indicator. The indicator at index grows to scale 1.1 at full opacity, and every other live
     * indicator shrinks to 0.9 at alpha 0.333. An index outside the list dims all of them.
     * resetOpacityOfEffectIndicators returns them to scale 1 and alpha 1.
     */
    public final void highlightOneEffectIndicator(int index) {
        combatant.getClass();
        ModCountArrayList foundEi = combatant.lastingEffects;
        for (int x = 0; x < foundEi.size(); x++) {
            LastingEffect ongoingEffect = (LastingEffect) foundEi.get(x);
            effectObjects.getClass();
            if (effectObjects.containsKey(ongoingEffect)) {
                GameObject obj = (GameObject) effectObjects.getValue(ongoingEffect);
                if (!CommonUtil.isNullOrDestroyed(obj)) {
                    if (x == index)
                    {
                        float times = 1.1f;
                        obj.getClass();
                        obj.getTransform().setLocalScale(new Vector3(1 * times, 1 * times, times * 1));
                        findComponent(obj, CanvasGroup.class).getClass();
                        findComponent(obj, CanvasGroup.class).setAlpha(1);
                    }
                    else {
                        float times = 0.9f;
                        obj.getClass();
                        obj.getTransform().setLocalScale(new Vector3(1 * times, 1 * times, 1 * times));
                        findComponent(obj, CanvasGroup.class).getClass();
                        findComponent(obj, CanvasGroup.class).setAlpha(0.333f);
                    }
                }
            }
        }
    }

    /**
     * Attaches a fresh GenericCombatant through its no-argument constructor, computes HP, and
     * hooks the combatant's events to this Ally before drawing the health bar. Any exception from
     * reflection or addComponent is rethrown unchanged. healthbarFullWidth must already be set, as
     * setUpAnimal does before calling here.
     */
    public final void init(int lvl, AnimalDataEntry moveData, String shinyStr) {
        GameObject o = getGameObject();
        Component c;
        try {
            c = GenericCombatant.class.getDeclaredConstructor().newInstance();
            SceneObjects.addComponent(o, c);
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
        combatant = (GenericCombatant) c;
        final Ally thisReference = this;
        int teamId = isEnemy ? 1 : 0;
        combatant.level = lvl;
        combatant.teamId = teamId;

        BattleShared.creature_skills_ skills = (combatant.skills = BattleShared.Companion.getSkills(moveData)).copy();
        // Base HP is 10 plus 3 per level, then raised by 0.375 times (skill sum / 10) of itself,
        // truncated. Example: level 5 gives 25, and a skill sum of 40 adds (int)(0.375 × 4 × 25) =
        // (int)37.5 = 37, for 62.
        int hpLevel = 10;
        hpLevel += lvl * 3;
        hpLevel += (int)((0.375f * (skills.sum / 10F))
                * hpLevel);
        // A Shiny entry scales HP by shinyPercent of its code. With 20 percent, 62 becomes
        // (int)(1.2 × 62) = 74. maxHp and currHp both take the final value, so the creature starts
        // at full health.
        if (!moveData.containsKey("Shiny")) {
            combatant.maxHp = hpLevel;
        }
        else {
            float percentageBoost;
            String shinyCode = (String) moveData.getValue("Shiny");
            percentageBoost = BattleShared.Companion.shinyPercent(shinyCode) / 100F;
            combatant.maxHp = hpLevel = (int) ((1 + percentageBoost) * hpLevel);
        }
        combatant.currHp = hpLevel;
        combatant.shinyStr = shinyStr;

        // Each callback wraps this Ally together with a byte value. The same class is reused with
        // different byte values for different events; for example, AllyEventCallback 0, 1 and 2 go
        // to onMoved, onAttacked and onStatChanged.
        combatant.onHpChanged = new AllyRefreshCallback(thisReference, (byte) 0);
        combatant.onMoved = new AllyEventCallback(thisReference, (byte) 0);
        combatant.allyOwner = new AllyOwnerProvider(thisReference, (byte) 0);
        combatant.onColorFlash = new AllyFlashCallback(thisReference, (byte) 0);
        combatant.onAttacked = new AllyEventCallback(thisReference, (byte) 1);
        combatant.onFlashed = new AllyFlashCallback(thisReference, (byte) 1);
        combatant.onEffectsExpired = new AllyRefreshCallback(thisReference, (byte) 1);
        combatant.onStatChanged = new AllyEventCallback(thisReference, (byte) 2);

        // The first redraw shows a full bar, since currHp equals maxHp at this point.
        redrawHealthbar();
    }

    /**
     * Builds an ally. It reads the name and optional Shiny code from pair.stats, puts the sprite
     * on both images with a shiny material on animalImage, parses the four move tables, runs init,
     * and writes the level label.
     */
    public final void setUpAnimal(AnimalImageStatsPair pair, int level, String[] firstMoveArg,
                            String[] secondMoveArg, String[] thirdMoveArg, String[] fourthMoveArg) {
        pair.getClass();

        Sprite sprite = pair.sprite;
        AnimalDataEntry moveData = pair.stats;

        moveData.getClass();
        String animalName = (String) moveData.getValue("Name");
        String animalA = (String) moveData.getValue("animal_a");
        String animalB = (String) moveData.getValue("animal_b");
        // Without a Shiny key, shinyCode stays empty and is passed on as is to the material lookup
        // and to init.
        String shinyCode = "";
        if (moveData.containsKey("Shiny")) {
            shinyCode = (String) moveData.getValue("Shiny");
        }

        healthbarGreen.getClass();
        // Must be read before init, whose redrawHealthbar scales the bar from this width.
        healthbarFullWidth = healthbarGreen.getRectTransform().sizeDelta.x;
        animalImage.getClass();
        animalImage.setSprite(sprite);
        MainController.instance.getClass();
        MaterialSetUtil.Companion.setMaterial(animalImage, MainController.instance.getShinyMaterial(shinyCode, false));
        animalColorImage.getClass();
        animalColorImage.setSprite(sprite);
        this.animalName = animalName;
        firstMoveData = Companion.parseMoveData(firstMoveArg);
        secondMoveData = Companion.parseMoveData(secondMoveArg);
        thirdMoveData = Companion.parseMoveData(thirdMoveArg);
        fourthMoveData = Companion.parseMoveData(fourthMoveArg);

        init(level, moveData, shinyCode);

        levelNumber.getClass();
        // Example: a name Fox at level 5 produces "Fox \n<color=#ffffff>Lvl 5</color>", with the
        // level on its own line inside a rich-text colour tag.
        TextUtil.setConcatenatedText(
                EngineUtil.concat(EngineUtil.concat(CommonUtil.stringify(animalName), " \n<color=#ffffff>Lvl "),
                        CommonUtil.stringify(level)),
                "</color>", levelNumber);
    }

    /**
     * impact is forwarded to applyParticles, which emits particles only when it is true but still
     * handles the sound when it is false.
     */
    public final void playParticlesOrSplat(AnimalDataEntry moveData, String statName, boolean impact) {
        if (modelClones.size() != 0) {
            GameObject expectedObj = (GameObject) modelClones.get(0);
            if (!CommonUtil.isNullOrDestroyed(expectedObj)) {
                applyParticles(impact, moveData, statName, expectedObj);
                return;
            }
        }

        applyParticles(impact, moveData, statName, originalModel);
    }

    /**
     * The bar's parent rect gets width fullWidth × fraction and is centred at -fullWidth/2 plus
     * half that width, so its left edge stays at -fullWidth/2. Example: a full width of 100 with
     * 30 of 60 HP gives fraction 0.5, width 50 and x = -25, covering -50 to 0. A maxHp of 0 draws
     * an empty bar instead of dividing by zero.
     */
    public final void redrawHealthbar() {
        healthbarNumber.getClass();
        healthbarNumber.setText(String.valueOf(CommonUtil.stringify(combatant.currHp)));

        float fraction = combatant.maxHp == 0 ? 0 : (float) combatant.currHp / combatant.maxHp;
        healthbarGreen.getClass();
        RectTransform rt = (RectTransform) healthbarGreen.getTransform().parent;
        rt.getClass();
        EngineUtil.setLocalPosition3(-healthbarFullWidth / 2F + (healthbarFullWidth * fraction * 0.5F),
                0, 0, rt.getTransform());
        float newWidth = healthbarFullWidth * fraction;
        healthbarGreen.getClass();
        float oldHeight = healthbarGreen.getRectTransform().sizeDelta.y;
        // Height is taken from the green image, and the size is written only when it differs, so
        // markDirty runs only on a real change.
        if (rt.sizeDelta.x != newWidth || rt.sizeDelta.y != oldHeight) {
            rt.sizeDelta = new Vector2(newWidth, oldHeight);
            rt.markDirty();
        }

        healthbarGreen.getClass();
        Transform greenTransform = healthbarGreen.getTransform();
        // updateRect is called after the new size is written and before posX is read to offset the
        // green image by -posX.
        rt.updateRect();
        greenTransform.setLocalPosition(new Vector3(-rt.posX, 0));
    }

    /**
     * Walks lastingEffects by index while the list's total mod count still matches the snapshot. A
     * change during the walk ends the loop and throws an invalid-operation error with the message
     * below. Each live indicator returns to scale 1 and alpha 1.
     */
    public final void resetOpacityOfEffectIndicators() {
        combatant.getClass();
        ModCountArrayList foundEi = combatant.lastingEffects;
        foundEi.getClass();
        int iteratorVersion = foundEi.getTotalModCount();
        int num = 0;
        while (foundEi.getTotalModCount() == iteratorVersion) {
            if (num >= foundEi.size()) {
                return;
            }

            LastingEffect ongoingEffect = (LastingEffect) foundEi.get(num++);
            effectObjects.getClass();
            if (effectObjects.containsKey(ongoingEffect)) {
                GameObject obj = (GameObject) effectObjects.getValue(ongoingEffect);
                if (!CommonUtil.isNullOrDestroyed(obj)) {
                    obj.getClass();
                    Transform tf = obj.getTransform();
                    if (tf.localScale.x != 1 || tf.localScale.y != 1 || tf.localScale.z != 1) {
                        tf.localScale = new Vector3(1, 1, 1);
                        tf.markDirty();
                    }
                    findComponent(obj, CanvasGroup.class).getClass();
                    findComponent(obj, CanvasGroup.class).setAlpha(1);
                }
            }
        }
        // Reached only when the mod count changed during the walk; the normal exit is the return
        // inside the loop.
        Errors.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
    }

    /**
     * For a living combatant, the overlay's animation is stopped, its alpha set to 0 and the
     * object deactivated. For a dead one, the overlay keeps the death tint from die. The 3D
     * model's own overlay is reset in both cases.
     */
    public final void resetOverlay() {
        combatant.getClass();
        if (!combatant.dead) {
            colorOverlayObject.getClass();
            findComponent(colorOverlayObject, Animation.class).getClass();
            findComponent(colorOverlayObject, Animation.class).stop();

            colorOverlayObject.getClass();
            findComponent(colorOverlayObject, CanvasGroup.class).getClass();
            findComponent(colorOverlayObject, CanvasGroup.class).setAlpha(0);

            colorOverlayObject.getClass();
            colorOverlayObject.setActive(false);
        }

        originalModel.getClass();
        findComponent(originalModel, BillboardCreature.class).getClass();
        findComponent(originalModel, BillboardCreature.class).resetOverlay();
    }

    /**
     * First destroys indicators whose effect is no longer in lastingEffects, then lays out the
     * rest in a grid. Destroyed objects keep their map entries, and the isNullOrDestroyed checks
     * here and in the other indicator methods skip them.
     */
    public final void resortEffectIndicators() {
        combatant.getClass();
        final ModCountArrayList currentEffects = combatant.lastingEffects;
        ModCountArrayList foundEi = currentEffects;
        effectObjects.getClass();
        Iterator iterator = effectObjects.iterator();
        while (iterator.hasNext()) {
            MapEntry entry = (MapEntry) iterator.next();
            currentEffects.getClass();
            if (!currentEffects.contains(entry.key)) {
                GameObject obj = (GameObject) entry.value; //the expected indicator
                if (!CommonUtil.isNullOrDestroyed(obj)) {
                    SceneObjects.destroy(obj);
                }
            }
        }

        foundEi.getClass();
        int num = 0;
        int sideNum = 0;
        int rowNum = 0;
        int iteratorVersion = foundEi.getTotalModCount();
        // Same mod-count guard as resetOpacityOfEffectIndicators: a change to lastingEffects
        // during the layout ends in the exception below.
        while (foundEi.getTotalModCount() == iteratorVersion) {
            if (num >= foundEi.size()) {
                return;
            }

            LastingEffect ongoingEffect = (LastingEffect) currentEffects.get(num++);
            effectObjects.getClass();
            if (effectObjects.containsKey(ongoingEffect)) {
                GameObject obj = (GameObject) effectObjects.getValue(ongoingEffect);
                if (!CommonUtil.isNullOrDestroyed(obj)) {
                    obj.getClass();
                    // Cells are 25.8 apart from the origin (-38.8, -40.8), with rows stacking
                    // upward. Example: the fifth effect (num 4) lands in column 0, row 1, at
                    // (-38.8, -15.0).
                    float diff = 25.8F;
                    EngineUtil.setLocalPosition3(-38.8F + diff * sideNum,
                            -40.8F + diff * rowNum, 0,
                            obj.getTransform());
                }
            }

            // The column advances for every effect, including ones without a live indicator, so
            // such effects leave an empty cell.
            sideNum += 1;

            // four indicators per row
            if (sideNum == 4) {
                rowNum += 1;
                sideNum = 0;
            }
        }
        Errors.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
    }

    /**
     * Same clone-then-original choice as changeColor, passing event through to
     * applyMissDodgeSplat.
     */
    public final void showMissDodgeEtc(BattleShared.hit_miss_dodge event) {
        if (modelClones.size() != 0) {
            GameObject expectedObj = (GameObject) modelClones.get(0);
            if (!CommonUtil.isNullOrDestroyed(expectedObj)) {
                applyMissDodgeSplat(event, expectedObj);
                return;
            }
        }

        applyMissDodgeSplat(event, originalModel);
    }

    public final void showOriginal() {
        originalModel.getClass();
        findComponent(originalModel, BillboardCreature.class).getClass();
        findComponent(originalModel, BillboardCreature.class).upmostAlpha = 1;
        findComponent(originalModel, BillboardCreature.class).redrawImage();
    }

    /**
     * Unlike the clone-aware methods, always emits on originalModel: a clock symbol from the
     * EmitOneLarge emitter in the move's colour. When sound is enabled, it then plays tick_tock,
     * or time_up when timeUp is true.
     */
    public final void showTickTock(AnimalDataEntry moveData, String statName, boolean timeUp) {
        BattleShared.instance.getClass();
        BattleShared.particle_symbol symbol = BattleShared.instance.findParticleSymbol("clock");
        BattleShared.instance.getClass();
        GameObject particles = BattleShared.instance.findEmitter("EmitOneLarge");
        BattleController.instance.getClass();
        Color color = BattleController.getMoveColor(moveData, statName);
        BattleShared.instance.getClass();
        originalModel.getClass();
        BattleShared.emitParticles(originalModel, true, symbol.getImage(), color.copy(),
                particles,
                BattleShared.particle_render_style.image_components);
        if (TempAudioControl.instance.isSoundEnabled()) {
            if (!timeUp) {
                TempAudioControl.setClip(TempAudioControl.instance, "tick_tock");
            } else {
                TempAudioControl.setClip(TempAudioControl.instance, "time_up");
            }
            TempAudioControl.instance.audioSource.play();
        }
    }

    /**
     * Same pattern as showTickTock with the bear_trap symbol. When sound is enabled, set_trap
     * plays on setup and spring_trap when triggered is true.
     */
    public final void showTrapSetup(AnimalDataEntry moveData, String statName, boolean triggered) {
        BattleShared.instance.getClass();
        BattleShared.particle_symbol symbol = BattleShared.instance.findParticleSymbol("bear_trap");
        BattleShared.instance.getClass();
        GameObject particles = BattleShared.instance.findEmitter("EmitOneLarge");
        BattleController.instance.getClass();
        Color color = BattleController.getMoveColor(moveData, statName);
        BattleShared.instance.getClass();
        originalModel.getClass();
        BattleShared.emitParticles(originalModel, true, symbol.getImage(), color.copy(),
                particles,
                BattleShared.particle_render_style.image_components);
        if (TempAudioControl.instance.isSoundEnabled()) {
            if (!triggered) {
                TempAudioControl.setClip(TempAudioControl.instance, "set_trap");
            } else {
                TempAudioControl.setClip(TempAudioControl.instance, "spring_trap");
            }
            TempAudioControl.instance.audioSource.play();
        }
    }

    /**
     * Binding table returned by getFieldBindings. Each entry pairs an external snake_case name and
     * its type with a getter and setter object chosen by a byte code. The external names differ
     * from the Java field names, so which Java field an entry reaches is decided inside those
     * accessor classes.
     */
    public static final FieldSpec[] fieldSpecs;

    static {
        // model_3d_clones is the only entry declared as a list, of GameObject, built through
        // ListFactory; every other entry is a single value.
        fieldSpecs = new FieldSpec[] {
        new FieldSpec("generic_combatant", new ObjectFieldType(ClassRefs.get(GenericCombatant.class)), new AllyFieldGetter((byte) 10), new FieldSetter4((byte) 5), (byte)2),
        new FieldSpec("is_enemy", FieldType.BOOLEAN, new AllyFieldGetter((byte) 3), new FieldSetter4((byte) 15), (byte)2),
        new FieldSpec("round_end_icon", FieldType.BOOLEAN, new AllyFieldGetter((byte) 11), new FieldSetter4((byte) 18), (byte)2),
        new FieldSpec("ally_id", FieldType.INT, new AllyFieldGetter((byte) 12), new FieldSetter4((byte) 19), (byte)2),
        new FieldSpec("scaler", new ObjectFieldType(ClassRefs.get(GameObject.class)), new AllyFieldGetter((byte) 13), new FieldSetter4((byte) 20), (byte)2),
        new FieldSpec("relative_to_position_marker", new ObjectFieldType(ClassRefs.get(GameObject.class)), new AllyFieldGetter((byte) 14), new FieldSetter4((byte) 21), (byte)2),
        new FieldSpec("intro_and_mods", new ObjectFieldType(ClassRefs.get(GameObject.class)), new AllyFieldGetter((byte) 15), new FieldSetter4((byte) 22), (byte)2),
        new FieldSpec("color_overlay", new ObjectFieldType(ClassRefs.get(GameObject.class)), new AllyFieldGetter((byte) 16), new FieldSetter4((byte) 23), (byte)2),
        new FieldSpec("healthbar", new ObjectFieldType(ClassRefs.get(GameObject.class)), new FieldGetter((byte) 26), new FieldSetter4((byte) 3), (byte)2),
        new FieldSpec("healthbar_green", new ObjectFieldType(ClassRefs.get(Image.class)), new FieldGetter((byte) 27), new FieldSetter4((byte) 4), (byte)2),
        new FieldSpec("healthbar_number", new ObjectFieldType(ClassRefs.get(TextMeshProUGUI.class)), new FieldGetter((byte) 28), new FieldSetter4((byte) 6), (byte)2),
        new FieldSpec("level_number", new ObjectFieldType(ClassRefs.get(TextMeshProUGUI.class)), new FieldGetter((byte) 29), new FieldSetter4((byte) 7), (byte)2),
        new FieldSpec("animal_image", new ObjectFieldType(ClassRefs.get(Image.class)), new AllyFieldGetter((byte) 0), new FieldSetter4((byte) 8), (byte)2),
        new FieldSpec("animal_color_image", new ObjectFieldType(ClassRefs.get(Image.class)), new AllyFieldGetter((byte) 1), new FieldSetter4((byte) 9), (byte)2),
        new FieldSpec("animal_name", FieldType.STRING, new AllyFieldGetter((byte) 2), new FieldSetter4((byte) 10), (byte)2),
        new FieldSpec("third_move_cooldown_", FieldType.INT, new AllyFieldGetter((byte) 4), new FieldSetter4((byte) 11), (byte)2),
        new FieldSpec("fourth_move_cooldown_", FieldType.INT, new AllyFieldGetter((byte) 5), new FieldSetter4((byte) 12), (byte)2),
        new FieldSpec("model_3d_og", new ObjectFieldType(ClassRefs.get(GameObject.class)), new AllyFieldGetter((byte) 6), new FieldSetter4((byte) 13), (byte)2),
        new FieldSpec("model_3d_clones", new ListFieldType(new ObjectFieldType(ClassRefs.get(GameObject.class)), new ListFactory((byte) 1)), new AllyFieldGetter((byte) 7), new FieldSetter4((byte) 14), (byte)2),
        new FieldSpec("effect_indicators_parent", new ObjectFieldType(ClassRefs.get(Transform.class)), new AllyFieldGetter((byte) 8), new FieldSetter4((byte) 16), (byte)2),
        new FieldSpec("healthbar_start_width", FieldType.FLOAT, new AllyFieldGetter((byte) 9), new FieldSetter4((byte) 17), (byte)2)
        };
    }

    @Override
    public final FieldSpec[] getFieldBindings() {
        return fieldSpecs;
    }

    /**
     * Script entry point: switches on the name's hash, then confirms the exact name, argument
     * count and argument types before calling. Void methods return VoidResult.INSTANCE, and
     * GetMoveDataById returns the move table or null. A matching name with wrong arguments falls
     * through to MonoBehaviour.UNHANDLED, as an unknown name does. Reference arguments may be
     * null, but an Integer or Boolean argument may not, since instanceof is false for null.
     */
    @Override
    public final Object callMethod(final String name, Object[] args) {
        VoidResult unit = VoidResult.INSTANCE;
        switch (name.hashCode()) {
            case 387593357:
                if (name.equals("ApplyMissDodge") && args.length == 2) {
                    Object arg0 = args[0];
                    // The event may arrive as the enum itself or as an Integer converted with
                    // hit_miss_dodge.Companion.fromInt.
                    if ((arg0 instanceof Integer || arg0 instanceof BattleShared.hit_miss_dodge) && (args[1] == null || args[1] instanceof GameObject)) {
                        BattleShared.hit_miss_dodge hmd = arg0 instanceof Integer
                            ? BattleShared.hit_miss_dodge.Companion.fromInt((Integer) arg0)
                            : (BattleShared.hit_miss_dodge) arg0;
                        applyMissDodgeSplat(hmd, (GameObject) args[1]);
                        return unit;
                    }
                }
                break;
            case -12607117:
                if (name.equals("ChangeColor") && args.length == 1 && (args[0] == null || args[0] instanceof Color)) {
                    changeColor((Color) args[0]);
                    return unit;
                }
                break;
            case -336569944:
                if (name.equals("ResetOpacityOfEffectIndicators") && args.length == 0) {
                    resetOpacityOfEffectIndicators();
                    return unit;
                }
                break;
            case 2071689076:
                if (name.equals("ApplySplat") && args.length == 3 && (args[0] instanceof Integer) && args[1] instanceof Boolean && (args[2] == null || args[2] instanceof GameObject)) {
                    applySplat((Integer) args[0],
                            (Boolean) args[1],
                            (GameObject) args[2]);
                    return unit;
                }
                break;
            case 1672529663:
                if (name.equals("ApplyParticles") && args.length == 4 && args[0] instanceof Boolean && (args[1] == null || args[1] instanceof AnimalDataEntry) && (args[2] == null || args[2] instanceof String) && (args[3] == null || args[3] instanceof GameObject)) {
                    applyParticles((Boolean) args[0],
                            (AnimalDataEntry) args[1],
                            (String) args[2],
                            (GameObject) args[3]);
                    return unit;
                }
                break;
            case -284213280:
                if (name.equals("RedrawHealthbar") && args.length == 0) {
                    redrawHealthbar();
                    return unit;
                }
                break;
            case 2056883381:
                if (name.equals("ApplyColor") && args.length == 2 && (args[0] == null || args[0] instanceof Color) && (args[1] == null || args[1] instanceof GameObject)) {
                    applyColorToCreature((Color) args[0], (GameObject) args[1]);
                    return unit;
                }
                break;
            case -1521202143:
                if (name.equals("ResetOverlay") && args.length == 0) {
                    resetOverlay();
                    return unit;
                }
                break;
            case -703825594:
                if (name.equals("ResortEffectIndicators") && args.length == 0) {
                    resortEffectIndicators();
                    return unit;
                }
                break;
            case -1906274486:
                if (name.equals("DecreaseCooldowns") && args.length == 0) {
                    decreaseCooldowns();
                    return unit;
                }
                break;
            case 2105589075:
                if (name.equals("HideOriginal") && args.length == 0) {
                    hideOriginal();
                    return unit;
                }
                break;
            case 1671099158:
                if (name.equals("ShowMissDodgeEtc") && args.length == 1) {
                    Object arg0 = args[0];
                    if (arg0 instanceof Integer || arg0 instanceof BattleShared.hit_miss_dodge) {
                        BattleShared.hit_miss_dodge hmd = arg0 instanceof Integer
                            ? BattleShared.hit_miss_dodge.Companion.fromInt((Integer) arg0)
                            : (BattleShared.hit_miss_dodge) arg0;
                        showMissDodgeEtc(hmd);
                        return unit;
                    }
                }
                break;
            case 1920373112:
                if (name.equals("ParticlesEtc_") && args.length == 3 && args[0] instanceof Boolean && (args[1] == null || args[1] instanceof AnimalDataEntry) && (args[2] == null || args[2] instanceof String)) {
                    // ParticlesEtc_ receives impact first, but playParticlesOrSplat takes it last,
                    // so the arguments are reordered here.
                    playParticlesOrSplat((AnimalDataEntry) args[1], (String) args[2], (Boolean) args[0]);
                    return unit;
                }
                break;
            case 691392526:
                if (name.equals("ShowOriginal") && args.length == 0) {
                    showOriginal();
                    return unit;
                }
                break;
            case 70669922:
                if (name.equals("ShowTickTock_") && args.length == 3 && (args[0] == null || args[0] instanceof AnimalDataEntry) && (args[1] == null || args[1] instanceof String) && args[2] instanceof Boolean) {
                    showTickTock((AnimalDataEntry) args[0], (String) args[1], (Boolean) args[2]);
                    return unit;
                }
                break;
            case 1918563308:
                if (name.equals("HighlightOneEffectIndicator") && args.length == 1 && args[0] instanceof Integer) {
                    highlightOneEffectIndicator((Integer) args[0]);
                    return unit;
                }
                break;
            case -276870644:
                if (name.equals("ShowTrapSetup_") && args.length == 3 && (args[0] == null || args[0] instanceof AnimalDataEntry) && (args[1] == null || args[1] instanceof String) && args[2] instanceof Boolean) {
                    showTrapSetup((AnimalDataEntry) args[0], (String) args[1], (Boolean) args[2]);
                    return unit;
                }
                break;
            case -1769789433:
                if (name.equals("Clicked") && args.length == 0) {
                    // Clicks on a round-end icon are swallowed: the call still counts as handled,
                    // but BattleController is not told.
                    if (!roundEndIcon)
                    {
                        BattleController.instance.getClass();
                        BattleController.instance.onAllyClicked(this);
                    }
                    return unit;
                }
                break;
            case -2103352349:
                if (name.equals("GetMoveDataById") && args.length == 1) {
                    // A non-Integer id falls through to UNHANDLED rather than returning null.
                    if (args[0] instanceof Integer)
                        return this.getMoveDataById((Integer)args[0]);
                }
                break;
            case 2139539230:
                if (name.equals("DrawSplat") && args.length == 2 && args[0] instanceof Integer && args[1] instanceof Boolean) {
                    drawSplat((Integer) args[0], (Boolean) args[1]);
                    return unit;
                }
                break;
            case 68704:
                if (name.equals("Die") && args.length == 0) {
                    die();
                    return unit;
                }
                break;
            case 2283824:
                if (name.equals("Init") && args.length == 3 && args[0] instanceof Integer && (args[1] == null || args[1] instanceof AnimalDataEntry) && (args[2] == null || args[2] instanceof String)) {
                    init((Integer) args[0], (AnimalDataEntry) args[1], (String) args[2]);
                    return unit;
                }
                break;
        }
        return MonoBehaviour.UNHANDLED;
    }

    // Rethrows any throwable unchanged without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so a checked exception passes through as is.
        // The RuntimeException return type only lets callers write throw rethrow(e) to end the
        // branch.
        throw (T) thrown;
    }

    /**
     * Holds the static parser used by setUpAnimal and parseStats.
     */
    public static abstract class Companion {
        // Parses "key=value" lines into a dictionary, skipping null and blank lines.
        public static AnimalDataEntry parseMoveData(String[] moves) {
            AnimalDataEntry moveData = new AnimalDataEntry();
            // Null elements are skipped, but a null moves array itself makes this loop throw.
            for (String moveDef : moves) {
                if (moveDef == null)
                    continue;
                boolean valid = false;
                // A line counts as blank when each character is either whitespace per
                // CharUtil.isWhitespace or the character 0xa0.
                for (int x = 0; x < moveDef.length(); x++) {
                    if (!CharUtil.isWhitespace(moveDef.charAt(x)) && moveDef.charAt(x) != 0xa0) {
                        valid = true;
                        break;
                    }
                }
                if (!valid)
                    continue;
                // The key is everything before the index StringUtil.indexOf reports for '=', and
                // the value is everything after it. Example: for "Power=20" with '=' at 5, the key
                // is "Power" and the value "20". Each line is passed to add, even when its key
                // repeats an earlier one.
                int equalsIndex = StringUtil.indexOf(moveDef, '=', 0, 6);
                String statName = moveDef.substring(0, equalsIndex);
                moveData.add(statName, moveDef.substring(equalsIndex + 1));
            }
            return moveData;
        }
    }
}
