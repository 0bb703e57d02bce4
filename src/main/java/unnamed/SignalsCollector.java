/*
 * Builds an async chain that runs the signal adapters named in the SIGNAL_ADAPTERS setting for one
 * ad request. The chain starts from MeasurementServiceBase.immediateSuccess holding a zzefo(3).
 * Each named adapter that is registered adds a catching stage for zzefo that calls it on the
 * executor, and each stage wraps the one before in listed order. A listener on the main executor
 * then runs a TaskRunner2 over the last stage, which is returned.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzefo;

import java.util.Map;

public final class SignalsCollector implements SignalProvider {
    public final Map adapters;
    public final AppConfig executor;
    public final SignalService signalService;

    public SignalsCollector(Map adapters, AppConfig executor, SignalService signalService) {
        this.adapters = adapters;
        this.executor = executor;
        this.signalService = signalService;
    }

    @Override
    public final SignalResult collectSignals(AdRequestBundle adRequest)   {
        SignalResult signalPointer;
        // prepare runs on the request before any stage is built.
        signalService.prepare(adRequest);
        signalPointer = MeasurementServiceBase.immediateSuccess(new zzefo(3));
        {
            final Object value = AdConfig2.settings.values.get(AdFlags.SIGNAL_ADAPTERS);
            // The setting must be a String. Names are trimmed, unknown names are skipped, and a
            // repeated name adds its stage again. Example: "a, b" with only b registered gives one
            // stage.
            for (String name : ((String) value).split(",")) {
                final SignalAdapter adapter = (SignalAdapter) adapters.get(name.trim());
                if (adapter != null) {
                    signalPointer = MeasurementServiceBase.catching(signalPointer, zzefo.class, new AdapterCall(adapter, adRequest, (byte) 8), executor);
                }
            }
        }
        ContentsProvider contentsProvider = new ContentsProvider(this, (byte) 27);
        final AppConfig mainThread;
        mainThread = Executors2.MAIN;
        signalPointer.addListener(new TaskRunner2(signalPointer, contentsProvider, (byte) 0), mainThread);
        final SignalResult signalResult = signalPointer;
        return signalResult;
    }
}
