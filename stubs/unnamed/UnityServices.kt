// Stand-in for Unity Services (UnityServices.State) and its background task executor: tasks run at once on the caller.
package unnamed

enum class ServicesInitializationState { Uninitialized, Initializing, Initialized }

object UnityServices {
    @JvmField var state = ServicesInitializationState.Uninitialized
}

object TaskExecutors {
    object background { fun submit(task: Runnable) = task.run() }
}
