/*
 * Holds the settings of one particle emitter, fills them from a map of serialized modules, and
 * runs the simulation that spawns, moves and expires particles. deserialize reads each module with
 * fallback defaults and logs a warning for features it does not simulate. updateRegistration keeps
 * the static activeSystems list in step with the enabled state and starts playback through play,
 * which resets the particle list and timers and may prewarm. Each updateParticles call ages,
 * pushes, clamps and moves the live particles, then emits new ones by rate and by bursts through
 * emitParticle. These methods share the particle list, elapsedTime, emitRemainder, the random
 * source and the started and emitting flags.
 */
package dranonor.engine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SplittableRandom;

import unnamed.ApiInfo;
import unnamed.ArrayUtil;
import unnamed.Color;
import unnamed.ColorGradient;
import unnamed.Curve;
import unnamed.DebugLogHolder;
import unnamed.EmptyLists;
import unnamed.EmptyMap;
import unnamed.MinMaxGradient;
import unnamed.GradientFactory;
import unnamed.IntMath;
import unnamed.JsonValues;
import unnamed.ChainUtils;
import unnamed.LogLevel;
import unnamed.LogListener;
import unnamed.MeshBuffer;
import unnamed.MessageFormatter;
import unnamed.MultiRoleAdapter;
import unnamed.ObjectPair;
import unnamed.Particle;
import unnamed.SharedHelpers;
import unnamed.StringExtensions;
import unnamed.Vector3;

public final class ParticleSystem extends Component {

    /**
     * Systems registered while enabled; updateRegistration adds each one at most once, and
     * onDisable or a disabling updateRegistration removes it.
     */
    public static final ArrayList<ParticleSystem> activeSystems = new ArrayList<>();
    public static ParticleSystem[] systemBuffer = new ParticleSystem[16];

    /**
     * Length of one emission cycle in seconds; elapsedTime divided by it gives the 0 to 1 time at
     * which the start and rate curves are read, and a duration of 0 or less makes that time 0.
     */
    public float duration = 5f;
    public boolean looping = true;
    public boolean prewarm;
    public boolean playOnAwake = true;
    public float simulationSpeed = 1f;
    /**
     * When false, emitParticle converts each new particle to world space with the transform at
     * that moment, so it no longer follows the transform; when true, particles stay in local
     * coordinates.
     */
    public boolean moveWithTransform = true;
    /**
     * Chooses the scale applied to start size: 0 uses the lossy scale, 2 applies no scale, and any
     * other value uses the local scale; only the x component is used.
     */
    public int scalingMode = 1;

    /**
     * Cap on live particles; emitParticle returns without spawning once the list holds this many.
     */
    public int maxNumParticles = 1000;

    public Curve startLifetime = DebugLogHolder.createCurve(null, 5f);
    public Curve startSpeed = DebugLogHolder.createCurve(null, 5f);
    public Curve startSize = DebugLogHolder.createCurve(null, 1f);
    public MinMaxGradient startColor = GradientFactory.createGradient(null);

    public boolean shapeEnabled = true;
    /**
     * Any other value falls to the cone branch of emitParticle, and deserialize warns about it.
     */
    public int shapeType = 4; // 0 sphere, 2 hemisphere, 4 cone, 5 box, 10 circle/disc
    public float shapeAngle = 25f;
    public float shapeRadius = 1f;
    /**
     * Fraction of the radius that particles may spawn in, measured inward from the rim: 1 fills
     * the whole disc or ball, 0 keeps spawns on the rim.
     */
    public float radiusThickness = 1f;
    /**
     * Arc in degrees swept by the spawn angle for the circle and cone shapes.
     */
    public float shapeArc = 360f;
    public Vector3 shapeScale = new Vector3(1f, 1f, 1f);
    public Vector3 shapePosition = new Vector3();

    public boolean emissionEnabled = true;
    public Curve rateOverTime = DebugLogHolder.createCurve(null, 10f);
    /**
     * Each pair holds a Float time in seconds within the cycle and a Curve that gives the particle
     * count for that burst.
     */
    public ArrayList<ObjectPair> bursts = new ArrayList<>();

    public boolean colorEnabled;
    public MinMaxGradient colorGradient = GradientFactory.createGradient(null);

    public boolean sizeEnabled;
    public Curve sizeCurve = DebugLogHolder.createCurve(null, 1f);

    public boolean forceEnabled;
    public Curve forceX = DebugLogHolder.createCurve(null, 0f);
    public Curve forceY = DebugLogHolder.createCurve(null, 0f);
    public Curve forceZ = DebugLogHolder.createCurve(null, 0f);
    public boolean inWorldSpace;
    /**
     * When true, force curves get a fresh random per axis on every update instead of the
     * particle's stored forceRandom.
     */
    public boolean randomizePerFrame;

    public boolean limitVelocity;
    /**
     * Share of the excess speed removed over each 1/30 s of simulated time; updateParticles clamps
     * it to 0 through 1.
     */
    public float dampen;
    public Curve speedLimitMagnitude = DebugLogHolder.createCurve(null, 1f);

    /**
     * Live particles, in local or world coordinates depending on moveWithTransform when each one
     * was emitted.
     */
    public final ArrayList<Particle> particles = new ArrayList<>();
    public final SplittableRandom random = new SplittableRandom();
    /**
     * Seconds into the current cycle; it wraps by subtracting duration when looping.
     */
    public float elapsedTime;
    /**
     * Fractional particles owed by the rate between updates, kept so low rates still emit over
     * several frames.
     */
    public float emitRemainder;
    /**
     * Set by play; cleared only once a non-looping system has stopped emitting and its last
     * particle has expired.
     */
    public boolean started;
    public boolean emitting;
    public final MeshBuffer scratch = new MeshBuffer((byte) 0);
    public final Color scratchMin = new Color(0f, 0f, 0f, 15);
    public final Color scratchMax = new Color(0f, 0f, 0f, 15);

    @Override
    public final void copyFrom(Component other, ApiInfo hub) {
        // Copies settings only, not runtime state such as particles or timers. Curves, gradients
        // and vectors are shared by reference with the source, and a source that is not a
        // ParticleSystem throws ClassCastException.
        ParticleSystem source = (ParticleSystem) other;
        this.duration = source.duration;
        this.looping = source.looping;
        this.prewarm = source.prewarm;
        this.playOnAwake = source.playOnAwake;
        this.simulationSpeed = source.simulationSpeed;
        this.moveWithTransform = source.moveWithTransform;
        this.scalingMode = source.scalingMode;
        this.maxNumParticles = source.maxNumParticles;
        this.startLifetime = source.startLifetime;
        this.startSpeed = source.startSpeed;
        this.startSize = source.startSize;
        this.startColor = source.startColor;
        this.shapeEnabled = source.shapeEnabled;
        this.shapeType = source.shapeType;
        this.shapeAngle = source.shapeAngle;
        this.shapeRadius = source.shapeRadius;
        this.radiusThickness = source.radiusThickness;
        this.shapeArc = source.shapeArc;
        this.shapeScale = source.shapeScale;
        this.shapePosition = source.shapePosition;
        this.emissionEnabled = source.emissionEnabled;
        this.rateOverTime = source.rateOverTime;
        // A new list, so adding a burst to one system leaves the other's list unchanged, though
        // the pairs inside are shared.
        bursts = new ArrayList<>(source.bursts);
        this.colorEnabled = source.colorEnabled;
        this.colorGradient = source.colorGradient;
        this.sizeEnabled = source.sizeEnabled;
        this.sizeCurve = source.sizeCurve;
        this.forceEnabled = source.forceEnabled;
        this.forceX = source.forceX;
        this.forceY = source.forceY;
        this.forceZ = source.forceZ;
        this.inWorldSpace = source.inWorldSpace;
        this.randomizePerFrame = source.randomizePerFrame;
        this.limitVelocity = source.limitVelocity;
        this.speedLimitMagnitude = source.speedLimitMagnitude;
        this.dampen = source.dampen;
    }

    @Override
    public final void deserialize(Map fields, MultiRoleAdapter context) {
        // Each default matches the field initializer, so a missing key leaves the same value a
        // fresh component has.
        duration = JsonValues.getFloat(fields.get("lengthInSec"), 5f);
        looping = JsonValues.getBoolean(fields.get("looping"), true);
        prewarm = JsonValues.getBoolean(fields.get("prewarm"), false);
        playOnAwake = JsonValues.getBoolean(fields.get("playOnAwake"), true);
        simulationSpeed = JsonValues.getFloat(fields.get("simulationSpeed"), 1f);
        // The stored int is 0 for following the transform, so a missing key also gives true.
        moveWithTransform = JsonValues.getInt(0, fields.get("moveWithTransform")) == 0;
        scalingMode = JsonValues.getInt(1, fields.get("scalingMode"));

        // valuesOf turns an absent or non-map module into an empty map, so the lookups below need
        // no null check.
        Map initial = valuesOf(fields.get("InitialModule"));
        startLifetime = DebugLogHolder.createCurve(initial.get("startLifetime"), 5f);
        startSpeed = DebugLogHolder.createCurve(initial.get("startSpeed"), 5f);
        startSize = DebugLogHolder.createCurve(initial.get("startSize"), 1f);
        startColor = GradientFactory.createGradient(initial.get("startColor"));
        maxNumParticles = JsonValues.getInt(1000, initial.get("maxNumParticles"));

        Map shape = valuesOf(fields.get("ShapeModule"));
        shapeEnabled = JsonValues.getBoolean(shape.get("enabled"), true);
        shapeType = JsonValues.getInt(4, shape.get("type"));
        shapeAngle = JsonValues.getFloat(shape.get("angle"), 25f);
        // Radius and arc are nested objects whose number sits under a "value" key.
        shapeRadius = JsonValues.getFloat(valuesOf(shape.get("radius")).get("value"), 1f);
        radiusThickness = JsonValues.getFloat(shape.get("radiusThickness"), 1f);
        shapeArc = JsonValues.getFloat(valuesOf(shape.get("arc")).get("value"), 360f);
        shapeScale = JsonValues.getVector3(shape.get("m_Scale"), new Vector3(1f, 1f, 1f));
        shapePosition = JsonValues.getVector3(shape.get("m_Position"), new Vector3());

        Map emission = valuesOf(fields.get("EmissionModule"));
        emissionEnabled = JsonValues.getBoolean(emission.get("enabled"), true);
        rateOverTime = DebugLogHolder.createCurve(emission.get("rateOverTime"), 10f);
        Object rawBursts = emission.get("m_Bursts");
        // A missing or non-list burst entry is treated as no bursts; each listed entry must be a
        // map or the cast throws.
        List burstList = rawBursts instanceof List ? (List) rawBursts : null;
        for (Object burst : burstList != null ? burstList : EmptyLists.EMPTY) {
            Map values = (Map) burst;
            Object rawTime = values.get("time");
            // A burst without a numeric time fires at the start of the cycle.
            float burstTime = rawTime instanceof Number ? ((Number) rawTime).floatValue() : 0f;
            bursts.add(new ObjectPair(Float.valueOf(burstTime), DebugLogHolder.createCurve(values.get("countCurve"), 30f)));
        }

        Map color = valuesOf(fields.get("ColorModule"));
        colorEnabled = JsonValues.getBoolean(color.get("enabled"), false);
        colorGradient = GradientFactory.createGradient(color.get("gradient"));

        Map size = valuesOf(fields.get("SizeModule"));
        sizeEnabled = JsonValues.getBoolean(size.get("enabled"), false);
        sizeCurve = DebugLogHolder.createCurve(size.get("curve"), 1f);
        // Every warning in this method goes at this level to ChainUtils.logSink and, if one is
        // set, to DebugLogHolder.listener.
        LogLevel level = LogLevel.Warning;
        if (sizeEnabled && JsonValues.getBoolean(size.get("separateAxes"), false)) {
            String message = MessageFormatter.format("Particle size per axis on " + getGameObject().name + ": x used for all");
            ChainUtils.logSink.invoke(level, message);
            LogListener listener = DebugLogHolder.listener;
            if (listener != null) {
                listener.onLog(message, "", level);
            }
        }

        Map force = valuesOf(fields.get("ForceModule"));
        forceEnabled = JsonValues.getBoolean(force.get("enabled"), false);
        forceX = DebugLogHolder.createCurve(force.get("x"), 0f);
        forceY = DebugLogHolder.createCurve(force.get("y"), 0f);
        forceZ = DebugLogHolder.createCurve(force.get("z"), 0f);
        inWorldSpace = JsonValues.getBoolean(force.get("inWorldSpace"), false);
        randomizePerFrame = JsonValues.getBoolean(force.get("randomizePerFrame"), false);

        Map speed = valuesOf(fields.get("ClampVelocityModule"));
        limitVelocity = JsonValues.getBoolean(speed.get("enabled"), false);
        speedLimitMagnitude = DebugLogHolder.createCurve(speed.get("magnitude"), 1f);
        dampen = JsonValues.getFloat(speed.get("dampen"), 0f);
        // Per-axis limits and drag are only reported when the clamp module is enabled.
        if (limitVelocity) {
            if (JsonValues.getBoolean(speed.get("separateAxis"), false)) {
                String message = MessageFormatter.format("Particle speed limit per axis on " + getGameObject().name + ": limited by magnitude");
                ChainUtils.logSink.invoke(level, message);
                LogListener listener = DebugLogHolder.listener;
                if (listener != null) {
                    listener.onLog(message, "", level);
                }
            }
            if (JsonValues.getFloat(valuesOf(speed.get("drag")).get("scalar"), 0f) != 0f) {
                String message = MessageFormatter.format("Particle drag on " + getGameObject().name + " is not simulated");
                ChainUtils.logSink.invoke(level, message);
                LogListener listener = DebugLogHolder.listener;
                if (listener != null) {
                    listener.onLog(message, "", level);
                }
            }
        }

        // Modules read above; any other key containing "Module" is only checked for being enabled.
        Set<String> supported = ArrayUtil.toSet(new String[]{"InitialModule", "ShapeModule", "EmissionModule", "ColorModule", "SizeModule",
                "ForceModule", "ClampVelocityModule"});
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) fields).entrySet()) {
            String name = entry.getKey();
            if (StringExtensions.contains(name, "Module", false) && !supported.contains(name)) {
                Object enabled = valuesOf(entry.getValue()).get("enabled");
                // Accepts a nonzero number or Boolean true; for example an enabled value of 1
                // counts as active, while a string or a missing value does not.
                boolean active = enabled instanceof Number ? ((Number) enabled).intValue() != 0 : enabled instanceof Boolean ? ((Boolean) enabled) : false;
                if (active) {
                    String message = MessageFormatter.format("Particle module " + name + " on " + getGameObject().name + " is not simulated");
                    ChainUtils.logSink.invoke(level, message);
                    LogListener listener = DebugLogHolder.listener;
                    if (listener != null) {
                        listener.onLog(message, "", level);
                    }
                }
            }
        }

        // The shape types handled by their own branch in emitParticle; anything else is reported
        // here.
        if (!ArrayUtil.toSet(new Integer[]{0, 2, 4, 5, 10}).contains(shapeType)) {
            String message = MessageFormatter.format("Particle shape " + shapeType + " on " + getGameObject().name + " is emitted as a cone");
            ChainUtils.logSink.invoke(level, message);
            LogListener listener = DebugLogHolder.listener;
            if (listener != null) {
                listener.onLog(message, "", level);
            }
        }
    }

    /**
     * Returns the value when it is a map, otherwise the shared empty map, so callers must not
     * write to the result.
     */
    private static Map valuesOf(Object raw) {
        if (raw instanceof Map) {
            return (Map) raw;
        }
        return EmptyMap.EMPTY;
    }

    @Override
    public final void onDisable() {
        activeSystems.remove(this);
    }

    @Override
    public final void updateRegistration(boolean enabled) {
        if (enabled) {
            // The check keeps the list free of duplicates when enabling is reported more than
            // once.
            if (!activeSystems.contains(this)) {
                activeSystems.add(this);
            }
            // Starts only while not started, so re-enabling a running system does not reset it.
            if (playOnAwake && !started) {
                play();
                emitting = true;
            }
        } else {
            activeSystems.remove(this);
        }
    }

    /**
     * Clears every particle and both timers before starting a fresh cycle.
     */
    private void play() {
        particles.clear();
        elapsedTime = 0f;
        emitRemainder = 0f;
        started = true;
        emitting = true;
        // Prewarm runs fixed 1/30 s steps until one duration has passed, about 150 steps for 5 s.
        // Each step is scaled by simulationSpeed inside updateParticles, so a speed of 2 simulates
        // two cycles and a speed of 0 simulates nothing.
        if (prewarm && looping) {
            float delta = 1f / 30f;
            for (float time = 0f; time < duration; time += delta) {
                updateParticles(delta);
            }
        }
    }

    /**
     * initialAge is how many seconds the new particle has already lived; its position is advanced
     * by velocity times that age, which spreads particles spawned in one update along their paths.
     */
    public final void emitParticle(float initialAge) {
        if (particles.size() >= maxNumParticles) {
            return;
        }
        float time = duration > 0f ? elapsedTime / duration : 0f;
        float localX;
        float localY;
        float localZ;
        float directionZ;
        float directionY;
        float directionX;
        if (!shapeEnabled) {
            localX = 0f;
            localY = 0f;
            localZ = 0f;
            directionX = 0f;
            directionY = 0f;
            directionZ = 1f;
        } else if (shapeType == 5) {
            localX = (nextRandom() - 0.5f) * shapeScale.x;
            localY = (nextRandom() - 0.5f) * shapeScale.y;
            localZ = (nextRandom() - 0.5f) * shapeScale.z;
            directionX = 0f;
            directionY = 0f;
            directionZ = 1f;
        } else if (shapeType == 10) {
            // Arc degrees are converted to radians; this shape and the cone multiply the arc by a
            // random in 0 to 1.
            float angle = (float) (nextRandom() * shapeArc * 0.017453292f);
            float inner = 1f - radiusThickness;
            float fraction = nextRandom();
            if (fraction < 0f) {
                fraction = 0f;
            } else if (fraction > 1f) {
                fraction = 1f;
            }
            // The square root of a fraction in [inner, 1] spreads spawns evenly by area. With
            // thickness 1, inner is 0 and the whole disc is used; with thickness 0.25, inner is
            // 0.75 and the radius factor lies between about 0.866 and 1.
            float radius = shapeRadius * (float) Math.sqrt(fraction * (1f - inner) + inner);
            directionX = (float) Math.cos(angle);
            directionY = (float) Math.sin(angle);
            directionZ = 0f;
            localX = directionX * radius;
            localY = directionY * radius;
            localZ = 0f;
        } else if (shapeType == 0 || shapeType == 2) {
            // A uniform z in -1 to 1 and a uniform angle give a uniform direction on the unit
            // sphere.
            float z = (float) (nextRandom() * 2f - 1f);
            float angle = nextRandom() * 3.1415927f * 2f;
            float xy = (float) Math.sqrt(1f - z * z);
            float x = xy * (float) Math.cos(angle);
            float y = xy * (float) Math.sin(angle);
            if (shapeType == 2) {
                // The hemisphere folds every direction into positive z.
                z = Math.abs(z);
            }
            float inner = 1f - radiusThickness;
            float fraction = nextRandom();
            if (fraction < 0f) {
                fraction = 0f;
            } else if (fraction > 1f) {
                fraction = 1f;
            }
            // The cube root spreads spawns evenly by volume within the shell between inner and the
            // full radius.
            float radius = (float) Math.cbrt(fraction * (1f - inner) + inner) * shapeRadius;
            localX = x * radius;
            localY = y * radius;
            localZ = z * radius;
            directionX = x;
            directionY = y;
            directionZ = z;
        } else {
            float angle = (float) (nextRandom() * shapeArc * 0.017453292f);
            float inner = 1f - radiusThickness;
            float fraction = nextRandom();
            if (fraction < 0f) {
                fraction = 0f;
            } else if (fraction > 1f) {
                fraction = 1f;
            }
            // Point on a unit disc, spread evenly by area, before shapeRadius scales the position.
            float radius = (float) Math.sqrt(fraction * (1f - inner) + inner);
            // The cone's spread grows with the distance from its axis
            float cone = (float) Math.cos(angle) * radius;
            float sine = (float) Math.sin(angle) * radius;
            // Tilt grows with the tangent of the cone angle. For 25 degrees and a rim point on x,
            // slope is about 0.466 and length about 1.103, giving a direction near (0.423, 0,
            // 0.906), which is 25 degrees off axis; a point on the axis moves straight along +Z.
            float slope = (float) Math.tan(shapeAngle * 0.017453292f);
            float x = cone * slope;
            float y = sine * slope;
            float length = (float) Math.sqrt(x * x + y * y + 1f);
            directionX = x / length;
            directionY = y / length;
            directionZ = 1f / length;
            localX = cone * shapeRadius;
            localY = sine * shapeRadius;
            localZ = 0f;
        }
        // The offset moves spawn positions only, not directions.
        localX += shapePosition.x;
        localY += shapePosition.y;
        localZ += shapePosition.z;
        // Each curve is read at the cycle's normalized time with its own random draw.
        float speed = startSpeed.evaluate(time, nextRandom());
        float lifetime = startLifetime.evaluate(time, nextRandom());
        float size = startSize.evaluate(time, nextRandom());
        if (scalingMode != 2) {
            Vector3 scale = (scalingMode == 0) ? getTransform().getLossyScale() : getTransform().localScale.getValue();
            size *= scale.x;
        }
        // Color modes: 0 single color, 1 gradient over time, 2 between two colors,
        // 3 between two gradients, otherwise a random point on the gradient
        MinMaxGradient gradient = startColor;
        // Drawn on every call, whatever the mode.
        float colorRandom = nextRandom();
        Color color = (Color) gradient.maxColor;
        ColorGradient maxGradient = (ColorGradient) gradient.maxGradient;
        int colorMode = gradient.mode;
        if (colorMode != 0) {
            if (colorMode == 1) {
                color = maxGradient.evaluate(time);
            } else if (colorMode == 2) {
                Color minColor = (Color) gradient.minColor;
                float blend = 1f;
                // The random is clamped to 0 through 1 before being used as a blend weight.
                if (colorRandom < 0f) {
                    blend = 0f;
                } else if (!(colorRandom > 1f)) {
                    blend = colorRandom;
                }
                color = new Color(SharedHelpers.blend(color.r, minColor.r, blend, minColor.r),
                        SharedHelpers.blend(color.g, minColor.g, blend, minColor.g),
                        SharedHelpers.blend(color.b, minColor.b, blend, minColor.b),
                        SharedHelpers.blend(color.a, minColor.a, blend, minColor.a));
            } else if (colorMode == 3) {
                Color minValue = ((ColorGradient) gradient.minGradient).evaluate(time);
                Color maxValue = maxGradient.evaluate(time);
                float blend = 1f;
                if (colorRandom < 0f) {
                    blend = 0f;
                } else if (!(colorRandom > 1f)) {
                    blend = colorRandom;
                }
                color = new Color(SharedHelpers.blend(maxValue.r, minValue.r, blend, minValue.r),
                        SharedHelpers.blend(maxValue.g, minValue.g, blend, minValue.g),
                        SharedHelpers.blend(maxValue.b, minValue.b, blend, minValue.b),
                        SharedHelpers.blend(maxValue.a, minValue.a, blend, minValue.a));
            } else {
                // Any mode above 3 picks a random point on the gradient instead of reading it by
                // time.
                color = maxGradient.evaluate(colorRandom);
            }
        }
        float velocityX = directionX * speed;
        float velocityY = directionY * speed;
        float velocityZ = directionZ * speed;
        // Stored on the particle; updateParticles reads forceRandom for the force curves and
        // speedLimitRandom for the speed limit curve.
        float firstRandom = nextRandom();
        float secondRandom = nextRandom();
        float forceRandom = nextRandom();
        float speedLimitRandom = nextRandom();
        Particle particle = new Particle(localX, localY, localZ, velocityX, velocityY, velocityZ, lifetime, color, size, firstRandom, secondRandom, forceRandom, speedLimitRandom);
        if (!moveWithTransform) {
            // The matrix is read column by column: entries 0 to 2, 4 to 6 and 8 to 10 are the axes
            // and 12 to 14 the translation, which only the position receives.
            float[] matrix = (float[]) getTransform().getLocalToWorldMatrix().values;
            float worldX = particle.x * matrix[0] + particle.y * matrix[4] + particle.z * matrix[8] + matrix[12];
            float worldY = particle.x * matrix[1] + particle.y * matrix[5] + particle.z * matrix[9] + matrix[13];
            float worldZ = particle.x * matrix[2] + particle.y * matrix[6] + particle.z * matrix[10] + matrix[14];
            float worldVelocityX = particle.vx * matrix[0] + particle.vy * matrix[4] + particle.vz * matrix[8];
            float worldVelocityY = particle.vx * matrix[1] + particle.vy * matrix[5] + particle.vz * matrix[9];
            float worldVelocityZ = particle.vx * matrix[2] + particle.vy * matrix[6] + particle.vz * matrix[10];
            Particle worldParticle = new Particle(worldX, worldY, worldZ, worldVelocityX, worldVelocityY, worldVelocityZ, lifetime, color, size, firstRandom, secondRandom, forceRandom, speedLimitRandom);
            particles.add(worldParticle);
        } else {
            particles.add(particle);
        }
        // Both branches add to the end, so this is the particle just created.
        Particle result = particles.get(particles.size() - 1);
        result.age = initialAge;
        result.x += result.vx * initialAge;
        result.y += result.vy * initialAge;
        result.z += result.vz * initialAge;
    }

    public final float nextRandom() {
        // The double in [0, 1) is cast to float, which can round values just below 1 up to 1.
        return (float) random.nextDouble();
    }

    public final void updateParticles(float delta) {
        // With simulationSpeed 0 or less, or a zero delta, nothing ages, moves or emits.
        delta *= simulationSpeed;
        if (delta <= 0f) {
            return;
        }
        // The matrix is needed only when forces and particles live in different spaces: world
        // forces on local particles, or local forces on world particles.
        float[] matrix = forceEnabled && inWorldSpace == moveWithTransform
                ? (float[]) getTransform().getLocalToWorldMatrix().values : null;
        // Makes damping independent of frame rate. With dampen 0.5, a 1/30 s step gives 0.5, and a
        // 1/60 s step gives about 0.293; two such steps remove the same share as one 1/30 s step.
        float factor = limitVelocity ? 1f - (float) Math.pow(1f - IntMath.clamp(dampen, 0f, 1f), delta * 30f) : 0f;
        // The iterator lets expired particles be removed while looping.
        for (Iterator<Particle> iterator = particles.iterator(); iterator.hasNext();) {
            Particle particle = iterator.next();
            float forceRandom = particle.forceRandom;
            particle.age += delta;
            // A particle with a lifetime of 0 or less is removed on its first update, so
            // normalized stays in [0, 1).
            if (particle.age >= particle.lifetime) {
                iterator.remove();
                continue;
            }
            float normalized = particle.age / particle.lifetime;
            if (forceEnabled) {
                float randomX = randomizePerFrame ? nextRandom() : forceRandom;
                float randomY = randomizePerFrame ? nextRandom() : forceRandom;
                float randomZ = randomizePerFrame ? nextRandom() : forceRandom;
                float forceLocalX = forceX.evaluate(normalized, randomX);
                float forceLocalY = forceY.evaluate(normalized, randomY);
                float forceLocalZ = forceZ.evaluate(normalized, randomZ);
                if (matrix != null) {
                    // Column lengths are the transform's scale on each axis, kept above 1e-6 to
                    // avoid dividing by zero.
                    float scaleX = Math.max(1e-6f, (float) Math.sqrt(matrix[0] * matrix[0] + matrix[1] * matrix[1] + matrix[2] * matrix[2]));
                    float scaleY = Math.max(1e-6f, (float) Math.sqrt(matrix[4] * matrix[4] + matrix[5] * matrix[5] + matrix[6] * matrix[6]));
                    float scaleZ = Math.max(1e-6f, (float) Math.sqrt(matrix[8] * matrix[8] + matrix[9] * matrix[9] + matrix[10] * matrix[10]));
                    if (inWorldSpace) {
                        // World to local: multiplying by the transposed axes undoes the rotation.
                        float worldForceX = (forceLocalX * matrix[0] + forceLocalY * matrix[1] + forceLocalZ * matrix[2]) / scaleX;
                        float worldForceY = (forceLocalX * matrix[4] + forceLocalY * matrix[5] + forceLocalZ * matrix[6]) / scaleY;
                        float worldForceZ = (forceLocalX * matrix[8] + forceLocalY * matrix[9] + forceLocalZ * matrix[10]) / scaleZ;
                        forceLocalX = worldForceX;
                        forceLocalY = worldForceY;
                        forceLocalZ = worldForceZ;
                    } else {
                        // Local to world: rotates by the axes with the scale divided out, so scale
                        // does not stretch the force.
                        float transformedX = matrix[0] / scaleX * forceLocalX + matrix[4] / scaleY * forceLocalY + matrix[8] / scaleZ * forceLocalZ;
                        float transformedY = matrix[1] / scaleX * forceLocalX + matrix[5] / scaleY * forceLocalY + matrix[9] / scaleZ * forceLocalZ;
                        float transformedZ = matrix[2] / scaleX * forceLocalX + matrix[6] / scaleY * forceLocalY + matrix[10] / scaleZ * forceLocalZ;
                        forceLocalX = transformedX;
                        forceLocalY = transformedY;
                        forceLocalZ = transformedZ;
                    }
                }
                // Velocity is updated before position, so this update's force already moves the
                // particle.
                particle.vx += forceLocalX * delta;
                particle.vy += forceLocalY * delta;
                particle.vz += forceLocalZ * delta;
            }
            if (limitVelocity) {
                float speed = (float) Math.sqrt(particle.vx * particle.vx + particle.vy * particle.vy + particle.vz * particle.vz);
                float limit = speedLimitMagnitude.evaluate(normalized, particle.speedLimitRandom);
                // New speed is speed minus the excess times factor. For speed 10, limit 4 and
                // factor 0.5, it becomes 7, a scale of 0.7. The speed check avoids dividing by
                // zero when the limit is zero or negative.
                if (speed > limit && speed > 0f) {
                    float scale = (speed - (speed - limit) * factor) / speed;
                    particle.vx *= scale;
                    particle.vy *= scale;
                    particle.vz *= scale;
                }
            }
            particle.x += particle.vx * delta;
            particle.y += particle.vy * delta;
            particle.z += particle.vz * delta;
        }
        // After a non-looping cycle only existing particles age; once none remain, started is
        // cleared, so a later updateRegistration(true) with playOnAwake plays again.
        if (!emitting) {
            if (particles.isEmpty() && !looping) {
                started = false;
            }
            return;
        }
        // This update emits for the window from previous up to, but not including, the new
        // elapsedTime.
        float previous = elapsedTime;
        elapsedTime += delta;
        if (emissionEnabled) {
            float rate = rateOverTime.evaluate(duration > 0f ? previous / duration : 0f, nextRandom());
            if (rate > 0f) {
                // Whole particles are taken from the remainder. For rate 10 and delta 0.25, 2.5 is
                // added, giving 2 particles and 0.5 carried over.
                emitRemainder += rate * delta;
                int count = 0;
                float interval = 1f / rate;
                while (emitRemainder >= 1f) {
                    emitRemainder -= 1f;
                    count++;
                }
                for (int burstIndex = 0; burstIndex < count; burstIndex++) {
                    // Earlier slots get older ages. Continuing the example with interval 0.1, the
                    // ages are 0.15 then 0.05, and any age is capped at delta.
                    float initialAge = (count - 1 - burstIndex + emitRemainder) * interval;
                    if (initialAge > delta) {
                        initialAge = delta;
                    }
                    emitParticle(initialAge);
                }
            }
            for (ObjectPair burst : bursts) {
                float time = ((Number) burst.first).floatValue();
                // A burst early in the next cycle may fall inside a window that runs past duration.
                if (looping && time + duration >= previous && time + duration < elapsedTime) {
                    time += duration;
                }
                Curve countCurve = (Curve) burst.second;
                if (time >= previous && time < elapsedTime) {
                    // The count curve is read at time 0 and truncated toward zero, so a value
                    // below 1 emits nothing.
                    int count = (int) countCurve.evaluate(0f, nextRandom());
                    for (int burstIndex = 0; burstIndex < count; burstIndex++) {
                        // The age is how long before the window's end the burst time fell.
                        emitParticle(elapsedTime - time);
                    }
                }
            }
        }
        if (elapsedTime >= duration) {
            if (looping) {
                // Subtracting keeps the overshoot, so the next window starts where this one ended.
                elapsedTime -= duration;
            } else {
                emitting = false;
            }
        }
    }
}
