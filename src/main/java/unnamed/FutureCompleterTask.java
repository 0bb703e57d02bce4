/*
 * Both variants do the same thing: skip entirely if the shared flag is set, otherwise run the task
 * and hand its value to completer.a, or any Throwable to completer.b.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the task and passes its result or failure to the completer, unless the flag is already set.
 */
public final class FutureCompleterTask implements Runnable {

  public final byte variant;
  public final AtomicBoolean cancelled;
  public final androidx.concurrent.futures.b completer;
  public final Thunk task;

  public FutureCompleterTask(AtomicBoolean cancelled, androidx.concurrent.futures.b completer, Thunk task, byte variant) {
    this.variant = variant;
    this.cancelled = cancelled;
    this.completer = completer;
    this.task = task;
  }

  @Override
  public final void run() {
    switch (variant) {
      case 0:
        // The flag is read once, before the task starts; setting it afterwards does not stop a
        // running task or the delivery of its result.
        if (cancelled.get()) {
          return;
        }

        try {
          completer.a(task.invoke());
        } catch (Throwable e) {
          completer.b(e);
        }
        break;
      default:
        if (cancelled.get()) {
          return;
        }

        try {
          completer.a(task.invoke());
        } catch (Throwable e) {
          completer.b(e);
        }
    }
  }

}
