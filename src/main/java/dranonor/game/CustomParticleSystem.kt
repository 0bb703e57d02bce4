/*
 * A component that spawns copies of a prefab as child particles on a timer and keeps them in a
 * list. onAwake, also reached through "OnEnable", starts one emit coroutine. That coroutine runs
 * an optional prewarm burst, then emits one particle every emitEvery seconds. Each emission clones
 * the prefab, resets its local transform under this system, activates it and hands it to its
 * CustomParticle component together with this system. The read-only properties expose the settings
 * to CustomParticle. onUpdate, also reached through "OnDisable", queues every tracked particle for
 * destruction and empties the list.
 */
package dranonor.game

import dranonor.engine.GameObject
import dranonor.engine.MonoBehaviour
import unnamed.AnimationTrack
import unnamed.ChainUtils
import unnamed.ClassRefs
import unnamed.ColorGradient
import unnamed.CommonUtils
import unnamed.coroutine
import unnamed.ComponentListType
import unnamed.ComponentTypeRef
import unnamed.CoroutineHandle2
import unnamed.Errors
import unnamed.FieldGetter
import unnamed.FieldInfo
import unnamed.ListFactory
import unnamed.FieldSetter
import unnamed.FieldType
import unnamed.GameLoop
import unnamed.ModCountArrayList
import unnamed.ProtoUtil
import unnamed.Quaternion
import unnamed.Vector3
import unnamed.WaitForSeconds

class CustomParticleSystem : MonoBehaviour() {
    /**
     * Each FieldInfo binds a serialized name to its value type and to numbered getter and setter
     * ids; getFieldBindings returns this array as is.
     */
    companion object {
        // Field infos
        private val FIELDS: Array<FieldInfo> = run {
            // particle_prefab: GameObject
            val f0 = FieldInfo(
                "particle_prefab",
                ComponentTypeRef(ClassRefs.of(GameObject::class.java)),
                FieldGetter(16),
                FieldSetter(3),
                2
            )
            // prewarm: Boolean
            val f1 = FieldInfo(
                "prewarm",
                FieldType.BOOL,
                FieldGetter(19),
                FieldSetter(6),
                2
            )
            // emit_every: Float
            val f2 = FieldInfo(
                "emit_every",
                FieldType.FLOAT,
                FieldGetter(20),
                FieldSetter(7),
                2
            )
            // color_gradient: ColorGradient
            val f3 = FieldInfo(
                "color_gradient",
                FieldType.GRADIENT,
                FieldGetter(22),
                FieldSetter(8),
                2
            )
            // size_over_time: AnimationTrack
            val f4 = FieldInfo(
                "size_over_time",
                FieldType.CURVE,
                FieldGetter(23),
                FieldSetter(9),
                2
            )
            // life_min: Float
            val f5 = FieldInfo(
                "life_min",
                FieldType.FLOAT,
                FieldGetter(21),
                FieldSetter(10),
                2
            )
            // life_max: Float
            val f6 = FieldInfo(
                "life_max",
                FieldType.FLOAT,
                FieldGetter(24),
                FieldSetter(11),
                2
            )
            // speed_min: Float
            val f7 = FieldInfo(
                "speed_min",
                FieldType.FLOAT,
                FieldGetter(25),
                FieldSetter(12),
                2
            )
            // speed_max: Float
            val f8 = FieldInfo(
                "speed_max",
                FieldType.FLOAT,
                FieldGetter(26),
                FieldSetter(13),
                2
            )
            // start_size_min: Float
            val f9 = FieldInfo(
                "start_size_min",
                FieldType.FLOAT,
                FieldGetter(27),
                FieldSetter(2),
                2
            )
            // start_size_max: Float
            val f10 = FieldInfo(
                "start_size_max",
                FieldType.FLOAT,
                FieldGetter(17),
                FieldSetter(4),
                2
            )
            // emitted_particles: list of GameObject
            val f11 = FieldInfo(
                "emitted_particles",
                ComponentListType(ComponentTypeRef(ClassRefs.of(GameObject::class.java)), ListFactory(19.toByte())),
                FieldGetter(18),
                FieldSetter(5),
                2
            )
            // The array order follows the declarations f0 to f11, not the getter or setter ids.
            arrayOf(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11)
        }
    }
    // instance fields
    var prefab: GameObject? = null
    var prewarm = false;
    var emitEvery = 0f;
    /**
     * Both lateinit fields must be assigned before colorOverLifetime or sizeCurve is read, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var colorGradient: ColorGradient
    lateinit var sizeOverTime: AnimationTrack;
    var lifeMin = 0f;
    var lifeMax = 0f;
    var speedMin = 0f;
    var speedMax = 0f;
    var startSizeMin = 0f;
    var startSizeMax = 0f;
    /**
     * Holds the running emit loop so the next onAwake can stop it before starting another.
     */
    private var emitCoroutine: CoroutineHandle2? = null
    /**
     * Its version counter lets onUpdate detect any change to the list while it walks it.
     */
    private val emitted: ModCountArrayList<GameObject> = ModCountArrayList()

    /* The names CustomParticle reads the emitter's settings under. */
    val startDistance: Float get() = speedMin
    val startDistanceMax: Float get() = speedMax
    val lifetime: Float get() = lifeMin
    val lifetimeMax: Float get() = lifeMax
    val scale: Float get() = startSizeMin
    val scaleMax: Float get() = startSizeMax
    val colorOverLifetime: ColorGradient? get() = colorGradient
    val sizeCurve: AnimationTrack? get() = sizeOverTime
    val particles: ModCountArrayList<GameObject>? get() = emitted

    override fun onAwake() {
        // Stopping the previous loop first keeps a repeated onAwake, for example through OnEnable,
        // from running two emitters at once.
        emitCoroutine?.let { stopCoroutine(it) }
        emitCoroutine = coroutine {
            if (prewarm) {
                var time = 0f
                // Prewarm emits at elapsed emitEvery, 2*emitEvery and so on until time reaches
                // lifeMax. With lifeMax 1 and emitEvery 0.3 it emits four particles, at 0.3, 0.6,
                // 0.9 and 1.2. With emitEvery 0 or below, prewarm emits nothing.
                while (emitEvery > 0f && time < lifeMax) {
                    time += emitEvery
                    emitOne(time)
                }
            }
            // The wait is built once from emitEvery's value at this point, so a later change to
            // emitEvery does not alter this loop's interval.
            val wait = WaitForSeconds(emitEvery)
            // The loop has no exit of its own; it runs until the coroutine is stopped, as the next
            // onAwake does.
            while (true) {
                yield(wait)
                // Steady emission passes elapsed 0, while prewarm passes each accumulated time.
                emitOne(0f)
            }
        }
        startCoroutine(emitCoroutine!!)
    }
    override fun getFieldBindings() = FIELDS
    /**
     * Dispatches by method id and exact argument count; an unknown id, a wrong count or a
     * non-number EmitOne argument falls through to EMPTY_RESULT.
     */
    override fun callMethod(id: String, args: Array<out Any?>): Any? {
        when (id) {
            "Emit" -> {
                if (args.size == 0) {
                    // Returns a fresh coroutine with the same body as onAwake's but neither starts
                    // it nor stores it in emitCoroutine, so onAwake's stop does not reach it.
                    return coroutine {
                        if (prewarm) {
                            var time = 0f
                            while (emitEvery > 0f && time < lifeMax) {
                                time += emitEvery
                                emitOne(time)
                            }
                        }
                        val wait = WaitForSeconds(emitEvery)
                        while (true) {
                            yield(wait)
                            emitOne(0f)
                        }
                    }
                }
            }
            "OnEnable" -> {
                if (args.size == 0) {
                    onAwake()
                    return Unit
                }
            }
            "EmitOne" -> {
                // Any Number is accepted and converted to Float, so an Int 2 becomes elapsed 2.0.
                if (args.size == 1) {
                    (args[0] as? Number)?.let { n ->
                        emitOne(n.toFloat())
                        return Unit
                    }
                }
            }
            "OnDisable" -> {
                if (args.size == 0) {
                    onUpdate()
                    return Unit
                }
            }
        }
        return EMPTY_RESULT
    }

    /**
     * elapsed is forwarded unchanged to CustomParticle.emit.
     */
    fun emitOne(elapsed: Float) {
        // Clone the prefab GameObject
        val instance = (ChainUtils.copyObject(this.prefab) as? GameObject)!!
        // Parenting comes first so the local scale, rotation and position set below are relative
        // to this system.
        instance.transform.setParent(this.transform)
        run {
            val transform2 = instance.transform
            val scale = transform2.localScale
            // Scale and rotation are written and marked dirty only when they differ from identity,
            // so a prefab already at identity gets no extra dirty mark.
            if(scale.x != 1f || scale.y != 1f || scale.z != 1f) {
                transform2.localScale = Vector3(1f, 1f, 1f)
                transform2.markDirty()
            }
            val transform3 = instance.transform
            val rotation = transform3.localRotation
            if(rotation.x != 0f || rotation.y != 0f || rotation.z != 0f || rotation.w != 1f) {
                transform3.localRotation = Quaternion(0f, 0f, 0f, 1f)
                transform3.markDirty()
            }
            // Zero local position places every particle at the system's origin.
            ProtoUtil.setLocalPosition(0f, 0f, 0f, instance.transform)
        }

        instance.setActive(true)

        // Find the CustomParticle component on the instance and emit
        val particleComp = instance.components.firstOrNull {
            it is CustomParticle
        } as CustomParticle
        particleComp.emit(this, elapsed)
        // Track emitted particle
        emitted.add(instance)
    }
    override fun onUpdate() {
        // Destroy every emitted particle; fails if the list is changed while iterating
        val version = emitted.version()
        var i = 0
        // The loop exits normally only through the size check; any add or clear during it changes
        // the version and leads to the exception below.
        while (emitted.version() == version) {
            if (i >= emitted.size) {
                // Clearing happens only after every element is queued, so the list is empty for
                // the next emissions.
                emitted.clear()
                return
            }
            GameLoop.queueForDestroy(emitted[i])
            i++
        }
        Errors.invalidOperation("Collection was modified; enumeration operation may not execute.")
    }
}

/** The child transform with this name (its component's object holds the particle's overlay). */
fun dranonor.engine.Transform.findComponentName(name: String): dranonor.engine.Transform? = find(name)
