/*
 * Builds one of many objects on demand, with the branch chosen by a kind byte that is fixed when
 * the factory is constructed. Each constructor stores six dependency sources in generic slots, and
 * which slot holds a given dependency changes from kind to kind. get switches on kind, casts each
 * slot to the type its branch expects and pulls values from it; some branches also take shared
 * executors from SdkExecutors before calling the target constructor. The constructor used and the
 * kind must agree, because a mismatched slot shows up only when get runs.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory2 implements Supplier3 {
    /**
     * Picks the branch in get. The fixed-kind constructors set 3, 6 and 11 through 16, and the
     * rest take kind as an argument. Any value outside 0 to 18, negatives included, falls to the
     * default FetchTask branch.
     */
    public final byte kind;
    /**
     * None of the six slots has a fixed role. For example, contextSource is a ContextModule for
     * kind 0, an InstanceSupplier holding a Context for kinds 11 and 12, and a MemoizedSupplier
     * yielding an EventTracker for kind 17.
     */
    public final ValueSource contextSource;
    public final ValueSource secondarySource;
    public final ValueSource sourceC;
    public final ValueSource sourceD;
    public final ValueSource sourceE;
    /**
     * Declared as MemoizedSupplier rather than ValueSource, so get calls primarySource.get()
     * without a cast. Every branch, createAdLoader included, reads it exactly once.
     */
    public final MemoizedSupplier primarySource;


    /**
     * Kind 6: get hands off to createAdLoader. That method reads contextSource as a ContextModule
     * and takes a RequestTracker from primarySource, a scheduled executor from sourceC, an
     * AdConfig2 from sourceD, an EventLogger from sourceE and a PerformanceMonitor from
     * secondarySource.
     */
    public ServiceFactory2(ContextModule contextProvider, MemoizedSupplier presenceQuery, MemoizedSupplier collectionQuery, MemoizedSupplier expiryRule, MemoizedSupplier overlap, MemoizedSupplier snapshotParser) {
        this.kind = (byte) 6;
        this.contextSource = contextProvider;
        this.primarySource = presenceQuery;
        this.sourceC = collectionQuery;
        this.sourceD = expiryRule;
        this.sourceE = overlap;
        this.secondarySource = snapshotParser;
    }

    /**
     * Kind 14 builds an AdPreloader. secondarySource may be any ValueSource here, because that
     * branch calls get() on it directly instead of casting it to MemoizedSupplier.
     */
    public ServiceFactory2(ContextModule contextModule, MemoizedSupplier screenInfoSupplier, ValueSource randomizerSource, MemoizedSupplier preloadQueueSupplier, MemoizedSupplier reporterSupplier, MemoizedSupplier crashMonitorSupplier) {
        this.kind = (byte) 14;
        this.contextSource = contextModule;
        this.primarySource = screenInfoSupplier;
        this.secondarySource = randomizerSource;
        this.sourceC = preloadQueueSupplier;
        this.sourceD = reporterSupplier;
        this.sourceE = crashMonitorSupplier;
    }

    /**
     * Kind 15 builds a PolicyManager, which needs secondarySource to be a ClockModule and sourceE
     * a MediaModule. Both are read through their provider methods rather than get().
     */
    public ServiceFactory2(MemoizedSupplier policyStoreSupplier, MediaModule mediaModule, ContextModule contextModule, MemoizedSupplier networkClientSupplier, MemoizedSupplier policyCheckerSupplier, ClockModule clockModule) {
        this.kind = (byte) 15;
        this.primarySource = policyStoreSupplier;
        this.sourceE = mediaModule;
        this.contextSource = contextModule;
        this.sourceC = networkClientSupplier;
        this.sourceD = policyCheckerSupplier;
        this.secondarySource = clockModule;
    }

    /**
     * Kind 13 builds a PreloadCoordinator, and the two RequestModule arguments are read
     * differently: infoModule for its request info, optionsModule for the request options of its
     * component.
     */
    public ServiceFactory2(MemoizedSupplier preloaderSupplier, MemoizedSupplier preloadQueueSupplier, RequestModule infoModule, RequestModule optionsModule, MemoizedSupplier signalCollectorSupplier, MemoizedSupplier requestTrackerSupplier) {
        this.kind = (byte) 13;
        this.primarySource = preloaderSupplier;
        this.sourceC = preloadQueueSupplier;
        this.contextSource = infoModule;
        this.secondarySource = optionsModule;
        this.sourceD = signalCollectorSupplier;
        this.sourceE = requestTrackerSupplier;
    }

    /**
     * The caller chooses kind. contextObject is cast to ValueSource right here, so a wrong type
     * fails at construction, while the other slots are checked only by the casts in get.
     */
    public ServiceFactory2(MemoizedSupplier primary, MemoizedSupplier supplierC, MemoizedSupplier supplierD, MemoizedSupplier supplierE, Object contextObject, InstanceSupplier secondary, byte kind) {
        this.kind = kind;
        this.primarySource = primary;
        this.sourceC = supplierC;
        this.sourceD = supplierD;
        this.sourceE = supplierE;
        this.contextSource = (ValueSource) contextObject;
        this.secondarySource = secondary;
    }

    /**
     * The caller chooses kind, and it must name a branch whose casts match these argument types.
     * The Supplier3 arguments go into fields typed ValueSource.
     */
    public ServiceFactory2(Supplier3 secondary, ContextModule contextModule, MemoizedSupplier primary, Supplier3 supplierC, ValueSource supplierD, Supplier3 supplierE, byte kind) {
        this.kind = kind;
        this.secondarySource = secondary;
        this.contextSource = contextModule;
        this.primarySource = primary;
        this.sourceC = supplierC;
        this.sourceD = supplierD;
        this.sourceE = supplierE;
    }

    /**
     * Differs from the constructor above by taking contextSource as a plain Supplier3. Branches
     * that cast it to ContextModule or InstanceSupplier therefore need a matching object at run
     * time.
     */
    public ServiceFactory2(Supplier3 context, Supplier3 secondary, MemoizedSupplier primary, MemoizedSupplier supplierC, MemoizedSupplier supplierD, MemoizedSupplier supplierE, byte kind) {
        this.kind = kind;
        this.contextSource = context;
        this.secondarySource = secondary;
        this.primarySource = primary;
        this.sourceC = supplierC;
        this.sourceD = supplierD;
        this.sourceE = supplierE;
    }

    /**
     * Same contract as the constructor above; only the argument order changes, with sourceE taken
     * as a Supplier3 and sourceC and sourceD as MemoizedSupplier.
     */
    public ServiceFactory2(Supplier3 context, Supplier3 secondary, Supplier3 supplierE, MemoizedSupplier primary, MemoizedSupplier supplierC, MemoizedSupplier supplierD, byte kind) {
        this.kind = kind;
        this.contextSource = context;
        this.secondarySource = secondary;
        this.sourceE = supplierE;
        this.primarySource = primary;
        this.sourceC = supplierC;
        this.sourceD = supplierD;
    }

    /**
     * Kind 3: get uses these slots to assemble a full AdComponent and returns only the AdConfig2
     * it provides. loggerSupplier, stored in primarySource, supplies the EventLogger that the flag
     * check may attach.
     */
    public ServiceFactory2(InstanceSupplier component, FieldSupplier paramsSupplier, ListenerModule listenerModule, RenderModule renderModule, OutputModule outputModule, MemoizedSupplier loggerSupplier) {
        this.kind = (byte) 3;
        this.contextSource = component;
        this.secondarySource = paramsSupplier;
        this.sourceC = listenerModule;
        this.sourceD = renderModule;
        this.sourceE = outputModule;
        this.primarySource = loggerSupplier;
    }

    /**
     * This constructor and the next take the same first five parameter types. They differ only in
     * the last one, a ContextModule here and a MemoizedSupplier there, which is how overload
     * resolution picks kind 11 or kind 12.
     */
    public ServiceFactory2(InstanceSupplier retryOperation, MemoizedSupplier dispatchHelper, InstanceSupplier supportedApiVersions, ConfigModule clientInfo, MemoizedSupplier conversionTrackingConfig, ContextModule dynamicSettingsRequest) {
        this.kind = (byte) 11;
        this.contextSource = retryOperation;
        this.primarySource = dispatchHelper;
        this.secondarySource = supportedApiVersions;
        this.sourceD = clientInfo;
        this.sourceC = conversionTrackingConfig;
        this.sourceE = dynamicSettingsRequest;
    }

    /**
     * Kind 12 swaps two slots relative to kind 11: clientInfo goes to sourceE and the last
     * supplier to sourceD, matching where the CacheFetcher branch reads its config and its
     * AdConfigDefaults.
     */
    public ServiceFactory2(InstanceSupplier retryOperation, MemoizedSupplier dispatchHelper, InstanceSupplier supportedApiVersions, ConfigModule clientInfo, MemoizedSupplier conversionTrackingConfig, MemoizedSupplier dynamicSettingsRequest) {
        this.kind = (byte) 12;
        this.contextSource = retryOperation;
        this.primarySource = dispatchHelper;
        this.secondarySource = supportedApiVersions;
        this.sourceE = clientInfo;
        this.sourceC = conversionTrackingConfig;
        this.sourceD = dynamicSettingsRequest;
    }

    /**
     * Takes contextSource as an InstanceSupplier, the type that branches 3, 7, 8, 9, 11, 12, 16,
     * 18 and the default cast it to.
     */
    public ServiceFactory2(InstanceSupplier context, Supplier3 secondary, Supplier3 supplierD, Supplier3 supplierE, MemoizedSupplier primary, MemoizedSupplier supplierC, byte kind) {
        this.kind = kind;
        this.contextSource = context;
        this.secondarySource = secondary;
        this.sourceD = supplierD;
        this.sourceE = supplierE;
        this.primarySource = primary;
        this.sourceC = supplierC;
    }

    /**
     * Kind 16 builds a MotionEventInterceptor. errorReporterSupplier goes into sourceC, not
     * sourceE, because that branch reads the ErrorReporter2 from sourceC.
     */
    public ServiceFactory2(InstanceSupplier sessionBuilder, MemoizedSupplier apiConfigSupplier, InstanceSupplier phase, InstanceSupplier context, InstanceSupplier extras, MemoizedSupplier errorReporterSupplier) {
        this.kind = (byte) 16;
        this.contextSource = sessionBuilder;
        this.primarySource = apiConfigSupplier;
        this.secondarySource = phase;
        this.sourceD = context;
        this.sourceE = extras;
        this.sourceC = errorReporterSupplier;
    }


    // Builds the dependency selected by kind.
    @Override
    public final Object get() {
        // All slot casts happen here, so slots from a constructor meant for another kind raise
        // ClassCastException only at this point. Kinds 0, 1, 2, 4, 5, 7 to 10, 17, 18 and the
        // default have no fixed-kind constructor and are reached only through the constructors
        // that take kind.
        return switch (kind) {
            // Kind 0 builds a SignalCollector. Its default executor comes from
            // SdkExecutors.DEFAULT rather than from a slot, while sourceD supplies a second
            // AppConfig and sourceE a scheduled executor.
            case 0 -> {
                Context context = ((ContextModule) contextSource).getContext();
                Clock clock = ((ClockModule) secondarySource).provideClock();
                SignalConfig signalConfig = (SignalConfig) primarySource.get();
                DeviceInfo deviceInfo = (DeviceInfo) ((MemoizedSupplier) sourceC).get();
                AppConfig defaultExecutor = SdkExecutors.DEFAULT;
                ClientFactoryImpl.checkNotNull(defaultExecutor);
                yield new SignalCollector(
                        context,
                        clock,
                        signalConfig,
                        deviceInfo,
                        defaultExecutor,
                        (AppConfig) ((MemoizedSupplier) sourceD).get(),
                        (ScheduledExecutorService) ((MemoizedSupplier) sourceE).get()
                );
            }
            // Kind 1 expects two RequestModules: contextSource gives the ad slot and
            // secondarySource the request info.
            case 1 -> {
                AdRequestTask adRequestTask = new AdRequestTask(
                        ((RequestModule) contextSource).provideAdSlot(),
                        ((RequestModule) secondarySource).provideRequestInfo(),
                        (NetworkClient) primarySource.get(),
                        (AdConfig3) ((MemoizedSupplier) sourceC).get(),
                        (ScheduledExecutorService) ((MemoizedSupplier) sourceD).get(),
                        (AdPreloader) ((MemoizedSupplier) sourceE).get()
                );
                yield adRequestTask;
            }
            case 2 -> {
                // secondarySource must be a ClientIdModule; its context module and the appId from
                // its app info module together form the WebViewClientInfo.
                WebViewClientInfo clientInfo = new WebViewClientInfo(((ClientIdModule) secondarySource).contextModule.getContext(),
                        ((ClientIdModule) secondarySource).appInfoModule.provideAppInfo().appId
                );
                Context context = ((ContextModule) contextSource).getContext();
                ConsentSettings consentSettings = (ConsentSettings) primarySource.get();
                // sourceC must be a WebViewModule whose current state is a WebViewHolder. When
                // that state is null, webView is passed on as null instead of throwing.
                WebViewHolder holder = (WebViewHolder) ((WebViewModule) sourceC).state.current;
                WebView webView = holder != null ? holder.getWebView() : null;
                yield new WebViewSignals(clientInfo,
                        context,
                        consentSettings,
                        webView,
                        (JavascriptBridge) sourceD.get(),
                        ((RequestModule) sourceE).provideRequestInfo()
                );
            }
            case 3 -> {
                AdRequestSpec component = (AdRequestSpec) ((InstanceSupplier) contextSource).instance;
                AdRequestParams params = ((FieldSupplier) secondarySource).source.buildParams();
                AdLoadListener listener = ((ListenerModule) sourceC).listener;
                RenderConfig renderConfig = ((RenderModule) sourceD).config;
                OutputSettings outputSettings = ((OutputModule) sourceE).provideSettings();
                EventLogger eventLogger = (EventLogger) primarySource.get();
                // The spec's parent, not the spec itself, is what goes into the new AdComponent.
                AdRequestSpec parent = component.parent;
                // A new AdRequestParams built from params, rather than params itself, is handed to
                // AdComponent.
                AdRequestParams paramsCopy = new AdRequestParams(params);
                TimeoutPolicy timeoutPolicy = new TimeoutPolicy(null, (byte) 0);
                OutputWrapper outputWrapper = new OutputWrapper(outputSettings, null, (byte) 1);
                GenericHolder holder = new GenericHolder(null, (byte) 24);
                TrackerHolder trackerHolder = null;
                Flag flag = Flags.ATTACH_LOGGER_FLAG;
                // The tracker carries eventLogger only when the flag reads true. Otherwise the
                // line below makes a plain TrackerHolder with the same kind byte and no logger.
                if ((Boolean) FlagRegistry.INSTANCE.reader.read(flag)) {
                    trackerHolder = new TrackerHolder((byte) 6, false);
                    trackerHolder.logger = eventLogger;
                }
                ClientFactoryImpl.checkRequirement(AdLoadListener.class, listener);
                TrackerHolder tracker = trackerHolder == null ? new TrackerHolder((byte) 6, false) : trackerHolder;
                ClientFactoryImpl.checkRequirement(RenderConfig.class, renderConfig);
                // Assembles the whole AdComponent from the pieces above and returns only the
                // AdConfig2 obtained from its adConfigProvider.
                AdConfig2 adConfig = (AdConfig2) new AdComponent(parent, holder, renderConfig, new EmptyModule((byte) 24), listener,
                        paramsCopy, tracker, timeoutPolicy, outputWrapper, null, null).adConfigProvider.get();
                ClientFactoryImpl.checkNotNull(adConfig);
                yield adConfig;
            }
            // Kind 4 uses both shared executors: ALTERNATE and DEFAULT go to StorageHelper, and
            // DEFAULT alone goes to LocalStorage and RequestRetryHandler.
            case 4 -> {
                Context context = ((ContextModule) contextSource).getContext();
                AdRequestDelegate delegate = ((FieldSupplier) secondarySource).getDelegate();
                // sourceE must be a LazyModule. Its contextHolder supplies the Context for
                // LocalStorage, and its factory field must hold another ServiceFactory2, which
                // MemoizedSupplier.lazy wraps for StorageHelper.
                LazyModule lazyModule = (LazyModule) sourceE;
                AppConfig alternateExecutor = SdkExecutors.ALTERNATE;
                ClientFactoryImpl.checkNotNull(alternateExecutor);
                AppConfig defaultExecutor = SdkExecutors.DEFAULT;
                ClientFactoryImpl.checkNotNull(defaultExecutor);
                Context storageContext = (Context) ((ContextHolder) lazyModule.contextHolder).contextProvider.get();
                LocalStorage localStorage = new LocalStorage(storageContext, defaultExecutor, (byte) 0);
                LazyValue lazyFactory = MemoizedSupplier.lazy((ServiceFactory2) lazyModule.factory);
                StorageHelper storageHelper = new StorageHelper(alternateExecutor, defaultExecutor, localStorage, lazyFactory, (byte) 28, false);
                ClientFactoryImpl.checkNotNull(defaultExecutor);
                yield new RequestRetryHandler(
                        context,
                        delegate,
                        storageHelper,
                        defaultExecutor,
                        (ScheduledExecutorService) primarySource.get(),
                        (QueryBuilder) ((MemoizedSupplier) sourceC).get(),
                        (RequestTracker) ((MemoizedSupplier) sourceD).get()
                );
            }
            case 5 -> {
                Context context = ((ContextModule) contextSource).getContext();
                AppConfig defaultExecutor = SdkExecutors.DEFAULT;
                ClientFactoryImpl.checkNotNull(defaultExecutor);
                ConstantSource constantSource = new ConstantSource((byte) 21);
                // secondarySource must be a ComponentHolder whose holder.instance is the
                // AdRequestSpec. sourceE must be a ModuleRef around a MediaModule, whose image
                // loader is wrapped in a GenericHolder.
                AdRequestSpec component = (AdRequestSpec) ((ComponentHolder) secondarySource).holder.instance;
                ClientFactoryImpl.checkNotNull(component);
                ImageLoader imageLoader = ((MediaModule) ((ModuleRef) sourceE).module).provideImageLoader();
                GenericHolder holder = new GenericHolder(imageLoader, (byte) 29);
                yield new QueueProcessor(
                        context,
                        defaultExecutor,
                        constantSource,
                        component,
                        holder,
                        (ArrayDeque) primarySource.get(),
                        (Reporter) ((MemoizedSupplier) sourceC).get(),
                        (CrashMonitor) ((MemoizedSupplier) sourceD).get()
                );
            }
            // Kind 6 shares its body with the public createAdLoader.
            case 6 -> createAdLoader();
            // Kinds 7, 8 and 9 call three DeferredRequestHandler constructors and differ in slot
            // layout. Kind 7 reads a RenderModule from secondarySource and the FieldSupplier from
            // sourceD, while kinds 8 and 9 read the FieldSupplier from secondarySource. Each get
            // calls buildParams anew.
            case 7 -> new DeferredRequestHandler(
                    (AdRequestSpec) ((InstanceSupplier) contextSource).instance,
                    ((RenderModule) secondarySource).config,
                    ((FieldSupplier) sourceD).source.buildParams(),
                    ((ListenerModule) sourceE).listener,
                    (EventLogger) primarySource.get(),
                    (AdapterResponseCollector) ((MemoizedSupplier) sourceC).get()
            );
            // sourceD is a TimeoutModule here, and its policy is passed third.
            case 8 -> new DeferredRequestHandler(
                    (AdRequestSpec) ((InstanceSupplier) contextSource).instance,
                    ((FieldSupplier) secondarySource).source.buildParams(),
                    ((TimeoutModule) sourceD).policy,
                    ((ListenerModule) sourceE).listener,
                    (EventLogger) primarySource.get(),
                    (AdapterResponseCollector) ((MemoizedSupplier) sourceC).get()
            );
            // sourceE is a second FieldSupplier, read for its defaults rather than for built
            // params.
            case 9 -> new DeferredRequestHandler(
                    (AdRequestSpec) ((InstanceSupplier) contextSource).instance,
                    ((FieldSupplier) secondarySource).source.buildParams(),
                    ((ListenerModule) sourceD).listener,
                    ((FieldSupplier) sourceE).source.defaults,
                    (EventLogger) primarySource.get(),
                    (AdapterResponseCollector) ((MemoizedSupplier) sourceC).get()
            );
            // Kind 10: sourceC must be a ContextRef, whose context module seeds a new
            // DeviceProperties. sourceD yields the request delegate and sourceE the SDK info.
            case 10 -> {
                Clock clock = ((ClockModule) secondarySource).provideClock();
                Context context = ((ContextModule) contextSource).getContext();
                AppConfig defaultExecutor = SdkExecutors.DEFAULT;
                ClientFactoryImpl.checkNotNull(defaultExecutor);
                yield new DevicePropertiesLoader(
                        clock,
                        context,
                        defaultExecutor,
                        (ScheduledExecutorService) primarySource.get(),
                        new DeviceProperties(((ContextRef) sourceC).contextModule.getContext()),
                        ((FieldSupplier) sourceD).getDelegate(),
                        ((ContextModule) sourceE).getSdkInfo()
                );
            }
            // Kinds 11 and 12 both take a Context and an AdRequestSpec out of InstanceSuppliers
            // and an Executor from primarySource. Each get creates a new AdRequestBuilder.
            case 11 -> new SettingsFetcher(
                    (Context) ((InstanceSupplier) contextSource).instance,
                    (Executor) primarySource.get(),
                    (AdRequestSpec) ((InstanceSupplier) secondarySource).instance,
                    ((ConfigModule) sourceD).provideConfig(),
                    (SettingsStore) ((MemoizedSupplier) sourceC).get(),
                    new AdRequestBuilder(),
                    ((ContextModule) sourceE).getSdkInfo()
            );
            // Unlike kind 11, the config comes from sourceE and sourceD supplies AdConfigDefaults,
            // matching the slot swap in the kind 12 constructor.
            case 12 -> new CacheFetcher(
                    (Context) ((InstanceSupplier) contextSource).instance,
                    (Executor) primarySource.get(),
                    (AdRequestSpec) ((InstanceSupplier) secondarySource).instance,
                    ((ConfigModule) sourceE).provideConfig(),
                    (CacheStore) ((MemoizedSupplier) sourceC).get(),
                    new AdRequestBuilder(),
                    (AdConfigDefaults) ((MemoizedSupplier) sourceD).get()
            );
            // secondarySource is a RequestModule read through its component for request options,
            // while contextSource gives the request info directly.
            case 13 -> new PreloadCoordinator(
                    (AdPreloader) primarySource.get(),
                    (PreloadQueue) ((MemoizedSupplier) sourceC).get(),
                    ((RequestModule) contextSource).provideRequestInfo(),
                    ((RequestModule) secondarySource).component.provideRequestOptions(),
                    (SignalCollector) ((MemoizedSupplier) sourceD).get(),
                    (RequestTracker) ((MemoizedSupplier) sourceE).get()
            );
            case 14 -> {
                Context context = ((ContextModule) contextSource).getContext();
                AppConfig defaultExecutor = SdkExecutors.DEFAULT;
                ClientFactoryImpl.checkNotNull(defaultExecutor);
                yield new AdPreloader(
                        context,
                        defaultExecutor,
                        (ScreenInfo) primarySource.get(),
                        (Randomizer) secondarySource.get(),
                        (PreloadQueue) ((MemoizedSupplier) sourceC).get(),
                        (Reporter) ((MemoizedSupplier) sourceD).get(),
                        (CrashMonitor) ((MemoizedSupplier) sourceE).get()
                );
            }
            // primarySource gives the PolicyStore, while sourceE, a MediaModule, supplies storage
            // info through provideStorageInfo.
            case 15 -> new PolicyManager(
                    (PolicyStore) primarySource.get(),
                    ((MediaModule) sourceE).provideStorageInfo(),
                    ((ContextModule) contextSource).getContext(),
                    (NetworkClient) ((MemoizedSupplier) sourceC).get(),
                    (PolicyChecker) ((MemoizedSupplier) sourceD).get(),
                    ((ClockModule) secondarySource).provideClock()
            );
            // Four inputs are fixed instances held in InstanceSuppliers; only the ApiConfig and
            // the ErrorReporter2 are pulled from MemoizedSuppliers.
            case 16 -> new MotionEventInterceptor(
                    (SessionBuilder) ((InstanceSupplier) contextSource).instance,
                    (ApiConfig) primarySource.get(),
                    (Phase) ((InstanceSupplier) secondarySource).instance,
                    (Context) ((InstanceSupplier) sourceD).instance,
                    (Map) ((InstanceSupplier) sourceE).instance,
                    (ErrorReporter2) ((MemoizedSupplier) sourceC).get()
            );
            // Unlike most kinds, contextSource must be a MemoizedSupplier yielding an
            // EventTracker. secondarySource holds a ConsentState whose settings are fetched three
            // times, once each for the first, second and third values passed last.
            case 17 -> new com.google.android.gms.internal.ads.k(
                    (SessionStore) primarySource.get(),
                    (SessionCache) ((MemoizedSupplier) sourceC).get(),
                    (SessionLoader) ((MemoizedSupplier) sourceD).get(),
                    (ErrorReporter2) ((MemoizedSupplier) sourceE).get(),
                    (EventTracker) ((MemoizedSupplier) contextSource).get(),
                    ((ConsentState) ((InstanceSupplier) secondarySource).instance).getSettings().getFirstValue(),
                    ((ConsentState) ((InstanceSupplier) secondarySource).instance).getSettings().getSecondValue(),
                    ((ConsentState) ((InstanceSupplier) secondarySource).instance).getSettings().getThirdValue()
            );
            // The ExecutorService and ConsentState are stored instances, and the other four inputs
            // come from MemoizedSuppliers.
            case 18 -> new SessionController(
                    (SessionMetrics) primarySource.get(),
                    (SessionNotifier) ((MemoizedSupplier) sourceC).get(),
                    (SessionStore) ((MemoizedSupplier) sourceD).get(),
                    (ErrorReporter2) ((MemoizedSupplier) sourceE).get(),
                    (ExecutorService) ((InstanceSupplier) contextSource).instance,
                    (ConsentState) ((InstanceSupplier) secondarySource).instance
            );
            // Catches every kind without its own case, including 19 and above and all negative
            // bytes. An unrecognised kind therefore builds a FetchTask rather than failing at the
            // switch.
            default -> new FetchTask(
                    (Context) ((InstanceSupplier) contextSource).instance,
                    (ExecutorService) ((InstanceSupplier) secondarySource).instance,
                    (ConsentState) ((InstanceSupplier) sourceE).instance,
                    (FetchConfig) primarySource.get(),
                    (ErrorReporter2) ((MemoizedSupplier) sourceC).get(),
                    (ProgramVerifier) ((MemoizedSupplier) sourceD).get()
            );
        };
    }

    /**
     * Public, so it can be called whatever kind is set, but its casts assume the kind 6 slot
     * layout; another layout can throw ClassCastException. Each call invokes get once on each of
     * the five suppliers it reads.
     */
    public final AdLoaderTask createAdLoader() {
        Context context = ((ContextModule) contextSource).getContext();
        RequestTracker requestTracker = (RequestTracker) primarySource.get();
        AppConfig defaultExecutor = SdkExecutors.DEFAULT;
        ClientFactoryImpl.checkNotNull(defaultExecutor);
        return new AdLoaderTask(
                context,
                requestTracker,
                defaultExecutor,
                (ScheduledExecutorService) ((MemoizedSupplier) sourceC).get(),
                (AdConfig2) ((MemoizedSupplier) sourceD).get(),
                (EventLogger) ((MemoizedSupplier) sourceE).get(),
                (PerformanceMonitor) ((MemoizedSupplier) secondarySource).get()
        );
    }

}
