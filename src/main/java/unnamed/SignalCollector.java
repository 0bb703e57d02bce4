/*
 * Starts two asynchronous signal stages on a Pipeline. loadSignals merges a fresh Bundle with the
 * caller's through the InitErrorHolder and wraps the merged future in a SIGNALS PipelineStep.
 * loadRequestParcel builds an extras Bundle, passes it to loadSignals, pairs that future with one
 * from the FutureProvider, and starts a REQUEST_PARCEL step. The result of that step comes from a
 * DeferredCall run on the pipeline's executor. Several constructor fields are only stored here.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SignalCollector {
    public final Pipeline pipeline;
    public final AdHolder adHolder;
    public final ApplicationInfo applicationInfo;
    public final String name;
    public final ArrayList entries;
    public final PackageInfo packageInfo;
    public final FutureProvider futureProvider;
    public final String label;
    public final java.util.concurrent.atomic.AtomicReference latest = new java.util.concurrent.atomic.AtomicReference();
    public final InitErrorHolder initErrorHolder;
    public final SettingsStore settingsStore;
    public final AdRequest2 adRequest;
    public final ClearableSet clearableSet;

    public SignalCollector(Pipeline pipeline, AdHolder adHolder, ApplicationInfo applicationInfo, String str, ArrayList arrayList, PackageInfo packageInfo, FutureProvider futureProvider, SettingsStore settingsStore, String str2, InitErrorHolder initErrorHolder, AdRequest2 adRequestFour, ClearableSet clearableSet) {
        this.pipeline = pipeline;
        this.adHolder = adHolder;
        this.applicationInfo = applicationInfo;
        this.name = str;
        this.entries = arrayList;
        this.packageInfo = packageInfo;
        this.futureProvider = futureProvider;
        this.label = str2;
        this.initErrorHolder = initErrorHolder;
        this.settingsStore = settingsStore;
        this.adRequest = adRequestFour;
        this.clearableSet = clearableSet;
    }

    public final FutureHolder loadSignals(Bundle bundle) {
        this.clearableSet.touch();
        Pipeline pipeline = this.pipeline;
        Objects.requireNonNull(pipeline);
        Bundle bundle1 = new Bundle();
        // The merged future is the step's result, paired with the NO_SIGNAL placeholder and an
        // empty list.
        ChainedFuture merged = this.initErrorHolder.merge(bundle1, bundle);
        NoSignal noSignal = Pipeline.NO_SIGNAL;
        List list = Collections.EMPTY_LIST;
        SignalStage stage = SignalStage.SIGNALS;
        return new PipelineStep(pipeline, stage, null, noSignal, list, merged).start();
    }

    public final FutureHolder loadRequestParcel() {
        Bundle bundle = new Bundle();
        FlagKey adFlagMainThread = AdFlags.INCLUDE_CUSTOM_PARAMS;
        // Custom extras are copied only when the INCLUDE_CUSTOM_PARAMS flag is on. The boolean
        // entry is still put when customExtras is null.
        if ((Boolean) AdConfig2.instance.flags.get(adFlagMainThread)) {
            Bundle customEventHandlerParams = this.adRequest.customExtras;
            if (customEventHandlerParams != null) {
                bundle.putAll(customEventHandlerParams);
            }
            bundle.putBoolean("", false);
        }
        FutureHolder signals = loadSignals(bundle);
        // The list holds the signals future first and the provider's future second, and the same
        // list goes to the PipelineStep.
        FutureValue[] futures = {signals, (FutureValue) this.futureProvider.get()};
        Pipeline pipeline = this.pipeline;
        pipeline.getClass();
        List list = Arrays.asList(futures);
        DeferredCall deferredCall = new DeferredCall(this, signals, bundle, (byte) 9);
        Combiner combiner = FutureUtils.combine(list);
        NoOpTask noOpTask = NoOpTask.INSTANCE;
        // Two chains run from one Combiner. A NoOpTask on the default executor gives the readiness
        // future, and the DeferredCall (kind 9) on the pipeline executor gives the result. The
        // DeferredCall receives this collector, the signals future and the bundle.
        ChainedFuture ready = combiner.run(ExecutorPool.defaultExecutor, noOpTask);
        ChainedFuture result = combiner.run(pipeline.executor, deferredCall);
        SignalStage stage = SignalStage.REQUEST_PARCEL;
        return new PipelineStep(pipeline, stage, null, ready, list, result).start();
    }
}
