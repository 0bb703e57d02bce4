/*
 * Spawns particle copies of a prefab under this object and hands each one this system and a random
 * direction. Play either emits the whole count at once or arms a clock that update advances by the
 * engine's step delta, emitting once per interval until the duration runs out or Stop clears the
 * flag. The editable settings reach the fields through the combatants table, which pairs each
 * serialized key with a setter lambda. The engine's Start, Update, Play and Stop messages arrive
 * by name through callMethod, and the live list, clocks and emitting flag are the state those
 * calls share.
 */
package dranonor.game;

import java.util.ArrayList;
import java.util.List;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import unnamed.AnimationTrack;
import unnamed.ChainUtils;
import unnamed.ClassRefs;
import unnamed.ColorGradient;
import unnamed.Combatant;
import unnamed.ComponentTypeRef;
import unnamed.EnumType;
import unnamed.FieldInfo;
import unnamed.FieldSelector;
import unnamed.FieldType;
import unnamed.RandomRange;
import unnamed.Time;
import unnamed.Unit;
import unnamed.Vector3;

/**
 * Emits CustomParticle2 particles from a prefab, either as one burst when it starts or
 * continuously (one particle every {@code emitInterval} seconds for {@code duration} seconds, or
 * for ever when the duration is 0). Each particle gets this system and a direction at a random
 * angle between {@code angleMin} and {@code angleMax} degrees in the XY plane, and reads its
 * lifetime, spin, scale, colour, alpha and size curves and orientation from this system.
 */
public class CustomParticleSystem2 extends MonoBehaviour {
    /** How particles are released. */
    public enum emission_style {
        burst(0),
        continuous(1);

        public final int value;
        /**
         * The constants in declaration order, as a fixed list of plain objects.
         */
        public static final List<Object> entries = List.of((Object[]) values());
        public static final CompanionObject Companion = new CompanionObject();

        emission_style(int value) {
            this.value = value;
        }

        public static final class CompanionObject {
            public emission_style fromValue(int value) {
                for (emission_style style : values()) {
                    if (style.value == value) {
                        return style;
                    }
                }
                // Any value other than 0 or 1 falls back to burst rather than failing.
                return burst;
            }
        }
    }

    /**
     * With no prefab set, emitParticle returns at once, so play and update run but nothing
     * appears.
     */
    public GameObject particlePrefab;
    /**
     * Burst fires every particle inside play; continuous only arms the clock that update runs.
     */
    public emission_style emissionStyle = emission_style.burst;
    /**
     * Used only by burst; a count of 0 or less emits nothing.
     */
    public int emitCount = 10;
    /**
     * Seconds between continuous emissions; update never uses less than 0.001.
     */
    public float emitInterval = 0.1f;
    /**
     * Seconds of continuous emission; 0 or less never turns the flag off, so emission runs until
     * Stop.
     */
    public float duration;
    /**
     * The lower bound of the range bound as lifetime_min; lifetimeMax is its upper bound.
     */
    public float lifetime = 1f;
    public float lifetimeMax = 1f;
    /**
     * Bound as scale_min, with scaleMax as its pair; spin and spinMax pair the same way.
     */
    public float scale = 1f;
    public float scaleMax = 1f;
    public float spin = 1f;
    public float spinMax = 1f;
    public Vector3 color = new Vector3(1f, 1f, 1f);
    public ColorGradient alphaCurve = new ColorGradient();
    public AnimationTrack sizeCurve = new AnimationTrack();
    /**
     * Degrees; the direction angle is drawn from angleMin to angleMax, so the defaults cover a
     * full turn.
     */
    public float angleMin;
    public float angleMax = 360f;
    public BattleShared.particle_render_style renderStyle = BattleShared.particle_render_style.image_components;
    public BattleShared.orientation orientation = BattleShared.orientation.orient_direction;
    public boolean emitOnStart = true;

    /** The live particles; each removes itself when its life ends. */
    public ArrayList<GameObject> particles = new ArrayList<>();
    /**
     * Seconds since play, compared with duration.
     */
    public float elapsed;
    /**
     * Time carried over toward the next continuous emission; it keeps the remainder after each
     * emission.
     */
    public float sinceEmit;
    /**
     * Only continuous play sets this; burst play and Stop clear it.
     */
    public boolean emitting;

    /**
     * One entry per serialized setting: its key, its value type, a selector and a setter that
     * casts the incoming value to the field's type and stores it. A value of the wrong boxed type
     * fails the cast when the setter runs.
     */
    public static final Combatant[] combatants = new Combatant[]{
        new Combatant("particle_prefab", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldSelector((byte) 7),
                (o, v) -> { ((CustomParticleSystem2) o).particlePrefab = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("emission_style", new EnumType(new FieldSelector((byte) 1)), new FieldSelector((byte) 0),
                (o, v) -> { ((CustomParticleSystem2) o).emissionStyle = (emission_style) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("emit_count", FieldType.INT, new FieldSelector((byte) 14),
                (o, v) -> { ((CustomParticleSystem2) o).emitCount = (Integer) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("emit_interval", FieldType.FLOAT, new FieldSelector((byte) 16),
                (o, v) -> { ((CustomParticleSystem2) o).emitInterval = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("duration", FieldType.FLOAT, new FieldSelector((byte) 17),
                (o, v) -> { ((CustomParticleSystem2) o).duration = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("lifetime_min", FieldType.FLOAT, new FieldSelector((byte) 5),
                (o, v) -> { ((CustomParticleSystem2) o).lifetime = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("lifetime_max", FieldType.FLOAT, new FieldSelector((byte) 15),
                (o, v) -> { ((CustomParticleSystem2) o).lifetimeMax = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("scale_min", FieldType.FLOAT, new FieldSelector((byte) 20),
                (o, v) -> { ((CustomParticleSystem2) o).scale = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("scale_max", FieldType.FLOAT, new FieldSelector((byte) 2),
                (o, v) -> { ((CustomParticleSystem2) o).scaleMax = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("spin_min", FieldType.FLOAT, new FieldSelector((byte) 3),
                (o, v) -> { ((CustomParticleSystem2) o).spin = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("spin_max", FieldType.FLOAT, new FieldSelector((byte) 4),
                (o, v) -> { ((CustomParticleSystem2) o).spinMax = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("color", FieldType.VECTOR3, new FieldSelector((byte) 6),
                (o, v) -> { ((CustomParticleSystem2) o).color = (Vector3) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("alpha_curve", FieldType.GRADIENT, new FieldSelector((byte) 8),
                (o, v) -> { ((CustomParticleSystem2) o).alphaCurve = (ColorGradient) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("size_curve", FieldType.CURVE, new FieldSelector((byte) 9),
                (o, v) -> { ((CustomParticleSystem2) o).sizeCurve = (AnimationTrack) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("angle_min", FieldType.FLOAT, new FieldSelector((byte) 10),
                (o, v) -> { ((CustomParticleSystem2) o).angleMin = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("angle_max", FieldType.FLOAT, new FieldSelector((byte) 11),
                (o, v) -> { ((CustomParticleSystem2) o).angleMax = (Float) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("render_style", new EnumType(v -> BattleShared.particle_render_style.values()[(Integer) v]), new FieldSelector((byte) 12),
                (o, v) -> { ((CustomParticleSystem2) o).renderStyle = (BattleShared.particle_render_style) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("orientation", new EnumType(new FieldSelector((byte) 19)), new FieldSelector((byte) 18),
                (o, v) -> { ((CustomParticleSystem2) o).orientation = (BattleShared.orientation) v; return Unit.INSTANCE; }, (byte) 2),
        new Combatant("emit_on_start", FieldType.BOOL, new FieldSelector((byte) 13),
                (o, v) -> { ((CustomParticleSystem2) o).emitOnStart = (Boolean) v; return Unit.INSTANCE; }, (byte) 2),
    };

    /**
     * Gives the engine the combatants table so it can apply saved settings through those setters.
     */
    @Override
    public FieldInfo[] getFieldBindings() {
        return combatants;
    }

    /** Start: begins emitting when emitOnStart is set. */
    @Override
    public void onStart() {
        // With emitOnStart off, nothing happens until a Play message or a direct play call.
        if (emitOnStart) {
            play();
        }
    }

    /**
     * Messages match on name and an empty argument list; a known name with arguments, or an
     * unknown name, falls through to EMPTY_RESULT.
     */
    @Override
    public Object callMethod(String name, Object[] args) {
        switch (name) {
            case "Start":
                if (args.length == 0) {
                    onStart();
                    return Unit.INSTANCE;
                }
                break;
            case "Update":
                if (args.length == 0) {
                    // Update takes its delta from Time rather than from the message.
                    update(Time.getStepDelta());
                    return Unit.INSTANCE;
                }
                break;
            case "Play":
                if (args.length == 0) {
                    play();
                    return Unit.INSTANCE;
                }
                break;
            case "Stop":
                if (args.length == 0) {
                    // Stop only halts new emission; particles already out keep running and stay in
                    // the list.
                    emitting = false;
                    return Unit.INSTANCE;
                }
                break;
            default:
                break;
        }
        return EMPTY_RESULT;
    }

    /** One particle (emit's step, every interval seconds). */
    public final void tick() { emitParticle(); }

    public final float getInterval() { return emitInterval; }

    /** A burst emits all its particles now; continuous emission starts its clock. */
    public final void play() {
        // Both clocks restart, so a second play begins a fresh duration and interval.
        elapsed = 0f;
        sinceEmit = 0f;
        if (emissionStyle == emission_style.burst) {
            // Clearing the flag makes update a no-op, so a burst never adds a trickle after its
            // count.
            emitting = false;
            for (int i = 0; i < emitCount; i++) {
                emitParticle();
            }
        } else {
            emitting = true;
        }
    }

    public final void update(float delta) {
        // A zero or negative delta changes nothing, so a paused step neither advances the clocks
        // nor emits.
        if (!emitting || delta <= 0f) {
            return;
        }
        elapsed += delta;
        sinceEmit += delta;
        // Without the floor an interval of 0 would make the loop below never end. With 0.1 and a
        // step of 0.25 from rest, two particles go out and 0.05 carries over.
        float interval = Math.max(emitInterval, 0.001f);
        // A long step emits several particles at once, one per whole interval it covers.
        while (sinceEmit >= interval) {
            sinceEmit -= interval;
            emitParticle();
        }
        // The duration is checked after this step's emissions, so the step that reaches it still
        // emits.
        if (duration > 0f && elapsed >= duration) {
            emitting = false;
        }
    }

    /** Instantiates one particle under this object and sends it Emit(system, direction). */
    public final void emitParticle() {
        if (particlePrefab == null) {
            return;
        }
        // A result that is not a GameObject is dropped with nothing added.
        Object made = ChainUtils.copyObject(particlePrefab);
        if (!(made instanceof GameObject)) {
            return;
        }
        GameObject particle = (GameObject) made;
        // Parenting and a zero local position make each particle start at this system's origin.
        particle.getTransform().setParent(getTransform());
        particle.getTransform().setLocalPosition(new Vector3());
        particle.setActive(true);
        // An angle of 90 degrees gives the direction (0, 1, 0); z is always 0.
        double angle = Math.toRadians(RandomRange.range(angleMin, angleMax));
        Vector3 direction = new Vector3((float) Math.cos(angle), (float) Math.sin(angle), 0f);
        // The particle joins the list before Emit, so it is tracked even when Emit throws.
        particles.add(particle);
        // Every CustomParticle2 on the copy gets Emit; a failure is logged and the rest still run.
        for (Object c : particle.components) {
            if (c instanceof CustomParticle2) {
                try {
                    ((CustomParticle2) c).callMethod("Emit", new Object[]{this, direction});
                } catch (Exception e) {
                    ChainUtils.logError("Particle emit failed: " + e);
                }
            }
        }
    }
}
