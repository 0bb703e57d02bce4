// Stand-in for the SDK class com.google.android.gms.tasks.TaskExecutors: only what the app's code calls.
package com.google.android.gms.tasks;
import android.os.Handler;
import android.os.Looper;
import unnamed.*;


public class TaskExecutors {
    /** Runs tasks on the main thread. */
    public static final java.util.concurrent.Executor MAIN_THREAD =
            command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command);
}
