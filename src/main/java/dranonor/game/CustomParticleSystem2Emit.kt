/*
 * Builds a coroutine that ticks the system once per interval while duration lasts, then waits a
 * frame and starts a two-second destroyAfterRoutine.
 */
package dranonor.game

import unnamed.CommonUtils
import unnamed.CoroutineHandle2
import unnamed.WaitForFrame
import unnamed.WaitForSeconds

fun emit(duration: Float, system: CustomParticleSystem2): CoroutineHandle2 = unnamed.coroutine {
    var remaining = duration
    system.tick()
    yield(WaitForSeconds(system.interval))
    while (true) {
        remaining -= system.interval
        // With duration 1 and interval 0.3, remaining goes 0.7, 0.4, 0.1 and -0.2, giving four
        // ticks in all.
        if (!(remaining > 0f)) break
        system.tick()
        yield(WaitForSeconds(system.interval))
    }
    yield(WaitForFrame())
    system.startCoroutine(destroyAfterRoutine(2, system))
}
