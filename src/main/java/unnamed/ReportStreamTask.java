/*
 * Combines a fetched response and its parsed JSON into a report entry, stores it in a bounded
 * store, and hands the response body onward as a stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ReportStreamTask implements Callable {
    public final ReportStore store;
    public final FutureHolder responseProvider;
    public final FutureHolder jsonProvider;
    public final AdRequestBundle requestInfo;
    public final EventLogger logger;

    public ReportStreamTask(ReportStore store, FutureHolder responseProvider, FutureHolder jsonProvider, AdRequestBundle requestInfo, EventLogger logger) {
        this.store = store;
        this.responseProvider = responseProvider;
        this.jsonProvider = jsonProvider;
        this.requestInfo = requestInfo;
        this.logger = logger;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws InterruptedException, ExecutionException {
        ReportStore reportStore = this.store;
        FutureHolder responseHolder = this.responseProvider;
        FutureHolder jsonHolder = this.jsonProvider;
        AdRequestBundle adRequestBundle = this.requestInfo;
        EventLogger logger = this.logger;
        String text = ((ResponseInfo) responseHolder.future.get()).text;
        JSONObject json = (JSONObject) jsonHolder.future.get();
        String requestId = adRequestBundle.requestId;
        // The response future is read a second time; a completed future returns the same result on
        // every get.
        ReportEntry reportEntry = new ReportEntry((ResponseInfo) responseHolder.future.get(), json, requestId, logger);
        // Java monitors are reentrant, so taking the store's lock again inside is harmless;
        // trimming and appending happen under one hold, so no other thread sees the store over its
        // limit.
        synchronized (reportStore) {
            synchronized (reportStore) {
                int intValue = ((Long) ReportSettings.maxStoredReports.get()).intValue();
                // Drops the oldest entries until the size is below the limit, so after the append
                // the store holds at most that many; e.g. a limit of 3 with 3 stored removes one,
                // then adds one.
                while (true) {
                    ArrayDeque entries = reportStore.entries;
                    if (entries.size() < intValue) {
                        break;
                    }
                    entries.removeFirst();
                }
            }
            reportStore.entries.addLast(reportEntry);
        }
        // The body text is re-encoded as UTF-8 bytes, so a reader of the stream must decode it as
        // UTF-8.
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
