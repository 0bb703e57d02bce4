/*
 * Turns a suspending body, or a plain iterator wrapped by of, into one lazy Iterator driven by a
 * small state machine. hasNext resumes the body until it yields a single value, yields a non-empty
 * iterator, or completes; next then hands out the buffered value or one element of that iterator.
 * yield and yieldAll store what was produced together with the continuation, then suspend, so the
 * body only ever runs inside hasNext.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.SequenceScope;

/**
 * A routine built from a body that yields values (the stdlib's {@code iterator {}} builder):
 * each {@code next()} runs the body to its next {@code yield}. {@code delegate} is the body's
 * continuation, set by the builder ({@code coroutine {}} in Kotlin). GameLoop pumps it as a
 * coroutine through {@code startCoroutine}.
 */
public final class CoroutineHandle2 extends SequenceScope<Object> implements Iterator<Object>, Continuation<kotlin.Unit> {
    private static final int NOT_READY = 0;
    private static final int MANY_NOT_READY = 1;
    private static final int MANY_READY = 2;
    private static final int READY = 3;
    private static final int DONE = 4;
    private static final int FAILED = 5;

    /**
     * NOT_READY means nothing is buffered. The two MANY states mean nextIterator is being drained,
     * checked or not yet checked. READY means nextValue is buffered; DONE means exhausted; FAILED
     * means the body is running or threw.
     */
    private int state;
    private Object nextValue;
    private Iterator<?> nextIterator;
    /** Where the body resumes on the next step; null while it runs or once it is done. */
    public Continuation<? super kotlin.Unit> delegate;

    /** A routine that runs through the values of {@code routine} (any iterator). */
    public static CoroutineHandle2 of(Iterator<?> routine) {
        // A routine that is already a CoroutineHandle2 is returned as itself, not copied, so both
        // references share one position.
        if (routine instanceof CoroutineHandle2) return (CoroutineHandle2) routine;
        CoroutineHandle2 handle = new CoroutineHandle2();
        handle.nextIterator = routine;
        handle.state = MANY_NOT_READY;
        return handle;
    }

    @Override
    public boolean hasNext() {
        while (true) {
            switch (state) {
                case NOT_READY:
                    break;
                case MANY_NOT_READY:
                    if (nextIterator.hasNext()) {
                        state = MANY_READY;
                        return true;
                    }
                    nextIterator = null;
                    break;
                case DONE:
                    return false;
                case READY:
                case MANY_READY:
                    return true;
                default:
                    throw exceptionalState();
            }
            // Reached when nothing is buffered and any inner iterator is spent, so more values can
            // only come from resuming the body.
            if (delegate == null) {
                // A wrapped plain iterator (see of) ends with it.
                state = DONE;
                return false;
            }
            // FAILED marks the body as running, so a reentrant hasNext throws. If the body throws,
            // the state stays FAILED and later calls get IllegalStateException. yield, yieldAll or
            // resumeWith replace this state before control returns.
            state = FAILED;
            Continuation<? super kotlin.Unit> step = delegate;
            delegate = null;
            step.resumeWith(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public Object next() {
        switch (state) {
            case NOT_READY:
            case MANY_NOT_READY:
                if (!hasNext()) throw new NoSuchElementException();
                // hasNext has just left the state READY or MANY_READY, so this second call returns
                // at once.
                return next();
            case MANY_READY:
                state = MANY_NOT_READY;
                return nextIterator.next();
            case READY:
                state = NOT_READY;
                Object result = nextValue;
                // Cleared so the handle does not keep the yielded object alive.
                nextValue = null;
                return result;
            default:
                throw exceptionalState();
        }
    }

    private RuntimeException exceptionalState() {
        if (state == DONE) return new NoSuchElementException();
        return new IllegalStateException("Unexpected state of the iterator: " + state);
    }

    @Override
    public Object yield(Object value, Continuation<? super kotlin.Unit> continuation) {
        nextValue = value;
        state = READY;
        delegate = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public Object yieldAll(Iterator<?> iterator, Continuation<? super kotlin.Unit> continuation) {
        // An empty iterator does not suspend: the body carries on to its next yield within the
        // same step.
        if (!iterator.hasNext()) return kotlin.Unit.INSTANCE;
        nextIterator = iterator;
        state = MANY_READY;
        delegate = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /** The body finished (or threw, which is rethrown to the caller of next()). */
    @Override
    public void resumeWith(Object result) {
        ResultKt.throwOnFailure(result);
        // Called when the body completes; throwOnFailure rethrows a failure through the resume
        // call in hasNext before DONE is set.
        state = DONE;
    }

    @Override
    public CoroutineContext getContext() {
        // An empty context has no dispatcher, so the body runs on whichever thread calls hasNext
        // or next.
        return EmptyCoroutineContext.INSTANCE;
    }
}
