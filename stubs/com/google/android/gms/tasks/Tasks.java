// Stand-in for the SDK class com.google.android.gms.tasks.Tasks: only what the app's code calls.
package com.google.android.gms.tasks;

public class Tasks {

    /** A task that has already failed with {@code exception}. */
    public static Task forException(Exception exception) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(exception);
        return source.getTask();
    }
}
