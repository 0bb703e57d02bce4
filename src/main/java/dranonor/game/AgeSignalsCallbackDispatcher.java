/*
 * Marshals callbacks from any thread onto the game loop's update. Callers post a Thunk through the
 * Companion, which appends it to a static pending queue under a shared lock. Each "Update"
 * dispatched through callMethod runs every callback already in the instance's local queue, then
 * moves the pending ones across for the next update. Companion.ensureInstance finds or creates the
 * dispatcher component on a game object and stores it in the static instance field.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Transform;

import java.util.ArrayDeque;

import unnamed.ActionCallback;
import unnamed.CameraAccess;
import unnamed.Combatant;
import unnamed.ChainUtils;
import unnamed.DebugLogHolder;
import unnamed.GameLoop;
import unnamed.LogLevel;
import unnamed.QueueIterable;
import unnamed.SharedHelpers;
import unnamed.StackTraces;
import unnamed.Thunk;
import unnamed.Unit;

public class AgeSignalsCallbackDispatcher extends MonoBehaviour {
    /**
     * Set only by Companion.ensureInstance; a null or false-valued reference makes the next call
     * search again.
     */
    public static AgeSignalsCallbackDispatcher instance;
    public static final Object lock = new Object();
    /**
     * Filled by any thread while holding lock, and read by the drain only while it holds the same
     * lock.
     */
    public static final QueueIterable pendingQueue = new QueueIterable();
    /**
     * Read and written without the lock, so only the thread that calls callMethod("Update") may
     * use it.
     */
    public final QueueIterable queue = new QueueIterable();

    public AgeSignalsCallbackDispatcher() {
    }

    // Runs the queued callbacks, then moves callbacks posted from other threads into the local queue for the next run
    @Override
    public final void onDestroy() {
        while (true) {
            // Example: with two callbacks queued locally and one pending, this call invokes the
            // two, then transfers the third and returns, so the third runs on the following
            // update; a callback posted while another runs also waits one update.
            boolean hasPending = ((ArrayDeque) this.queue.source).size() > 0;
            if (!hasPending) {
                synchronized (lock) {
                    while (true) {
                        boolean anyPending = ((ArrayDeque) pendingQueue.source).size() > 0;
                        if (!anyPending) {
                            return;
                        }

                        Object item = pendingQueue.poll();
                        if (item == null) {
                            // ArrayDeque rejects null elements, so a null post is stored as the
                            // marker instead.
                            item = QueueIterable.NULL_MARKER;
                        }
                        ((ArrayDeque) this.queue.source).addLast(item);
                    }
                }
            } else {
                Thunk callback = (Thunk)this.queue.poll();

                // A failing callback is logged with its stack trace and the loop moves on to the
                // next one; throwables that are not Exceptions still escape.
                try {
                    callback.invoke();
                } catch (Exception e) {
                    LogLevel level = LogLevel.Exception;
                    String msg = String.valueOf(e);
                    String stack = StackTraces.format(e);
                    ChainUtils.logSink.invoke(level, msg);
                    ActionCallback handler = DebugLogHolder.handler;
                    if (handler != null) {
                        handler.accept(msg, stack, level);
                    }
                }
            }
        }
    }

    /**
     * Same object as lock, so synchronizing on either excludes the other.
     */
    public static final Object sharedState = lock;

    public abstract static class Companion {
        public static void post(Thunk callback) { enqueue(callback); }


        public static void ensureInstance() {
            // The lookup only runs while no usable instance is stored.
            if (SharedHelpers.isNullOrFalseValue(instance)) {
                GameObject holder = null;
                // Stops at the first root that yields a dispatcher holder.
                for (Object root : GameLoop.rootObjects) {
                    holder = GameLoop.findCallbackDispatcher((Transform) root);
                    if (holder != null) {
                        break;
                    }
                }

                if (SharedHelpers.isNullOrFalseValue(holder)) {
                    // With no holder found, a fresh object is created and its transform is queued
                    // in pendingComponents rather than attached here.
                    holder = new GameObject("AgeSignalsCallbackDispatcher");
                    GameLoop.pendingComponents.add(holder.getTransform());
                }

                int count = holder.components.size();
                int i = 0;

                Component existingComp;
                while (true) {
                    if (i >= count) {
                        existingComp = null;
                        break;
                    }

                    Component cmp = (Component) holder.components.get(i);
                    if (cmp instanceof AgeSignalsCallbackDispatcher) {
                        existingComp = cmp;
                        break;
                    }

                    ++i;
                }

                // Reuses a dispatcher already on the holder rather than adding a second one.
                instance = (AgeSignalsCallbackDispatcher)existingComp;
                if (SharedHelpers.isNullOrFalseValue(instance)) {
                    Component created;
                    try {
                        // Created through the no-argument constructor; sneakyThrow rethrows
                        // reflective failures unchecked, and the throw keyword tells the compiler
                        // this branch ends.
                        created = (Component) AgeSignalsCallbackDispatcher.class.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw sneakyThrow(e);
                    }
                    GameLoop.addComponent(holder, created);
                    instance = (AgeSignalsCallbackDispatcher)created;
                }
            }
        }

        public static void enqueue(Thunk callback) {
            synchronized (lock) {
                ((ArrayDeque) pendingQueue.source).addLast(callback);
            }
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    public final Combatant[] getFieldBindings() {
        return fields;
    }

    @Override
    public final Object callMethod(String key, Object[] args) {
        // Only a no-argument "Update" drains the queues; any other key or arity falls through to
        // EMPTY_RESULT.
        if (CameraAccess.isEqual(key, "Update") && args.length == 0) {
            onDestroy();
            return Unit.INSTANCE;
        }

        return MonoBehaviour.EMPTY_RESULT;
    }

    /**
     * No serialized fields are declared for this component.
     */
    public static final Combatant[] fields = new Combatant[0];
}
