/*
 * Builds a coroutine that waits the given number of whole seconds, then queues the system's game
 * object for destruction.
 */
package dranonor.game

import unnamed.CommonUtils
import unnamed.CoroutineHandle2
import unnamed.GameLoop
import unnamed.WaitForSeconds

fun destroyAfterRoutine(seconds: Int, system: CustomParticleSystem2): CoroutineHandle2 = unnamed.coroutine {
    yield(WaitForSeconds(seconds.toFloat()))
    val obj = system.gameObject
    GameLoop.queueForDestroy(obj)
}
