/*
 * Callable that looks up a method on a MethodResolver by name and descriptor and stores it in
 * method for the subclass's invokeTarget to run. It then reports the elapsed microseconds to the
 * resolver's CrashReporter. When the lookup yields null, nothing is invoked or reported.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectiveTask implements Callable {
    public final int callbackId;
    public final String descriptor;
    public final byte kind;
    public Method method;
    public final String methodName;
    public final MethodResolver target;
    public final SessionBuilder builder;

    public ReflectiveTask(MethodResolver target, String methodName, String descriptor, SessionBuilder builder, int callbackId, int kind) {
        this.target = target;
        this.methodName = methodName;
        this.descriptor = descriptor;
        this.builder = builder;
        this.callbackId = callbackId;
        // Narrowed to a byte, so kind values outside -128 to 127 wrap around.
        this.kind = (byte) kind;
    }

    public abstract void invokeTarget() throws IllegalAccessException, InvocationTargetException;

    public final Object call() {
        try {
            // Taken before the lookup, so the reported time covers findMethod as well as the
            // invocation.
            long startNanos = System.nanoTime();
            MethodResolver target = this.target;
            this.method = target.findMethod(this.methodName, this.descriptor);
            if (this.method != null) {
                invokeTarget();
                CrashReporter crashReporter = target.reporter;
                // A callbackId of Integer.MIN_VALUE turns reporting off, as does a null reporter.
                if (crashReporter != null && this.callbackId != Integer.MIN_VALUE) {
                    long elapsedMicros = (System.nanoTime() - startNanos) / 1000;
                    byte b = this.kind;
                    int i = this.callbackId;
                    crashReporter.report(b, i, elapsedMicros, null, null);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        // Reached after success, after a null lookup, or after a swallowed IllegalAccessException
        // or InvocationTargetException, which also skips the report.
        return null;
    }
}
