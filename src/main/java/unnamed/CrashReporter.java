/*
 * Builds an error report from the package name, a time, an optional message and an optional
 * exception, serializes it and sends it as a log request through the shared static logger. The
 * constructor queues a DispatchRunnable on the owner's executor. report first blocks on the static
 * initLatch, then sends only when enabled is true and a logger is set. Any exception during
 * reporting is swallowed.
 */
package unnamed;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class CrashReporter {

    public final ReporterConfig owner;
    /**
     * Shared by every instance: report waits here until the condition is opened, and after that
     * block returns at once.
     */
    public static final ConditionVariable initLatch = new ConditionVariable();
    public static volatile EventLogger logger = null;
    public volatile Boolean enabled;
    public static volatile Random random = null;

    public CrashReporter(ReporterConfig owner) {
        this.owner = owner;
        owner.executor.execute(new DispatchRunnable(this, (byte) 16));
    }

    public final void report(int event, int probability, long timeMs, String message, Exception exception) {

        try {
            CrashReporter.initLatch.block();
            // enabled is a boxed Boolean, so while it is still null the unboxing throws, the catch
            // below absorbs it and nothing is sent.
            if (enabled && CrashReporter.logger != null) {
                GeneratedBuilderBase builder = ErrorEvent.newBuilder();
                String packageName = owner.context.getPackageName();
                builder.copyOnWrite();
                ((ErrorEvent) builder.instance).setPackageName(packageName);
                builder.copyOnWrite();
                ((ErrorEvent) builder.instance).setTimeMs(timeMs);
                if (message != null) {
                    builder.copyOnWrite();
                    ((ErrorEvent) builder.instance).setMessage(message);
                }

                if (exception != null) {
                    StringWriter stringWriter = new StringWriter();
                    exception.printStackTrace(new PrintWriter(stringWriter));
                    String stackTrace = stringWriter.toString();
                    builder.copyOnWrite();
                    ((ErrorEvent) builder.instance).setStackTrace(stackTrace);
                    String name = exception.getClass().getName();
                    builder.copyOnWrite();
                    ((ErrorEvent) builder.instance).setExceptionClass(name);
                }

                EventLogger logger = CrashReporter.logger;
                byte[] bytes = ((ErrorEvent) builder.build()).toByteArray();
                LogRequest request = new LogRequest(logger, bytes);
                // The event code is narrowed to a short, so 70000 is sent as 4464; a probability
                // of -1 keeps the request's default.
                request.eventCode = (short) event;
                if (probability != -1) {
                    request.probability = probability;
                }

                request.send();
            }

        }
        catch (Exception e) {
            // Failures while reporting are ignored.
        }
    }


}
