/*
 * Times a single operation in uptime milliseconds and reports it once. start records the start
 * time and fail keeps an error, and both are ignored once the span is finished. finish closes the
 * span and passes the code, duration and error to the TraceReporter.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TraceSpan {

  public final short code;
  public final TraceReporter reporter;

  public final AtomicBoolean finished = new AtomicBoolean(false);

  public long startTime = -1;
  public long endTime = -1;

  public Throwable error = null;

  public TraceSpan(int code, TraceReporter reporter) {
    // Keeps only the low 16 bits of the given int.
    this.code = (short) code;
    this.reporter = reporter;
  }

  public final void start() {
    if (finished.get()) {
      Logger3.log("Finished trace.");
      return;
    }
    startTime = SystemClock.uptimeMillis();
  }

  public final void fail(Throwable error) {
    if (finished.get()) {
      Logger3.log("Finished trace.");
      return;
    }
    this.error = error;
  }

  public final void finish() {
    // getAndSet makes the report happen once, even under concurrent calls. Later calls only log.
    if (finished.getAndSet(true)) {
      Logger3.log("Finished trace.");
      return;
    }

    endTime = SystemClock.uptimeMillis();
    // finished is already true here, so the duration is endTime - startTime. If start was never
    // called, startTime is still -1 and the value is endTime + 1.
    long elapsedTime = finished.get() ? endTime - startTime : -1;
    // The reported code is one less than the stored one.
    reporter.report(code - 1, elapsedTime, null, error);
  }
}
