/*
 * Small helpers the game code calls: a coroutine-backed routine for the engine's per-frame
 * stepping, window lookups, rotation maths, file and path helpers, and arena button actions.
 * routine wraps a suspend body in up0; the engine pulls values with hasNext and next, and each
 * pull runs the body until its next b call or its end. Most objects here forward to a single
 * engine helper.
 */
package unnamed

import dranonor.engine.GameObject
import dranonor.engine.TextMeshProUGUI
import dranonor.game.ArenaControl
import dranonor.game.WindowControl
import dranonor.game.delayedReturnToArenaScreen
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.math.cos
import kotlin.math.sin

/**
 * A routine whose body may call plain suspend functions that take it as a parameter and yield
 * through it (b(value)); as an iterator it hands each yielded value (a wait or null) to GameLoop.
 * (The stdlib's iterator {} scope only allows suspending calls on itself.)
 */
class up0 : Iterator<Any?>, Continuation<kotlin.Unit> {
    private var nextValue: Any? = null
    /**
     * NOT_READY means no value is waiting, READY means b stored one, DONE means the body has
     * returned.
     */
    private var state = NOT_READY
    internal var nextStep: Continuation<kotlin.Unit>? = null

    /** Yields value to the engine and resumes when it steps the routine again. */
    suspend fun b(value: Any?) {
        nextValue = value
        state = READY
        // Saves the continuation and suspends; hasNext resumes it later, so the body carries on in
        // the caller's thread inside hasNext.
        return suspendCoroutineUninterceptedOrReturn { c ->
            nextStep = c
            COROUTINE_SUSPENDED
        }
    }

    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                READY -> return true
                DONE -> return false
                else -> {
                    // With nothing to resume and no value waiting, the routine reports no more
                    // values.
                    val step = nextStep ?: return false
                    // Cleared before resuming so a step is never resumed twice.
                    nextStep = null
                    step.resume(kotlin.Unit)
                }
            }
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        // Back to NOT_READY so the next hasNext runs the body onward; the value is cleared so the
        // iterator keeps no reference to it.
        state = NOT_READY
        val value = nextValue
        nextValue = null
        return value
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<kotlin.Unit>) {
        // An exception thrown by the body is rethrown here, out of the hasNext that resumed it;
        // otherwise the routine is marked finished.
        result.getOrThrow()
        state = DONE
    }

    private companion object {
        const val NOT_READY = 0
        const val READY = 1
        const val DONE = 2
    }
}

/** Builds an up0 routine from a body. */
fun routine(block: suspend up0.() -> kotlin.Unit): Iterator<Any?> {
    val r = up0()
    // The up0 is both the body's receiver and its completion, so the body's end reaches resumeWith
    // above; nothing runs until the first hasNext.
    r.nextStep = block.createCoroutineUnintercepted(r, r)
    return r
}

/** Wait one frame. */
typealias FrameDelay = YieldInstruction

/** A window (by name) of the window control, or its descendant by child names. */
fun WindowControl?.windowObject(window: String, vararg path: String): GameObject =
    ProtoUtil.findChild(this, window, *path)

/**
 * Same lookup as windowObject; the three names differ only in how callers spell them.
 */
fun WindowControl?.windowChild(window: String, vararg path: String): GameObject =
    ProtoUtil.findChild(this, window, *path)

fun WindowControl?.windowGrandchild(window: String, vararg path: String): GameObject =
    ProtoUtil.findChild(this, window, *path)

/** Text replacement. */
object zt0 {
    fun f0(text: String, old: String, new: String): String = text.replace(old, new)
}

/** Unity's "missing object" test: null or destroyed. */
object ObjectUtil {
    @JvmStatic
    fun isMissing(obj: Any?): Boolean = SharedHelpers.isNullOrFalseValue(obj)
}

/** Unity's Instantiate. */
object Instantiator {
    @JvmStatic
    fun instantiate(original: Any?): Any? = Prefabs.instantiate(original)
}

/** Unity's Random.Range for floats. */
object RandomUtil {
    @JvmStatic
    fun range(min: Float, max: Float): Float = RandomRange.range(min, max)
}

/** Rotations from Euler angles in degrees (Unity's order: z, then x, then y). */
object Rotations {
    @JvmStatic
    fun euler(x: Float, y: Float, z: Float): Quaternion {
        // Half angles in radians, because a rotation by angle a is stored through cos(a/2) and
        // sin(a/2).
        val rx = Math.toRadians(x.toDouble()) / 2
        val ry = Math.toRadians(y.toDouble()) / 2
        val rz = Math.toRadians(z.toDouble()) / 2
        val cx = cos(rx); val sx = sin(rx)
        val cy = cos(ry); val sy = sin(ry)
        val cz = cos(rz); val sz = sin(rz)
        // euler(0, 90, 0): only ry is non-zero (pi/4), giving x 0, y about 0.7071, z 0, w about
        // 0.7071.
        return Quaternion(
            (sx * cy * cz + cx * sy * sz).toFloat(),
            (cx * sy * cz - sx * cy * sz).toFloat(),
            (cx * cy * sz - sx * sy * cz).toFloat(),
            (cx * cy * cz + sx * sy * sz).toFloat()
        )
    }
}

/** File helpers (C# Directory). */
object DirectoryUtils {
    @JvmStatic
    fun exists(path: String?): Boolean = path != null && File(path).isDirectory

    /** The paths of the files in a folder (none when it is missing); the pattern is unused. */
    @JvmStatic
    fun getFiles(path: String?, pattern: String?): Array<String> =
        File(path ?: "").listFiles()?.filter { it.isFile }?.map { it.path }?.sorted()?.toTypedArray() ?: arrayOf()
}

/** Path helpers (C# Path). */
object PathUtils {
    @JvmStatic
    fun getFileName(path: String?): String = if (path == null) "" else File(path).name
}

/** Label helpers. */
object TextUtils {
    /** Sets text + suffix on the label. */
    @JvmStatic
    fun setConcatText(text: String?, suffix: String?, label: TextMeshProUGUI) {
        // Either part may be null and then counts as empty.
        label.setText((text ?: "") + (suffix ?: ""))
    }
}

/** Throws the .NET-style invalid-operation error. */
object ErrorHelpers {
    @JvmStatic
    fun invalidOperation(message: String) {
        // Always throws, so a call never returns normally.
        throw IllegalStateException(message)
    }
}

/** Reads the loaded flag of a text file load (the getter half of its ParseHandlers). */
class LineCallback(@JvmField val box: BooleanBox, @JvmField val kind: Byte) : () -> Any? {
    /**
     * Returns whatever the box holds at call time, not at construction.
     */
    override fun invoke(): Any? = box.value
}

/**
 * An arena button action: 0 a fighter was picked, 1 the home button, 2 and 3 the yes and no of
 * the prompt before a search.
 */
class CallbackButton(@JvmField val arena: ArenaControl, @JvmField val kind: Int) : () -> kotlin.Unit {
    /**
     * Lets callers pass the kind as a byte; it is widened to Int.
     */
    constructor(arena: ArenaControl, kind: Byte) : this(arena, kind.toInt())

    override fun invoke() {
        when (kind) {
            // The pick handler is reached by name through callMethod with no arguments.
            0 -> arena.callMethod("PressAddRemoveOnPickCompanions", arrayOf())
            1 -> arena.exitArenaScreen()
            2 -> {
                arena.requestAllEnemies()
                arena.createSearchWindows()
            }
            else -> arena.startCoroutine(delayedReturnToArenaScreen(0.1f, arena))
        }
    }
}
