/*
 * Caps how many of its tasks run at once on an underlying dispatcher. Tasks are queued first; a
 * submitter that wins a worker slot wraps the first queued task in a TaskRunner2 for the
 * underlying dispatcher, and takeTask gives the slot back once the queue is empty. The worker
 * count is read through both an atomic field updater and Unsafe at the same field offset, and is
 * changed only under the lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Dispatcher that limits parallel execution of the tasks submitted to it up to a certain parallelism level.
 */
public final class LimitedDispatcher extends Base implements DelaySupport {
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class,
            "runningWorkers$volatile");
    public static final long runningWorkersOffset;
    private volatile int runningWorkers$volatile;
    public final DelaySupport delay;
    public final Base dispatcher;
    public final int parallelism;
    public final TaskQueue queue;
    public final Object lock;

    // Offset of the worker counter, read directly through Unsafe
    static {
        try {
            runningWorkersOffset = UnsafeHolder.unsafe.objectFieldOffset(LimitedDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable thrown) {
            // Rethrows the reflection failure unchanged, letting a checked exception escape the
            // static initializer so class initialization fails.
            throw sneakyThrow(thrown);
        }
    }

    public LimitedDispatcher(Base dispatcher, int parallelism) {
        DelaySupport delaySupport;
        if (dispatcher instanceof DelaySupport) {
            delaySupport = (DelaySupport) dispatcher;
        } else {
            delaySupport = null;
        }
        // Delayed resumes go to the wrapped dispatcher when it supports delays, otherwise to
        // FallbackDelay.instance.
        delay = delaySupport == null ? FallbackDelay.instance : delaySupport;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        queue = new TaskQueue();
        lock = new Object();
    }

    @Override
    public final void scheduleResume(long time, DelayCallback callback) {
        delay.scheduleResume(time, callback);
    }

    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        this.queue.add(block);
        // The unlocked read is a quick filter; tryAcquireWorker repeats the check under the lock,
        // so the count stays within parallelism. With parallelism zero or less, no task is
        // scheduled here.
        if (UnsafeHolder.unsafe.getIntVolatile(this, runningWorkersOffset) < parallelism && tryAcquireWorker()) {
            Runnable taskToSchedule = takeTask();
            // A null task means another worker drained the queue first; takeTask has then already
            // released the acquired slot.
            if (taskToSchedule != null) {
                TaskRunner2 runner = new TaskRunner2((byte) 2, this, taskToSchedule, false);
                dispatcher.dispatch(this, runner);
            }
        }
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable block) {
        this.queue.add(block);
        if (UnsafeHolder.unsafe.getIntVolatile(this, runningWorkersOffset) < parallelism && tryAcquireWorker()) {
            Runnable taskToSchedule = takeTask();
            if (taskToSchedule != null) {
                TaskRunner2 runner = new TaskRunner2((byte) 2, this, taskToSchedule, false);
                dispatcher.dispatchYield(this, runner);
            }
        }
    }

    public final Runnable takeTask() {
        while (true) {
            Runnable task = (Runnable) queue.poll();
            if (task != null) {
                return task;
            }
            // The decrement and the size check share the lock with tryAcquireWorker, so a task
            // added just after the failed poll is either seen here or finds a free slot in
            // dispatch; otherwise it could sit in the queue with no worker.
            synchronized (lock) {
                AtomicIntegerFieldUpdater updater = LimitedDispatcher.runningWorkersUpdater;
                updater.decrementAndGet(this);
                if (queue.size() == 0) {
                    return null;
                }
                // Items remain, so the slot is taken back and polling resumes.
                updater.incrementAndGet(this);
            }
        }
    }

    @Override
    public final String toString() {
        return Utils.appendIntAndChar(new StringBuilder().append(dispatcher).append(".limitedParallelism("), parallelism, ')');
    }

    public final boolean tryAcquireWorker() {
        synchronized (lock) {
            AtomicIntegerFieldUpdater updater = LimitedDispatcher.runningWorkersUpdater;
            if (UnsafeHolder.unsafe.getIntVolatile(this, runningWorkersOffset) < parallelism) {
                updater.incrementAndGet(this);
                return true;
            }
        }
        return false;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
