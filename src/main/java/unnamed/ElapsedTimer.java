/*
 * elapsed holds the time gathered before startTime, and running says whether time since startTime
 * is added. Kind 0 reads its TimeSource in nanoseconds in start and toString. Kind 1 scales wall
 * time by the PlaybackRate set through setClock.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Kind 0 measures time from a {@link TimeSource} and formats it in {@link #toString};
 * kind 1 serves as a {@link PlaybackClock} driven by {@link SystemClock}.
 */
public final class ElapsedTimer implements PlaybackClock {
    public final byte kind;

    public Object source;
    public long startTime;
    public boolean running;
    public long elapsed;

    public ElapsedTimer(TimeSource ticker) {
        this.kind = 0;
        // A null ticker is reported under the name ticker and the constructor throws.
        if (ticker == null) {
            NullChecks.reportNull("ticker");
            throw null;
        }
        this.source = ticker;
    }

    /**
     * source stays null until setClock, so a clock must be set before getElapsed runs while
     * running.
     */
    public ElapsedTimer() {
        this.kind = 1;
    }

    @Override
    public final long getElapsed() {
        long base = this.elapsed;
        if (!this.running) {
            return base;
        }
        // At speed exactly 1.0 the milliseconds go through EmptyBytes.msToUs; otherwise they are
        // multiplied by scaledUsPerMs, so 20 ms with scaledUsPerMs 2000 adds 40000 to elapsed.
        long sinceStart = SystemClock.elapsedRealtime() - this.startTime;
        PlaybackRate rate = (PlaybackRate) this.source;
        return (rate.speed == 1.0F ? EmptyBytes.msToUs(sinceStart) : sinceStart * rate.scaledUsPerMs) + base;
    }

    public final void setElapsed(long j) {
        this.elapsed = j;
        // Restarting startTime while running makes the new value the base, so earlier time is not
        // counted twice.
        if (this.running) {
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    public final void start() {
        // startTime comes from the TimeSource, so this needs kind 0; a second start while running
        // goes to Logger3.fail and changes nothing here.
        if (!this.running) {
            this.running = true;
            this.startTime = ((TimeSource) this.source).read();
            return;
        }
        Logger3.fail("This stopwatch is already running.");
    }

    @Override
    public final PlaybackRate getClock() {
        return (PlaybackRate) this.source;
    }

    @Override
    public final void setClock(PlaybackRate rate) {
        // Time so far is folded into elapsed under the old rate, so the new rate scales only later
        // time.
        if (this.running) {
            setElapsed(getElapsed());
        }
        this.source = rate;
    }

    @Override
    public final String toString() {
        long total;
        int i = this.kind;
        // Kind 1 keeps Object's default text.
        if (i != 0) {
            return super.toString();
        }
        if (this.running) {
            total = ((TimeSource) this.source).read() - this.startTime + this.elapsed;
        } else {
            total = this.elapsed;
        }
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        TimeUnit unit = timeUnit;
        // Picks the largest unit with at least one whole unit: 90,000,000,000 ns gives minutes and
        // 1.5; below 1000 ns it stays in nanoseconds.
        if (total / 86400000000000L > 0) {
            unit = TimeUnit.DAYS;
        } else if (total / 3600000000000L > 0) {
            unit = TimeUnit.HOURS;
        } else if (total / 60000000000L > 0) {
            unit = TimeUnit.MINUTES;
        } else if (total / 1000000000 > 0) {
            unit = TimeUnit.SECONDS;
        } else if (total / 1000000 > 0) {
            unit = TimeUnit.MILLISECONDS;
        } else if (total / 1000 > 0) {
            unit = TimeUnit.MICROSECONDS;
        }
        // convert(1, unit) gives nanoseconds per unit, so value is total in that unit as a double.
        double value = (double) total / timeUnit.convert(1L, unit);
        Locale locale = Locale.ROOT;
        String str = String.format(locale, "", value);
        String suffix;
        switch (unit) {
            case NANOSECONDS:
                suffix = "";
                break;
            case MICROSECONDS:
                suffix = "";
                break;
            case MILLISECONDS:
                suffix = "";
                break;
            case SECONDS:
                suffix = "";
                break;
            case MINUTES:
                suffix = "min";
                break;
            case HOURS:
                suffix = "";
                break;
            case DAYS:
                suffix = "";
                break;
            default:
                throw new AssertionError();
        }
        return ProtoUtil.concat(str, " ", suffix);
    }
}
