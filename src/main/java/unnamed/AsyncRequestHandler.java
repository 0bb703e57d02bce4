/*
 * Answers ad-slot requests through the injected executor: canHandle accepts a config only when its
 * config info and that info's content are both present, and handle wraps the slot and config in a
 * RequestTask submitted there. The task receives this handler itself, so every dependency kept in
 * the public fields is reachable from it.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AsyncRequestHandler implements RequestHandler {

    public final Context context;

    public final AppSettings appSettings;

    public final Executor executor;

    public final DataStore dataStore;

    public final AdRequest2 adRequest;

    public final ValueMapper valueMapper;

    public final Logger2 logger;

    public AsyncRequestHandler(
            AppSettings appSettings,
            Context context,
            Executor executor,
            DataStore dataStore,
            AdRequest2 adRequest,
            ValueMapper valueMapper,
            Logger2 logger
    ) {
        this.context = context;
        this.appSettings = appSettings;
        this.executor = executor;
        this.dataStore = dataStore;
        this.adRequest = adRequest;
        this.valueMapper = valueMapper;
        this.logger = logger;
    }

    @Override
    public final boolean canHandle(
            AdSlot adSlot,
            AdConfig config
    ) {
        ConfigInfo configInfo = config.configInfo;
        // A null configInfo and a null content both yield false; only a config with both set
        // returns true.
        return (configInfo == null || configInfo.content == null) ? false : true;
    }

    @Override
    public final ByteString2 handle(
            AdSlot adSlot,
            AdConfig config
    ) {
        return MeasurementServiceBase.submitAsync(NoSignal.instance, new RequestTask(this, adSlot, config, (byte) 5), this.executor);
    }
}
