/*
 * A single provider class for several object graphs: the constructor used fixes a kind byte, and
 * get switches on it to build a new object from the stored providers. Kind 0 makes a
 * ComponentManager, 1 a TrackingAggregator, 2 a Logger2, 3 a ConsentStore, 4 a SignalsConfig, 5 a
 * RequestManager, and any other value a QueryManager. Fields are declared as ValueProvider or
 * ScopedProvider. Each branch casts them back to the concrete types its constructor stored, so a
 * field filled with the wrong type fails only when get is called.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements Supplier3 {
    public final byte kind;
    public final ValueProvider providerD;
    public final ValueProvider providerE;
    public final ScopedProvider providerB;
    public final ScopedProvider providerC;
    public final ValueProvider providerF;
    public final ValueProvider providerG;
    public final ValueProvider providerH;
    public final ValueProvider providerI;

    /**
     * Sets kind 2, for Logger2; the first argument is the ContextModule that case 2 reads its
     * context from.
     */
    public ServiceFactory(ContextModule providerD, ScopedProvider providerB, SettingsModule providerG, FieldSupplier providerE, ScopedProvider providerC, ValueProvider providerF, ScopedProvider providerH, ScopedProvider providerI) {
        this.kind = (byte) 2;
        this.providerD = providerD;
        this.providerB = providerB;
        this.providerG = providerG;
        this.providerE = providerE;
        this.providerC = providerC;
        this.providerF = providerF;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    public ServiceFactory(ScopedProvider providerB, ScopedProvider providerC, ScopedProvider providerD, ValueProvider providerE, ValueProvider providerF, ValueProvider providerG, ValueProvider providerH, ValueProvider providerI, byte kind) {
        this.kind = kind;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    public ServiceFactory(SettingsModule providerD, FieldSupplier providerE, ValueProvider providerF, ConfigModule providerG, Supplier3 providerH, Supplier3 providerI, ScopedProvider providerB, ScopedProvider providerC) {
        this.kind = (byte) 0;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
        this.providerB = providerB;
        this.providerC = providerC;
    }

    /**
     * Sets kind 4, for SignalsConfig; F must yield a String and B a ScheduledExecutorService.
     */
    public ServiceFactory(ScopedProvider providerB, ValueProvider providerF, ScopedProvider providerC, ScopedProvider providerD, FieldSupplier providerE, ScopedProvider providerG, ScopedProvider providerH, ScopedProvider providerI) {
        this.kind = (byte) 4;
        this.providerB = providerB;
        this.providerF = providerF;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    /**
     * Sets kind 5, for RequestManager; D and E are InstanceProvider values whose stored instances,
     * a String and a Context, are read directly.
     */
    public ServiceFactory(InstanceProvider providerD, ScopedProvider providerB, InstanceProvider providerE, ScopedProvider providerC, ScopedProvider providerF, ContextModule providerG, ScopedProvider providerH, ScopedProvider providerI) {
        this.kind = (byte) 5;
        this.providerD = providerD;
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerC = providerC;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    /**
     * Sets kind 6, which falls to the default branch and builds a QueryManager.
     */
    public ServiceFactory(ContextModule providerD, ContextModule providerE, ScopedProvider providerB, ScopedProvider providerC, IdentityModule providerF, ScopedProvider providerG, ScopedProvider providerH, TaskModule providerI) {
        this.kind = (byte) 6;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
    }

    /**
     * Gathers every dependency from its provider and returns a new ComponentManager on each call;
     * the default AppConfig is null-checked before it is passed in.
     */
    public final ComponentManager createManager() {
        SettingsStore settingsStore = ((SettingsModule) providerD).settingsStore();
        AdRequest2 adRequest = ((FieldSupplier) providerE).getDelegate();
        ManagerTask managerTask = (ManagerTask) providerF.get();
        ManagerConfig managerConfig = ((ConfigModule) providerG).managerConfig();
        ManagerHelper managerHelper = (ManagerHelper) ((Supplier3) providerH).get();
        ManagerCache managerCache = (ManagerCache) ((Supplier3) providerI).get();
        Executor executor = (Executor) providerB.get();
        AppConfig appConfig = AppConfigs.DEFAULT;
        ClientFactoryImpl.ensureNotNull(appConfig);
        ManagerListener managerListener = (ManagerListener) providerC.get();
        return new ComponentManager(settingsStore, adRequest, managerTask, managerConfig, managerHelper, managerCache, executor, appConfig, managerListener);
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        ValueProvider providerI = this.providerI;
        ValueProvider providerH = this.providerH;
        ValueProvider providerG = this.providerG;
        ValueProvider providerF = this.providerF;
        ScopedProvider providerC = this.providerC;
        ScopedProvider providerB = this.providerB;
        ValueProvider providerE = this.providerE;
        ValueProvider providerD = this.providerD;
        switch (kind) {
            case 0:
                return createManager();
            case 1:
                ImpressionTracker impressionTracker = (ImpressionTracker) providerB.get();
                ClickTracker clickTracker = (ClickTracker) providerC.get();
                ViewTracker viewTracker = (ViewTracker) ((ScopedProvider) providerD).get();
                EventDispatcher eventDispatcher = (EventDispatcher) ((ScopedProvider) providerE).get();
                VideoTracker videoTracker = (VideoTracker) ((ScopedProvider) providerF).get();
                // Both TrackingModule providers are read directly, not through get: G gives the
                // tracking config and H its component's tracking context.
                return new TrackingAggregator(impressionTracker, clickTracker, viewTracker, eventDispatcher, videoTracker, ((TrackingModule) providerG).trackingConfig(), ((TrackingModule) providerH).component.trackingContext(), (TrackingLogger) ((ScopedProvider) providerI).get());
            case 2:
                ContextModule contextModule = (ContextModule) providerD;
                // Providers C and F each yield a String, and G supplies shared state from a
                // SettingsModule.
                return new Logger2(contextModule.context(), (LogUploader) providerB.get(), ((SettingsModule) providerG).sharedState(), ((FieldSupplier) providerE).getDelegate(), (String) providerC.get(), (String) providerF.get(), (TimeSource) ((ScopedProvider) providerH).get(), (FeatureFlags) ((ScopedProvider) providerI).get());
            case 3:
                // Two fresh ValueHolder objects are built on every call, so separate ConsentStore
                // instances never share them.
                return new ConsentStore(
                        (ConsentClient) providerB.get(),
                        (ConsentCache) providerC.get(),
                        (ConsentParser) ((ScopedProvider) providerD).get(),
                        ((ContextModule) providerE).context(),
                        ((ContextModule) providerF).runtimeInfo(),
                        (ConsentPolicy) ((ScopedProvider) providerG).get(),
                        (ConsentReporter) ((ScopedProvider) providerH).get(),
                        new ValueHolder(),
                        new ValueHolder(),
                        ((IdentityModule) providerI).appId());
            case 4:
                // Like createManager, this branch passes the default AppConfig only after checking
                // that it is not null.
                AppConfig appConfig = AppConfigs.DEFAULT;
                ClientFactoryImpl.ensureNotNull(appConfig);
                return new SignalsConfig(appConfig, (ScheduledExecutorService) providerB.get(), (String) providerF.get(), (SignalCollector) providerC.get(), (Context) ((ScopedProvider) providerD).get(), ((FieldSupplier) providerE).getDelegate(), (AdapterRegistry) ((ScopedProvider) providerG).get(), (AdapterProvider) ((ScopedProvider) providerH).get(), (SignalLogger) ((ScopedProvider) providerI).get());
            case 5:
                return new RequestManager(
                        (String) ((InstanceProvider) providerD).instance,
                        (RequestBuilder) providerB.get(),
                        (Context) ((InstanceProvider) providerE).instance,
                        (RequestOptions) providerC.get(),
                        (RequestTransport) ((ScopedProvider) providerF).get(),
                        ((ContextModule) providerG).runtimeInfo(),
                        (TimeSource) ((ScopedProvider) providerH).get(),
                        (AdConfig3) ((ScopedProvider) providerI).get());
            // Reached by kind 6 and by any kind byte that has no case of its own.
            default:
                ContextModule contextModule2 = (ContextModule) providerD;
                // The IdentityModule store is read again on each call, and its result is turned
                // into parse handlers.
                return new QueryManager(
                        contextModule2.context(),
                        ((ContextModule) providerE).runtimeInfo(),
                        (ScheduledExecutorService) providerB.get(),
                        (QueryStore) providerC.get(),
                        ParseHandlers.from(((IdentityModule) providerF).store.read()),
                        (NetworkInfo) ((ScopedProvider) providerG).get(),
                        (QuerySigner) ((ScopedProvider) providerH).get(),
                        ((TaskModule) providerI).taskQueue());
        }
    }
}
