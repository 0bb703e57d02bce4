/*
 * Drives the 3D battle view. setUp3dElements wires six billboard slots (three enemies, three
 * allies) to the battle units, gives each one a material and a shadow, and registers them for
 * depth sorting. Each onPostRender call orbits the main camera around a point that blends from the
 * origin toward zoomObject. The orbit angle advances by an idle spin or by angleAnimation, and
 * every second call re-sorts the sibling order of the live billboards. zoomInOnObject and
 * zoomBackOut only retarget the animated values that onPostRender reads, and onDisableHook
 * destroys the materials created at setup.
 */
package dranonor.game;

import dranonor.engine.Canvas;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.Material;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Transform;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Asset;
import unnamed.Base64Decoder;
import unnamed.CameraAccess;
import unnamed.ChainUtils;
import unnamed.ClassRefs;
import unnamed.ComparatorAdapter;
import unnamed.ComponentTypeRef;
import unnamed.FieldGetter2;
import unnamed.FieldInfo;
import unnamed.ListFactory;
import unnamed.BattleFunction;
import unnamed.FieldType;
import unnamed.GameLoop;
import unnamed.ListFieldType;
import unnamed.Logger3;
import unnamed.ModCountArrayList;
import unnamed.ProtoUtil;
import unnamed.SharedHelpers;
import unnamed.SortUtils;
import unnamed.Unit;
import unnamed.Vector3;

public class Battle3DController extends MonoBehaviour {

    public static Battle3DController instance;

    /**
     * Angle window shared across the class; setUp3dElements resets it to the whole circle, 0 to
     * 2π, each time it runs.
     */
    public static Battle3DController.angle_range cameraAngleRange = new Battle3DController.angle_range();

    /**
     * Binding table returned by getFieldBindings and shared by every instance. Each entry pairs a
     * serialized name and type with a FieldGetter2 and a BattleFunction chosen by byte code, so
     * keep an entry's name and codes together when editing.
     */
    public static final FieldInfo[] fieldDefs = new FieldInfo[] {
        new FieldInfo("rotating", FieldType.BOOL, new FieldGetter2((byte)11), new BattleFunction((byte)2), (byte)2),
        new FieldInfo("curr_cam_angle_", FieldType.FLOAT, new FieldGetter2((byte)14), new BattleFunction((byte)13), (byte)2),
        new FieldInfo("focal_offset_y", FieldType.FLOAT, new FieldGetter2((byte)21), new BattleFunction((byte)15), (byte)2),
        new FieldInfo("cam_height", FieldType.FLOAT, new FieldGetter2((byte)22), new BattleFunction((byte)16), (byte)2),
        new FieldInfo("cam_dist", FieldType.FLOAT, new FieldGetter2((byte)23), new BattleFunction((byte)18), (byte)2),
        new FieldInfo("shadow_prefab", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter2((byte)18), new BattleFunction((byte)17), (byte)2),
        new FieldInfo("sortElements", new ListFieldType(new ComponentTypeRef(ClassRefs.of(GameObject.class)), new ListFactory((byte)15)), new FieldGetter2((byte)24), new BattleFunction((byte)19), (byte)2),
        new FieldInfo("sortFolder", new ComponentTypeRef(ClassRefs.of(Transform.class)), new FieldGetter2((byte)25), new BattleFunction((byte)20), (byte)2),
        new FieldInfo("hitSplatsFolder", new ComponentTypeRef(ClassRefs.of(Transform.class)), new FieldGetter2((byte)26), new BattleFunction((byte)1), (byte)2),
        new FieldInfo("shadowsFolder", new ComponentTypeRef(ClassRefs.of(Transform.class)), new FieldGetter2((byte)7), new BattleFunction((byte)3), (byte)2),
        new FieldInfo("zoom_on_obj", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter2((byte)8), new BattleFunction((byte)4), (byte)2),
        new FieldInfo("zoom_on_obj_prev_pos", FieldType.VECTOR3, new FieldGetter2((byte)9), new BattleFunction((byte)5), (byte)2),
        new FieldInfo("billboard_creature_mat", new ComponentTypeRef(ClassRefs.of(Material.class)), new FieldGetter2((byte)10), new BattleFunction((byte)6), (byte)2),
        new FieldInfo("particle_3d_mat", new ComponentTypeRef(ClassRefs.of(Material.class)), new FieldGetter2((byte)12), new BattleFunction((byte)7), (byte)2),
        new FieldInfo("enemy1", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter2((byte)13), new BattleFunction((byte)8), (byte)2),
        new FieldInfo("enemy2", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter2((byte)15), new BattleFunction((byte)9), (byte)2),
        new FieldInfo("enemy3", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter2((byte)16), new BattleFunction((byte)10), (byte)2),
        new FieldInfo("ally1", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter2((byte)17), new BattleFunction((byte)11), (byte)2),
        new FieldInfo("ally2", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter2((byte)19), new BattleFunction((byte)12), (byte)2),
        new FieldInfo("ally3", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter2((byte)20), new BattleFunction((byte)14), (byte)2)
    };

    /**
     * Counts down onPostRender calls until the next depth re-sort. It starts at 0, so the first
     * call sorts, and it is then reset to 2.
     */
    public int frameCounter;

    /**
     * Source for the billboards whose unit has no non-empty Shiny stat; setUp3dElements passes it
     * through MaterialSetUtil.Companion.copy rather than assigning it directly.
     */
    public Material defaultMaterial;

    public Material alternateMaterial;

    /**
     * Billboard slots found under WorldCanvas/sortElements by setUp3dElements; each is also
     * written into the matching unit's originalModel.
     */
    public GameObject enemy1Object;

    public GameObject enemy2Object;

    public GameObject enemy3Object;

    public GameObject ally1Object;

    public GameObject ally2Object;

    public GameObject ally3Object;

    /**
     * Orbit angle in radians. The spin branch of onPostRender wraps it back below 2π, while
     * angleAnimation may carry it past either end of the circle for a while.
     */
    public float angle;

    /**
     * Lift along Base64Decoder.upVector() added to both the camera position and the look-at point,
     * so it raises the whole view without changing its tilt; zoom does not scale it.
     */
    public float cameraOffsetZ;

    /**
     * Lift along Base64Decoder.upVector() added only to the camera position and scaled by
     * zoomAnimation.value, so it sets how steeply the camera looks down at the focus.
     */
    public float cameraOffsetY;

    /**
     * Horizontal distance from the focus point at zoom 1.
     */
    public float orbitRadius;

    /**
     * Template that createShadow clones; the first Image in each clone becomes a creature's
     * shadow.
     */
    public GameObject billboardRoot;

    public Transform sortElements;

    public Transform hitSplats;

    /**
     * Must be set before createShadow runs, because each shadow is parented to it.
     */
    public Transform shadows;

    /**
     * Object the camera focuses on. While it is live, onPostRender copies its world position into
     * targetPosition on each call.
     */
    public GameObject zoomObject;

    public boolean isActive = true;

    /**
     * Billboards that onPostRender re-sorts. Destroyed entries are pruned there, and the list
     * order becomes their sibling order.
     */
    public ModCountArrayList followTargets = new ModCountArrayList();

    /**
     * Last known focus point; it keeps its value once zoomObject is destroyed.
     */
    public Vector3 targetPosition = new Vector3();

    /**
     * Multiplier on orbitRadius and cameraOffsetY. It rests at 1, and zoomInOnObject drives it to
     * the requested zoom.
     */
    public final AnimatedFloat zoomAnimation = new AnimatedFloat(1.0f, 925f);

    /**
     * Multiplier on the idle spin: 1 normally, 0.2 while zoomed in.
     */
    public final AnimatedFloat rotationSpeed = new AnimatedFloat(1.0f, 925f);

    /**
     * Weight of the focus point against the origin: 0 orbits the origin and 1 orbits
     * targetPosition.
     */
    public final AnimatedFloat blendAnimation = new AnimatedFloat(0.0f, 925f);

    /**
     * Used only to swing angle into a zoom window; while it is animating it overrides the idle
     * spin.
     */
    public final AnimatedFloat angleAnimation = new AnimatedFloat(0.0f, 1200f);

    /**
     * Radians added per call at spin speed 1. A full turn takes 2π / 0.0012 ≈ 5236 calls, or about
     * 26180 calls at the zoomed-in speed of 0.2.
     */
    public final float rotationSpeedFactor = 0.0012f;

    /**
     * Per-billboard materials created in setUp3dElements and destroyed in onDisableHook; each
     * setup call appends six.
     */
    public final ModCountArrayList materialsList = new ModCountArrayList();

    public Battle3DController() {
        super();
    }

    /**
     * Returns false for seven attack animation names and true for every other name and for null.
     * The null check is needed because a switch on a null String throws NullPointerException.
     */
    public static boolean isTightFollowAllowed(AttackAnimationDefine anim) {
        if (anim != null) {
            String animationName = anim.name;
            switch (animationName) {
                case "AttackTelepathic": {
                    return false;
                }
                case "AttackThrowSmallProjectile": {
                    return false;
                }
                case "AttackMeteor": {
                    return false;
                }
                case "AttackThrowLargeProjectile": {
                    return false;
                }
                case "AttackProjectileBarrage": {
                    return false;
                }
                case "AttackEnemyRunAway": {
                    return false;
                }
                case "AttackSkyBarrage": {
                    return false;
                }
                default: {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Maps a battle object to the orbit-angle window used when viewing it. The three enemy slots
     * sit roughly between 4.1 and 5.3 rad and the three ally slots between 1.0 and 2.2 rad;
     * anything else gets the whole circle. Because an unmatched object reads indices 0 to 2 of
     * both arrays, enemies and allies must each hold at least three entries.
     */
    public static Battle3DController.angle_range getProjectileAngleRange(GameObject obj) {
        Battle3DController.angle_range result = new Battle3DController.angle_range();
        GameObject[] s = BattleController.instance.enemies;
        if (SharedHelpers.objectEquals(obj, s[0])) {
            result.minAngle = 4.9f;
            result.maxAngle = 5.26f;
        } else {
            s = BattleController.instance.enemies;
            if (SharedHelpers.objectEquals(obj, s[1])) {
                result.minAngle = 4.4f;
                result.maxAngle = 4.96f;
            } else {
                s = BattleController.instance.enemies;
                if (SharedHelpers.objectEquals(obj, s[2])) {
                    result.minAngle = 4.12f;
                    result.maxAngle = 4.55f;
                } else {
                    s = BattleController.instance.allies;
                    if (SharedHelpers.objectEquals(obj, s[0])) {
                        result.minAngle = 1.04f;
                        result.maxAngle = 1.32f;
                    } else {
                        s = BattleController.instance.allies;
                        if (SharedHelpers.objectEquals(obj, s[1])) {
                            result.minAngle = 1.35f;
                            result.maxAngle = 1.77f;
                        } else {
                            s = BattleController.instance.allies;
                            if (SharedHelpers.objectEquals(obj, s[2])) {
                                result.minAngle = 1.71f;
                                result.maxAngle = 2.15f;
                            } else {
                                result.minAngle = 0.0f;
                                result.maxAngle = 6.2831855f;
                            }
                        }
                    }
                }
            }
        }

        // A fresh range is returned, so callers can change it without affecting anything else.
        return result.copy();
    }

    /**
     * Dispatched by callMethod under the name FixedUpdate. It refreshes the focus, advances the
     * angle, places and aims the main camera, and then steps the other animations; on every second
     * call it also prunes and re-sorts followTargets.
     */
    @Override
    public final void onPostRender() {
        // Runs before the position is computed, so this call already uses the object's current
        // world position.
        if (!SharedHelpers.isNullOrDestroyed(this.zoomObject)) {
            this.targetPosition = this.zoomObject.getTransform().getWorldPosition();
        }

        // angleAnimation is updated before it is read, so a swing shows on the same call. The
        // zoom, speed and blend animations, by contrast, step only after the camera is placed.
        if (angleAnimation.animating) {
            angleAnimation.update();
            angle = angleAnimation.value;
        } else {
            float spinAngle = this.angle;
            float speedOffset = this.rotationSpeed.value * rotationSpeedFactor;
            spinAngle += speedOffset;
            this.angle = spinAngle;
            // Only one turn is removed, which is enough because each spin step is far smaller than
            // 2π. An angle that angleAnimation left above 2π also wraps here on its next spin
            // step.
            if (this.angle >= 6.2831855f) {
                this.angle -= 6.2831855f;
            }
        }

        Vector3 localTranslate = new Vector3(0.0f, 0.0f, 0.0f);
        Vector3 targetTranslate = targetPosition.copy();

        // Focus point, mixed from the origin and targetPosition with blendAnimation.value as the
        // weight.
        Vector3 _targetPosition = Base64Decoder.lerpVector3Clamped(localTranslate, targetTranslate, this.blendAnimation.value);
        float sin = (float) Math.sin((double) angle);
        float cos = (float) Math.cos((double) angle);

        float dist = this.orbitRadius;
        float baseZoom = this.zoomAnimation.value;

        // Horizontal orbit offset: angle 0 puts the camera on +Z and π/2 puts it on +X. With
        // orbitRadius 10 and zoom 0.5 at angle 0, the offset is (0, 0, 5); the middle term is
        // always 0.
        Vector3 newPosition = new Vector3(sin * dist * baseZoom, 0.0f * dist * baseZoom, cos * dist * baseZoom);
        Vector3 localPos = Base64Decoder.upVector().scale(this.cameraOffsetY).scale(this.zoomAnimation.value);
        Vector3 aheadPos = Base64Decoder.upVector().scale(this.cameraOffsetZ);

        // Camera = focus + orbit offset + cameraOffsetY lift + cameraOffsetZ lift. It then looks
        // at focus + cameraOffsetZ lift with world up (0, 1, 0), so only the zoom-scaled
        // cameraOffsetY lift tilts the view.
        CameraAccess.getMain().getTransform().setWorldPosition(_targetPosition.add(newPosition).add(localPos).add(aheadPos));
        CameraAccess.getMain().getTransform().lookAt(_targetPosition.add(aheadPos), new Vector3(0.0f, 1.0f, 0.0f));
        // These step after the camera is placed, so this call used their values from before the
        // step.
        this.zoomAnimation.update();
        this.rotationSpeed.update();
        this.blendAnimation.update();
        --this.frameCounter;
        // With the counter reset to 2, the pass below runs on every second call: 2 → 1 skips it,
        // and 1 → 0 runs it.
        if (this.frameCounter <= 0) {
            // Destroyed entries are removed first, so neither the comparator nor setSiblingIndex
            // touches them.
            Iterator iterator = this.followTargets.iterator();

            while (iterator.hasNext()) {
                if (SharedHelpers.isNullOrDestroyed((GameObject)iterator.next()))
                    iterator.remove();
            }

            ModCountArrayList targets = this.followTargets;
            // The comparator decides the order; introSort is called only for two or more entries,
            // because a shorter list is already ordered.
            ComparatorAdapter comparator = new ComparatorAdapter(new BattleFunction((byte)0), (byte)1);
            int size = targets.size();
            if (size >= 2) {
                // introsort depth limit: twice the bit length of the size
                int depth = 0;
                // For the usual six targets, remaining goes 6, 3, 1, so depth is 3 and the limit
                // passed is 6.
                for (int remaining = size; remaining >= 1; remaining /= 2) {
                    depth++;
                }
                SortUtils.introSort(targets, 0, size - 1, depth << 1, comparator);
            }

            // Each target's sibling index becomes its sorted position, so sibling order follows
            // the comparator; this relies on the targets sharing one parent, as the sortElements
            // slots do.
            for (int i = 0; i < this.followTargets.size(); ++i) {
                ((GameObject) this.followTargets.get(i)).getTransform().setSiblingIndex(i);
            }

            this.frameCounter = 2;
        }

    }

    /**
     * Returns zoom and spin speed to 1 and the focus blend to 0, so the camera drifts back to
     * orbiting the origin; zoomObject and angle are left unchanged.
     */
    public final void zoomBackOut() {
        this.zoomAnimation.animateTo(1.0f);
        this.rotationSpeed.animateTo(1.0f);
        this.blendAnimation.animateTo(0.0f);
    }

    /**
     * Focuses on obj at zoom zoomVal with a slow spin. If angle lies outside zoomAngleRange, whose
     * bounds are inclusive, it also swings angleAnimation toward the nearer angle inside the
     * range, searched in 0.05 rad steps. zoomAngleRange must not be null.
     */
    public final void zoomInOnObject(GameObject obj, Battle3DController.angle_range zoomAngleRange, float zoomVal) {
        this.zoomObject = obj;
        this.zoomAnimation.animateTo(zoomVal);
        this.rotationSpeed.animateTo(0.2f);
        this.blendAnimation.animateTo(1.0f);
        float forward = this.angle;
        // Already inside the window, so the idle spin simply continues from here with no swing.
        if (forward >= zoomAngleRange.minAngle && forward <= zoomAngleRange.maxAngle) {
            return;
        }

        // step both ways around the circle until one direction enters the range;
        // the start values follow each wrap so the animation stays continuous
        float forwardStart = forward;
        float backward = forward;
        float backwardStart = forward;

        // Example with angle 0.5 and window 4.9 to 5.26. Backward wraps on step 11 to about 6.23,
        // which moves its start to 0.5 + 2π ≈ 6.78, and it reaches about 5.23 after 20 more steps;
        // forward would need 88 steps. The animation therefore runs from 6.78 down to 5.23, about
        // 1.55 rad, instead of sweeping forward 4.4 rad.
        do {
            forward += 0.05f;
            if (forward > 6.2831855f) {
                forward -= 6.2831855f;
                forwardStart -= 6.2831855f;
            }

            backward -= 0.05f;
            if (backward < 0.0f) {
                backward += 6.2831855f;
                backwardStart += 6.2831855f;
            }

            // Forward is tested first, so when both directions enter the window on the same step
            // the forward swing wins.
            if (forward >= zoomAngleRange.minAngle && forward <= zoomAngleRange.maxAngle) {
                // The shifted start keeps the animation on the same side of the wrap as its goal;
                // for example, it starts from 0.5 − 2π when forward has wrapped past 2π.
                this.angleAnimation.value = forwardStart;
                this.angleAnimation.animateTo(forward);
                return;
            }
        } while (!(backward >= zoomAngleRange.minAngle) || !(backward <= zoomAngleRange.maxAngle));

        this.angleAnimation.value = backwardStart;
        this.angleAnimation.animateTo(backward);
    }

    /**
     * Builds the 3D battle scene from the hierarchy under "Battle - 3D Elements" and the current
     * arena data. Each lookup assumes its object and component exist: a missing Canvas, Image,
     * BillboardCreature or Ally component leaves a null that is then dereferenced and throws. Each
     * call appends six entries to both followTargets and materialsList.
     */
    public final void setUp3dElements() {
        GameObject battle3dRoot = ProtoUtil.findByName(WindowControl.root, "Battle - 3D Elements");

        ArrayList components = ProtoUtil.findChild(battle3dRoot, "BackgroundCanvas").components;
        Canvas bgCanvas = null;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Canvas) {
                bgCanvas = (Canvas) components.get(i);
                break;
            }
        }
        // The background canvas renders through the main camera.
        bgCanvas.worldCamera = CameraAccess.getMain();

        Component gradientComponent = bgCanvas.getTransform().find("Gradient");
        components = gradientComponent.getGameObject().components;
        Image gradientImage = null;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Image) {
                gradientImage = (Image) components.get(i);
                break;
            }
        }

        // The gradient image takes its sprite from the current color scheme's arena gradients.
        MainController.instance.setImageSprite(
            ColorSchemeControl.instance.schemePrefab.arenaGradients,
            gradientImage,
            "arena_gradient_3",
            128
        );

        // All six slots are located by the same path, WorldCanvas/sortElements/<slot name>, which
        // is also the transform stored in sortElements below.
        enemy1Object = battle3dRoot.getTransform()
                .find("WorldCanvas")
                .find("sortElements")
                .find("enemy1")
                .getGameObject();
        enemy2Object = battle3dRoot.getTransform()
                .find("WorldCanvas")
                .find("sortElements")
                .find("enemy2")
                .getGameObject();
        enemy3Object = battle3dRoot.getTransform()
                .find("WorldCanvas")
                .find("sortElements")
                .find("enemy3")
                .getGameObject();

        ally1Object = battle3dRoot.getTransform()
                .find("WorldCanvas")
                .find("sortElements")
                .find("ally1")
                .getGameObject();
        ally2Object = battle3dRoot.getTransform()
                .find("WorldCanvas")
                .find("sortElements")
                .find("ally2")
                .getGameObject();
        ally3Object = battle3dRoot.getTransform()
                .find("WorldCanvas")
                .find("sortElements")
                .find("ally3")
                .getGameObject();

        // Only the first BillboardCreature on each slot is used; its image receives a material and
        // a sprite below.
        BillboardCreature enemy1Creature = null;
        components = enemy1Object.components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof BillboardCreature) {
                enemy1Creature = (BillboardCreature) components.get(i);
                break;
            }
        }
        BillboardCreature enemy2Creature = null;
        components = enemy2Object.components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof BillboardCreature) {
                enemy2Creature = (BillboardCreature) components.get(i);
                break;
            }
        }
        BillboardCreature enemy3Creature = null;
        components = enemy3Object.components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof BillboardCreature) {
                enemy3Creature = (BillboardCreature) components.get(i);
                break;
            }
        }
        BillboardCreature ally1Creature = null;
        components = ally1Object.components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof BillboardCreature) {
                ally1Creature = (BillboardCreature) components.get(i);
                break;
            }
        }
        BillboardCreature ally2Creature = null;
        components = ally2Object.components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof BillboardCreature) {
                ally2Creature = (BillboardCreature) components.get(i);
                break;
            }
        }
        BillboardCreature ally3Creature = null;
        components = ally3Object.components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof BillboardCreature) {
                ally3Creature = (BillboardCreature) components.get(i);
                break;
            }
        }


        // An absent Shiny stat and an empty one both leave the entry empty, which selects
        // defaultMaterial.
        String entry = "";
        if (ArenaControl.instance.enemy0Pair.stats.containsKey("Shiny")) {
            entry = (String) ArenaControl.instance.enemy0Pair.stats.get("Shiny");
        }

        String entry2 = "";
        if (ArenaControl.instance.enemy1Pair.stats.containsKey("Shiny")) {
            entry2 = (String) ArenaControl.instance.enemy1Pair.stats.get("Shiny");
        }

        String entry3 = "";
        if (ArenaControl.instance.enemy2Pair.stats.containsKey("Shiny")) {
            entry3 = (String) ArenaControl.instance.enemy2Pair.stats.get("Shiny");
        }

        String entry4 = "";
        if (ArenaControl.instance.ally1Pair.stats.containsKey("Shiny")) {
            entry4 = (String) ArenaControl.instance.ally1Pair.stats.get("Shiny");
        }

        String entry5 = "";
        if (ArenaControl.instance.ally2Pair.stats.containsKey("Shiny")) {
            entry5 = (String) ArenaControl.instance.ally2Pair.stats.get("Shiny");
        }

        String entry6 = "";
        if (ArenaControl.instance.ally3Pair.stats.containsKey("Shiny")) {
            entry6 = (String) ArenaControl.instance.ally3Pair.stats.get("Shiny");
        }

        // Each slot's material goes through MaterialSetUtil.Companion.copy, taken either from
        // defaultMaterial or from MainController's material for the Shiny entry, and is recorded
        // in materialsList so onDisableHook can destroy it.
        if (CameraAccess.areEqual(entry, "")) {
            final Material material = MaterialSetUtil.Companion.copy(defaultMaterial);
            MaterialSetUtil.Companion.setMaterial(enemy1Creature.image, material);
            materialsList.add(material);
        } else {
            final Material material = MaterialSetUtil.Companion.copy(
                    MainController.instance.getMaterial(entry, true)
            );
            MaterialSetUtil.Companion.setMaterial(enemy1Creature.image, material);
            materialsList.add(material);
        }

        if (CameraAccess.areEqual(entry2, "")) {
            final Material material = MaterialSetUtil.Companion.copy(defaultMaterial);
            MaterialSetUtil.Companion.setMaterial(enemy2Creature.image, material);
            materialsList.add(material);
        } else {
            final Material material = MaterialSetUtil.Companion.copy(
                    MainController.instance.getMaterial(entry2, true)
            );
            MaterialSetUtil.Companion.setMaterial(enemy2Creature.image, material);
            materialsList.add(material);
        }

        if (CameraAccess.areEqual(entry3, "")) {
            final Material material = MaterialSetUtil.Companion.copy(defaultMaterial);
            MaterialSetUtil.Companion.setMaterial(enemy3Creature.image, material);
            materialsList.add(material);
        } else {
            final Material material = MaterialSetUtil.Companion.copy(
                    MainController.instance.getMaterial(entry3, true)
            );
            MaterialSetUtil.Companion.setMaterial(enemy3Creature.image, material);
            materialsList.add(material);
        }

        if (CameraAccess.areEqual(entry4, "")) {
            final Material material = MaterialSetUtil.Companion.copy(defaultMaterial);
            MaterialSetUtil.Companion.setMaterial(ally1Creature.image, material);
            materialsList.add(material);
        } else {
            final Material material = MaterialSetUtil.Companion.copy(
                    MainController.instance.getMaterial(entry4, true)
            );
            MaterialSetUtil.Companion.setMaterial(ally1Creature.image, material);
            materialsList.add(material);
        }

        if (CameraAccess.areEqual(entry5, "")) {
            final Material material = MaterialSetUtil.Companion.copy(defaultMaterial);
            MaterialSetUtil.Companion.setMaterial(ally2Creature.image, material);
            materialsList.add(material);
        } else {
            final Material material = MaterialSetUtil.Companion.copy(
                    MainController.instance.getMaterial(entry5, true)
            );
            MaterialSetUtil.Companion.setMaterial(ally2Creature.image, material);
            materialsList.add(material);
        }

        if (CameraAccess.areEqual(entry6, "")) {
            final Material material = MaterialSetUtil.Companion.copy(defaultMaterial);
            MaterialSetUtil.Companion.setMaterial(ally3Creature.image, material);
            materialsList.add(material);
        } else {
            final Material material = MaterialSetUtil.Companion.copy(
                    MainController.instance.getMaterial(entry6, true)
            );
            MaterialSetUtil.Companion.setMaterial(ally3Creature.image, material);
            materialsList.add(material);
        }

        // Enemy slots are one-based while their arena pairs are zero-based, so enemy1 shows
        // enemy0Pair; ally slots share their numbers, so ally1 shows ally1Pair.
        enemy1Creature.image.setSprite(ArenaControl.instance.enemy0Pair.sprite);
        enemy2Creature.image.setSprite(ArenaControl.instance.enemy1Pair.sprite);
        enemy3Creature.image.setSprite(ArenaControl.instance.enemy2Pair.sprite);
        ally1Creature.image.setSprite(ArenaControl.instance.ally1Pair.sprite);
        ally2Creature.image.setSprite(ArenaControl.instance.ally2Pair.sprite);
        ally3Creature.image.setSprite(ArenaControl.instance.ally3Pair.sprite);

        // link each battle unit with its 3D billboard in both directions
        Ally ally = null;
        // Enemy units are looked up by the Ally component type as well. allies[i] and enemies[i]
        // pair with slot i+1: the unit's Ally gets the billboard as originalModel, and the
        // creature gets that Ally as original.
        components = BattleController.instance.allies[0].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        ally.originalModel = ally1Object;
        ally = null;
        components = BattleController.instance.allies[0].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        ally1Creature.original = ally;

        ally = null;
        components = BattleController.instance.allies[1].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        ally.originalModel = ally2Object;
        ally = null;
        components = BattleController.instance.allies[1].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        ally2Creature.original = ally;

        ally = null;
        components = BattleController.instance.allies[2].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        ally.originalModel = ally3Object;
        ally = null;
        components = BattleController.instance.allies[2].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        ally3Creature.original = ally;

        ally = null;
        components = BattleController.instance.enemies[0].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        ally.originalModel = enemy1Object;
        ally = null;
        components = BattleController.instance.enemies[0].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        enemy1Creature.original = ally;

        ally = null;
        components = BattleController.instance.enemies[1].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        ally.originalModel = enemy2Object;
        ally = null;
        components = BattleController.instance.enemies[1].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        enemy2Creature.original = ally;

        ally = null;
        components = BattleController.instance.enemies[2].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        ally.originalModel = enemy3Object;
        ally = null;
        components = BattleController.instance.enemies[2].components;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Ally) {
                ally = (Ally) components.get(i);
                break;
            }
        }
        enemy3Creature.original = ally;

        // shadows has to be set here, before the createShadow calls below parent clones to it.
        sortElements = battle3dRoot.getTransform().find("WorldCanvas").find("sortElements");
        hitSplats = battle3dRoot.getTransform().find("WorldCanvas").find("hitSplats");
        shadows = battle3dRoot.getTransform().find("WorldCanvas").find("shadows");
        // The initial order is allies, then enemies; the next sorting pass in onPostRender
        // replaces it.
        followTargets.add(ally1Object);
        followTargets.add(ally2Object);
        followTargets.add(ally3Object);
        followTargets.add(enemy1Object);
        followTargets.add(enemy2Object);
        followTargets.add(enemy3Object);
        cameraAngleRange = new Battle3DController.angle_range();
        cameraAngleRange.minAngle = 0.0f;
        cameraAngleRange.maxAngle = 6.2831855f;
        createShadow(enemy1Creature);
        createShadow(enemy2Creature);
        createShadow(enemy3Creature);
        createShadow(ally1Creature);
        createShadow(ally2Creature);
        createShadow(ally3Creature);
        // Starting orbit angle, in radians.
        angle = 0.5f;
    }

    /**
     * Clones billboardRoot, takes the clone's first Image as obj's shadow, moves it under shadows
     * and forces its local scale to (1, 1, 1). The clone must be a GameObject with an Image, and
     * shadows must already be set, or a NullPointerException follows.
     */
    public final void createShadow(BillboardCreature obj) {
        Asset copy = ChainUtils.copyObject(billboardRoot);
        GameObject shadowObject = copy instanceof GameObject ? (GameObject) copy : null;
        ArrayList components = shadowObject.components;
        Image shadowImage = null;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i) instanceof Image) {
                shadowImage = (Image) components.get(i);
                break;
            }
        }
        obj.shadow = shadowImage;
        shadowImage.getTransform().setParent(shadows);
        Transform shadowTransform = obj.shadow.getTransform();
        Vector3 scale = shadowTransform.localScale;
        // The check runs after setParent, so it sees the scale the shadow has under its new
        // parent; markDirty is called only when that scale is changed.
        if (scale.x != 1.0f || scale.y != 1.0f || scale.z != 1.0f) {
            shadowTransform.localScale = new Vector3(1.0f, 1.0f, 1.0f);
            shadowTransform.markDirty();
        }

    }

    /**
     * Dispatched by callMethod under the name OnDestroy; it destroys each material recorded in
     * materialsList. The loop stops as soon as the list's total mod count changes, and in that
     * case a single error is reported.
     */
    @Override
    public final void onDisableHook() {
        ModCountArrayList list = this.materialsList;
        int expectedModCount = list.getTotalModCount();
        int i;
        for (i = 0; list.getTotalModCount() == expectedModCount && i < list.size(); ++i) {
            GameLoop.destroy((Material) list.get(i));
        }

        if (list.getTotalModCount() != expectedModCount) {
            Logger3.reportError("Collection was modified; enumeration operation may not execute.");
        }
    }

    /**
     * Returns the shared static table itself, so every instance reports the same bindings.
     */
    @Override
    public final FieldInfo[] getFieldBindings() {
        return Battle3DController.fieldDefs;
    }

    /**
     * Dispatches by name and argument count. The switch on name.hashCode() narrows the choice, and
     * equals confirms it, since different strings can share a hash. Null arguments pass the type
     * checks, and any mismatch in name, count or type falls through to MonoBehaviour.EMPTY_RESULT.
     * Calls to void methods return the shared Unit instance.
     */
    @Override
    public final Object callMethod(String name, Object[] params) {
        kotlin.Unit unit = Unit.instance;
        int hash = name.hashCode();
        switch (hash) {
            case -1664804635: {
                if (name.equals("SetUp3dElements") && params.length == 0) {
                    this.setUp3dElements();
                    return unit;
                }
                break;
            }
            case -1511568067: {
                if (name.equals("FixedUpdate") && params.length == 0) {
                    this.onPostRender();
                    return unit;
                }
                break;
            }
            case -724509818: {
                if (name.equals("AllowTightFollow") && params.length == 1) {
                    Object anim = params[0];
                    if (anim != null && !(anim instanceof AttackAnimationDefine)) {
                        break;
                    }
                    // The boolean result is boxed for the Object return type.
                    return Battle3DController.isTightFollowAllowed((AttackAnimationDefine) anim);
                }
                break;
            }
            case 391212404: {
                if (name.equals("ZoomBackOut") && params.length == 0) {
                    this.zoomBackOut();
                    return unit;
                }
                break;
            }
            case 602652923: {
                if (name.equals("OnDestroy") && params.length == 0) {
                    this.onDisableHook();
                    return unit;
                }
                break;
            }
            case 1113085590: {
                if (name.equals("ZoomInOnObject") && params.length == 3) {
                    Object target = params[0];
                    if (target != null && !(target instanceof GameObject)) {
                        break;
                    }
                    Object range = params[1];
                    // The third argument must be a non-null Number; any numeric type is narrowed
                    // to float, so an Integer 2 becomes 2.0f.
                    if (range != null && !(range instanceof Battle3DController.angle_range) || !(params[2] instanceof Number)) {
                        break;
                    }
                    this.zoomInOnObject((GameObject) target, (Battle3DController.angle_range) range, ((Number) params[2]).floatValue());
                    return unit;
                }
                break;
            }
            case 1688513884: {
                if (name.equals("CreateShadow") && params.length == 1) {
                    Object creature = params[0];
                    if (creature != null && !(creature instanceof BillboardCreature)) {
                        break;
                    }
                    this.createShadow((BillboardCreature) creature);
                    return unit;
                }
                break;
            }
            case 1736378185: {
                if (name.equals("GetProjectileAngleRange") && params.length == 1) {
                    Object target = params[0];
                    if (target != null && !(target instanceof GameObject)) {
                        break;
                    }
                    return Battle3DController.getProjectileAngleRange((GameObject) target);
                }
                break;
            }
            default: {
                break;
            }
        }

        return MonoBehaviour.EMPTY_RESULT;
    }

    /**
     * Closed angle window in radians, matched by zoomInOnObject where minAngle ≤ value ≤ maxAngle.
     * The bounds are compared directly, so one range cannot straddle the 0/2π wrap.
     */
    public static final class angle_range {

        public float minAngle;

        public float maxAngle;

        /**
         * Field-by-field copy; changing the result leaves this range untouched.
         */
        public final Battle3DController.angle_range copy() {
            Battle3DController.angle_range result = new Battle3DController.angle_range();
            result.minAngle = this.minAngle;
            result.maxAngle = this.maxAngle;
            return result;
        }

    }
}
