/*
 * Makes sure Unity Services are initialized before the caller continues. It returns at once unless
 * the state is Uninitialized. Otherwise it starts initialization on a background executor and
 * yields null each frame until that task completes.
 */
package dranonor.game

import dranonor.engine.AggregateException
import unnamed.Logger
import unnamed.ActionResult as PendingTask
import unnamed.PopupCallback
import unnamed.ServicesInitializationState
import unnamed.StringUtil
import unnamed.TaskExecutors
import unnamed.TaskRunnable
import unnamed.UnityServices

fun EnsureUnityServicesInitialized(control: InAppPurchaseControl?): Sequence<Any?> = sequence {
    if (UnityServices.state != ServicesInitializationState.Uninitialized) {
        return@sequence
    }
    val initializationOptions = PopupCallback(28.toByte())
    val initializeTask = PendingTask()
    TaskExecutors.background.submit(TaskRunnable(initializationOptions, initializeTask))

    // Check again every frame until the initialization has finished.
    while (!initializeTask.isCompleted) {
        yield(null)
    }
    // A failure is only logged and the sequence still ends normally, so a caller that iterates it,
    // such as DelayedStart, goes on to its next step anyway.
    if (initializeTask.exception != null) {
        Logger.error("Unity Services failed to initialize (" + StringUtil.formatName(AggregateException::class.simpleName) + ").")
    }
}
