/*
 * Callbacks for media loads: start, completion, cancellation and error, each identified by window
 * index, period id, load info and media data, plus discards of upstream media.
 */
package unnamed;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData, int count);

    void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData);

    void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData, IOException error, boolean wasCanceled);

    void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData);

    void onUpstreamDiscarded(int windowIndex, PeriodId periodId, MediaData mediaData);
}
