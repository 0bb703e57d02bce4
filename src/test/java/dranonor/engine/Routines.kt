/*
 * A behaviour whose iterator bodies CoroutineTest starts as coroutines: log records each step
 * reached, and ticks counts frames for each counter.
 */
package dranonor.engine

import unnamed.Time
import unnamed.WaitForEndOfFrame
import unnamed.WaitForSecondsRealtime
import unnamed.WaitSeconds
import unnamed.WaitUntil
import unnamed.coroutine

/** Kotlin routines of every wait kind; each logs the steps it reaches. */
class Routines : MonoBehaviour() {
    @JvmField val log = ArrayList<String>()
    @JvmField val ticks = IntArray(2)
    @JvmField var ready = false
    private var lateFrame = -1

    override fun callMethod(fn: String, args: Array<Any?>): Any? {
        // Records the frame of each LateUpdate, so the step after WaitForEndOfFrame can tell
        // whether it resumed after that frame's LateUpdate.
        if (fn == "LateUpdate") lateFrame = Time.frameCount
        return EMPTY_RESULT
    }

    fun waits() = iterator<Any?> {
        log += "start"
        yield(WaitSeconds(0.5f))
        log += "seconds"
        yield(WaitForSecondsRealtime(0.5f))
        log += "realtime"
        yield(WaitForEndOfFrame())
        log += if (lateFrame == Time.frameCount) "endOfFrame" else "early"
        yield(coroutine { log += "nested"; yield(null); log += "nested2" })
        log += "after"
        yield(WaitUntil { ready })
        log += "until"
    }

    /**
     * Adds one to ticks[i] every frame and never finishes on its own, so it only stops when it is
     * stopped or its object is deactivated.
     */
    fun counter(i: Int) = iterator<Any?> { while (true) { ticks[i]++; yield(null) } }
    fun after(wait: Any?, tag: String) = iterator<Any?> { yield(wait); log += tag }
    /**
     * error throws an IllegalStateException with the message boom, one frame after the routine
     * starts.
     */
    fun fails() = iterator<Any?> { yield(null); error("boom") }
}
