/*
 * Maps the outcome of one ad request to a status, 0 for success and 1 to 6 by exception type, and
 * times it against startTime. It then works under the tracker's monitor: it logs through the event
 * logger, stores a LogEventId per AdConfig in tracker.results and calls the tracker's reporter.
 * Once tracker.stopped is set, nothing is stored or reported, but logging still runs.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.zzefo;
import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzepw;
import com.google.android.gms.internal.ads.zzfmq;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

/**
 * Records the outcome and latency of one ad request with its tracker.
 */
public final class AdRequestListener implements ResponseCallback {
    /**
     * On the SystemClock.elapsedRealtime scale, since both callbacks subtract it from that clock.
     */
    public final long startTime;
    public final AdRequest adRequest;
    public final AdConfig adUnit;
    public final String adFormat;
    public final RequestInfo requestInfo;
    public final AdSlot callback;
    public final RequestTracker tracker;

    public AdRequestListener(
            RequestTracker tracker,
            long startTime,
            AdRequest adRequest,
            AdConfig adUnit,
            String adFormat,
            RequestInfo requestInfo,
            AdSlot callback) {
        this.startTime = startTime;
        this.adRequest = adRequest;
        this.adUnit = adUnit;
        this.adFormat = adFormat;
        this.requestInfo = requestInfo;
        this.callback = callback;
        // Only the tracker is null-checked; the other arguments are stored as given.
        this.tracker = (RequestTracker) Objects.requireNonNull(tracker);
    }

    @Override
    public final void onSuccess(Object result) {
        RequestTracker tracker = this.tracker;
        // Throws NullPointerException if the tracker has no clock; elapsed time itself comes from
        // SystemClock, not from that clock.
        tracker.clock.getClass();
        long elapsed = SystemClock.elapsedRealtime() - this.startTime;
        // Logging, storing and reporting run under the tracker's monitor, so they are serialised
        // with other code that locks the tracker.
        synchronized (tracker) {
            if (tracker.loggingEnabled) {
                tracker.eventLogger.logResult(adRequest, adUnit, 0, (zzenh) null, elapsed);
            }

            if (!tracker.stopped) {
                AdConfig request = this.adUnit;
                // Locking the same monitor again is re-entrant and does not block.
                synchronized (tracker) {
                    LogEventId info = (LogEventId) tracker.results.get(request);
                    // A stored entry with version 8 is kept and only its timestamp updated below.
                    // Otherwise a fresh entry replaces it, and the early return keeps the report
                    // from running twice.
                    if (info == null || info.version != 8) {
                        tracker.results.put(request, new LogEventId(adFormat, request.adSourceName, 0, elapsed, null));
                        tracker.reporter.report(request, elapsed, (AdErrorParcel) null, true);
                        return;
                    }
                }

                ((LogEventId) tracker.results.get(request)).timestamp = elapsed;
                tracker.reporter.report(request, elapsed, (AdErrorParcel) null, true);
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        RequestTracker tracker = this.tracker;
        tracker.clock.getClass();
        long elapsed = SystemClock.elapsedRealtime() - this.startTime;
        int status;
        Integer errorCode = null;
        // Exception type decides the status: timeout 2, zzepw 3, cancellation 4, zzfmq 5, zzefo 1
        // when its converted code is 3 and 6 otherwise, anything else 6.
        if (error instanceof TimeoutException) {
            status = 2;
        } else if (error instanceof zzepw) {
            status = 3;
        } else if (error instanceof CancellationException) {
            status = 4;
        } else if (error instanceof zzfmq) {
            status = 5;
        } else if (error instanceof zzefo) {
            if (ErrorUtil.toAdError(error).code == 3) {
                status = 1;
            } else {
                status = 6;
            }

            // An error code is kept only with the attachErrorCode flag on and a zzenh whose cause
            // is non-null. For example, a cause with code 7 stores 7 in the LogEventId.
            FlagKey key = AdFlags.attachErrorCode;
            AdErrorParcel cause;
            if ((Boolean) AdConfig2.instance.flags.get(key) && error instanceof zzenh && (cause = ((zzenh) error).b) != null) {
                errorCode = cause.code;
            } else {
                errorCode = null;
            }
        } else {
            status = 6;
        }

        synchronized (tracker) {
            if (tracker.loggingEnabled) {
                // The error is passed on only when it is a zzenh, else null.
                tracker.eventLogger.logResult(this.adRequest, this.adUnit, status, (error instanceof zzenh) ? (zzenh) error : null, elapsed);
            }

            // This runs before the stopped check, so adapter events are queued under the unit's
            // log tag even after the tracker stops.
            FlagKey key = AdFlags.logAdapterEvents;
            if ((Boolean) AdConfig2.instance.flags.get(key)) {
                tracker.eventQueue.add(
                        this.requestInfo.buildEvent(this.callback, this.adUnit, false, "", "", this.adUnit.responseData, null, null),
                        this.adUnit.logTag
                );
            }

            if (!tracker.stopped) {
                AdConfig unit = this.adUnit;

                // Unlike success, a failure always replaces any earlier entry for this unit,
                // whatever its version.
                tracker.results.put(unit, new LogEventId(this.adFormat, unit.adSourceName, status, elapsed, errorCode));
                AdErrorParcel adErrorParcel = ErrorUtil.toAdError(error);
                int code = adErrorParcel.code;
                // Only codes 3 and 0 are rewrapped, as a zzenh with code 13 around the cause, then
                // converted again.
                if (code == 3 || code == 0) {
                    AdErrorParcel cause = adErrorParcel.cause;
                    // Report the underlying error when it names a domain.
                    if (cause != null && !cause.domain.equals("")) {
                        adErrorParcel = ErrorUtil.toAdError(new zzenh(13, adErrorParcel.cause));
                    }
                }

                // Reported with false where success passes true.
                tracker.reporter.report(unit, elapsed, adErrorParcel, false);
            }
        }
    }
}
