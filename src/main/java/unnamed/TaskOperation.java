/*
 * Runs the consumer held in operation against hb1's field b and settles a TaskCompletionSource
 * with the outcome. e routes a RemoteException through c, which turns its status into an
 * exception, and puts a RuntimeException straight into the task. f records the task in cb1's b map
 * and adds a completion listener. Every failure path uses trySetException, so once the task is
 * complete, later failures are dropped.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskOperation extends ob1 {
    public final TaskCompletionSource taskSource;
    public final nv0 operation;
    public final qq4 errorMapper;

    public TaskOperation(int i, nv0 request, TaskCompletionSource taskCompletionSource, qq4 mapper) {
        super(i);
        this.taskSource = taskCompletionSource;
        this.operation = request;
        this.errorMapper = mapper;
        // Construction fails when code 2 is combined with operation.b: if k0.n returns, throw null
        // raises NullPointerException.
        if (i == 2 && request.b) {
            k0.n("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final boolean a(hb1 hb1Var) {
        return this.operation.b;
    }

    @Override
    public final bt[] b(hb1 hb1Var) {
        return this.operation.a;
    }

    /**
     * getClass() throws NullPointerException when errorMapper is null, and wp0.n turns the status
     * into the exception stored in the task.
     */
    @Override
    public final void c(Status status) {
        this.errorMapper.getClass();
        this.taskSource.trySetException(wp0.n(status));
    }

    @Override
    public final void d(RuntimeException runtimeException) {
        this.taskSource.trySetException(runtimeException);
    }

    @Override
    public final void e(hb1 hb1Var) {
        try {
            TaskCompletionSource taskCompletionSource = this.taskSource;
            try {
                ((pl0) ((nv0) this.operation.d).d).accept(hb1Var.b, taskCompletionSource);
            } catch (DeadObjectException e) {
                // DeadObjectException extends RemoteException, so it must be caught first. It
                // propagates out of e instead of settling the task.
                throw e;
            } catch (RemoteException e2) {
                c(ob1.g(e2));
            } catch (RuntimeException e3) {
                taskCompletionSource.trySetException(e3);
            }
        } catch (Throwable thrown) {
            // Rethrows anything not handled above, including the checked DeadObjectException,
            // without e declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void f(cb1 cb1Var, boolean z) {
        Boolean bool = Boolean.valueOf(z);
        TaskCompletionSource taskCompletionSource = this.taskSource;
        // The task is stored with z before the listener is added, so the entry exists by the time
        // the listener can run.
        cb1Var.b.put(taskCompletionSource, bool);
        taskCompletionSource.getTask().addOnCompleteListener(new xv2((byte) 28, cb1Var, taskCompletionSource, false));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler requires no throws
        // clause, and the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
