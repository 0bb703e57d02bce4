// Coroutine names the game's Kotlin scripts use: routines are iterator builders over SequenceScope
// (CoroutineHandle2 is the stdlib's iterator {} under its own name), the waits are the engine's own
// wait objects under their other names.
package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/** The receiver of a routine body: yield(value) hands a wait (or null) to GameLoop. */
typealias RoutineScope = SequenceScope<Any?>
/**
 * A second name for the same scope type, so a body written against either name gets the same
 * receiver.
 */
typealias YieldScope = SequenceScope<Any?>

/* Waits on the scaled clock: these must be WaitForSeconds itself (GameLoop checks instanceof). */
typealias WaitSeconds = WaitForSeconds
/**
 * These are aliases, not subclasses, so a value built under any of these names is a plain
 * WaitForSeconds at run time.
 */
typealias SecondsDelay = WaitForSeconds
typealias WaitForDuration = WaitForSeconds
typealias WaitForCooldown = WaitForSeconds
typealias WaitTime = WaitForSeconds
typealias Wait = WaitForSeconds

/** Yielded from a routine: resume on the next frame (GameLoop treats any unknown value so). */
open class YieldInstruction

/**
 * Five names for one class: an instance made under any of them is an ordinary YieldInstruction.
 */
typealias WaitForFrame = YieldInstruction
typealias WaitForNextFrame = YieldInstruction
typealias NextFrame = YieldInstruction
typealias WaitFrame = YieldInstruction
typealias FrameWait = YieldInstruction

/** Builds a routine from a body, as the stdlib's iterator {} does. */
fun coroutine(block: suspend SequenceScope<Any?>.() -> kotlin.Unit): CoroutineHandle2 {
    // The handle is made first because it serves as both the receiver the body yields through and
    // the completion continuation that is resumed when the body ends.
    val routine = CoroutineHandle2()
    // createCoroutineUnintercepted only builds the continuation and does not start it, so the
    // body's first line runs only when delegate is first resumed.
    routine.delegate = block.createCoroutineUnintercepted(routine, routine)
    return routine
}

object CoroutineBuilder {
    @JvmStatic
    fun create(block: suspend SequenceScope<Any?>.() -> kotlin.Unit): CoroutineHandle2 = coroutine(block)
}

object Coroutines {
    @JvmStatic
    fun create(block: suspend SequenceScope<Any?>.() -> kotlin.Unit): CoroutineHandle2 = coroutine(block)

    /**
     * Returns an existing iterator unchanged, so callers can pass either a body or a ready routine
     * to the same name.
     */
    @JvmStatic
    fun create(routine: Iterator<Any?>): Iterator<Any?> = routine
}

/* Other names of SequenceScope.yield. */
suspend fun SequenceScope<Any?>.yieldReturn(value: Any?) = yield(value)
/**
 * Each of these only forwards to yield, so a body suspends the same way whichever name it uses.
 */
suspend fun SequenceScope<Any?>.yieldInstruction(value: Any?) = yield(value)
suspend fun SequenceScope<Any?>.yieldValue(value: Any?) = yield(value)
suspend fun SequenceScope<Any?>.b(value: Any?) = yield(value)
suspend fun SequenceScope<Any?>.waitFor(value: Any?) = yield(value)
