/*
 * Base for a coroutine that is its own continuation, attached at construction to the z30 parent
 * found in its context under JsonValues.e. startWithMode launches a two-argument block in the way
 * the start ordinal picks. The block's result reaches resumeWith, which wraps a failure in bh
 * before passing it to L. P sends bh states to onCancelled and all others to onCompleted.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CompletionHandlerException;

public abstract class AbstractCoroutine extends z30 implements qj, gk {
    public final yj context;

    public AbstractCoroutine(yj parentContext, boolean initParentJob) {
        super(initParentJob);
        G((z30) parentContext.l(JsonValues.e));
        this.context = parentContext.j(this);
    }

    @Override
    public final void F(CompletionHandlerException cause) {
        // Errors thrown from completion handlers go to kc.Z together with this coroutine's
        // context.
        kc.Z(this.context, cause);
    }

    @Override
    public final String M() {
        return super.M();
    }

    public void onCancelled(Throwable th, boolean z) {
    }

    public void onCompleted(Object obj) {
    }

    @Override
    public final yj e() {
        return this.context;
    }

    @Override
    public final void P(Object obj) {
        if (obj instanceof bh) {
            bh completed = (bh) obj;
            // The handled flag is read through a volatile field access at offset bh.b
            onCancelled(completed.a, n8.a.getIntVolatile(completed, bh.b) != 0);
        } else {
            onCompleted(obj);
        }
    }

    @Override
    public final yj getContext() {
        return this.context;
    }

    @Override
    public final String s() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    public final void startWithMode(jk start, AbstractCoroutine context, TwoArgFunction block) {
        int ordinal = start.ordinal();
        jz0 unit = jz0.a;
        // Ordinal 0 starts the block through ab1.k, 1 returns without running it, 2 resumes a
        // freshly created continuation directly, and 3 invokes the block right here on the calling
        // thread; any other ordinal throws NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal == 1) {
                return;
            }
            if (ordinal == 2) {
                CoroutineUtils.h(((ra) block).create(context, this)).resumeWith(unit);
                return;
            }
            if (ordinal != 3) {
                throw new NoWhenBranchMatchedException();
            }
            Object invoke;
            try {
                yj coroutineContext = this.context;
                // The value from ab1.p is handed back to ab1.j in the finally block, so that call
                // runs whether the block returns or throws.
                Object p = ab1.p(coroutineContext, null);
                try {
                    SharedHelpers.checkFunctionArity(2, block);
                    invoke = block.invoke(context, this);
                } finally {
                    ab1.j(coroutineContext, p);
                }
            } catch (Throwable th2) {
                resumeWith(new sm0(th2));
                return;
            }
            if (invoke == CoroutineSuspended.COROUTINE_SUSPENDED) {
                return;
            }
            resumeWith(invoke);
            return;
        }
        try {
            ab1.k(CoroutineUtils.h(((ra) block).create(context, this)), unit);
        } catch (Throwable th3) {
            resumeWith(new sm0(th3));
            // Unlike ordinal 3, a failure here both completes this coroutine and propagates to the
            // caller.
            throw th3;
        }
    }

    @Override
    public final void resumeWith(Object obj) {
        Throwable exception = tm0.a(obj);
        if (exception != null) {
            obj = new bh(exception, false);
        }
        Object L = L(obj);
        if (L == CollectionUtils.c) {
            return;
        }
        o(L);
    }
}
