/*
 * A startup component that calls BackupControl.load(), waits five frames, sets the current scene
 * name to "Game" and installs a new SceneHandler as GameLoop's active handler. It then keeps
 * yielding until that handler reports done. onStart starts this sequence as a coroutine.
 * callMethod's "DelayedStart" returns the same sequence unstarted, and "Start" reruns onStart.
 */
package dranonor.game

import dranonor.engine.MonoBehaviour
import unnamed.CommonUtils
import unnamed.FieldInfo
import unnamed.GameLoop
import unnamed.SceneHandler
import unnamed.WaitForFrame

class FastStart : MonoBehaviour() {
    companion object {
        // Field infos
        private val FIELDS: Array<FieldInfo> = arrayOf<FieldInfo>()
    }

    override fun onStart() {
        startCoroutine(CommonUtils.createFromFactory(iterator {
            kotlin.run {
                BackupControl.load()
                for (_i in 0 until 5) yield(WaitForFrame())
                GameLoop.currentSceneName = "Game"
                // A fresh handler is made on each run, so a second run replaces the active handler
                // with a new one.
                val handle = SceneHandler()
                GameLoop.activeHandler = handle
                // The coroutine stays suspended in this loop until handle.done turns true.
                while (!handle.done) yield(null)
            }
        }))
    }

    override fun getFieldBindings() = FIELDS
    override fun callMethod(id: String, args: Array<out Any?>): Any? {
        when (id) {
            "DelayedStart" -> {
                if (args.size == 0) {
                    return CommonUtils.createFromFactory(iterator {
                        kotlin.run {
                            BackupControl.load()
                            for (_i in 0 until 5) yield(WaitForFrame())
                            GameLoop.currentSceneName = "Game"
                            val handle = SceneHandler()
                            GameLoop.activeHandler = handle
                            while (!handle.done) yield(null)
                        }
                    })
                }
            }
            "Start" -> {
                if (args.size == 0) {
                    onStart(); return Unit
                }
            }
        }
        // An unmatched id or argument count returns EMPTY_RESULT.
        return EMPTY_RESULT
    }
}
