/*
 * Removes its game object a set number of seconds after it starts. onStart runs a coroutine that
 * waits one frame, then delaySeconds, and then queues the object for destruction. The delay is
 * bound to the serialized field "seconds".
 */
package dranonor.game

import dranonor.engine.MonoBehaviour
import unnamed.ArenaFieldGetter
import unnamed.CommonUtils
import unnamed.FieldInfo
import unnamed.FieldSetter8
import unnamed.FieldType
import unnamed.GameLoop
import unnamed.WaitForNextFrame
import unnamed.WaitForSeconds

// Delays destruction of the game object by an amount of seconds.

class AutoDestroy2 : MonoBehaviour() {

    @JvmField var delaySeconds: Float = 0f

    override fun onStart() {
        startCoroutine(delayedDestroy())
    }

    // Waits one frame, then the configured delay, then destroys the game object.
    fun delayedDestroy() = iterator<Any?> {
        // Waiting a frame first lets the object run its first frame even when the delay is zero.
        yield(WaitForNextFrame())
        yield(WaitForSeconds(delaySeconds))
        // Queues the object instead of destroying it right away, so the game loop removes it
        // later.
        GameLoop.queueForDestroy(gameObject)
    }

    override fun callMethod(name: String, args: Array<Any?>): Any? = when (name) {
        "Start" -> if (args.isEmpty()) { onStart(); Unit } else MonoBehaviour.EMPTY_RESULT
        "DelayedDestroy" -> if (args.isEmpty())
            delayedDestroy() else MonoBehaviour.EMPTY_RESULT
        else -> MonoBehaviour.EMPTY_RESULT
    }

    companion object {
        @JvmField val fieldDescriptors: Array<FieldInfo> = arrayOf(
            FieldInfo("seconds", FieldType.FLOAT, ArenaFieldGetter(27), FieldSetter8(17), 2)
        )
    }

    override fun getFieldBindings(): Array<FieldInfo> = fieldDescriptors
}
