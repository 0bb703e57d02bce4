/*
 * Supplies one of two objects, depending on which constructor built it. Kind 0 submits a
 * SignalTask to the default background executor and returns its PendingResult. Kind 1 builds a
 * SignalSource from the four injected dependencies. For kind 0, the secondary provider yields a
 * Long timestamp in milliseconds, and that timestamp, with the version and max-age values in
 * FlagStore, decides which SignalTask variant is submitted. Each call to get queries the providers
 * again.
 */
package unnamed;

import android.content.Context;

public final class ContextSupplier implements Factory {
    public final byte kind;
    public final Provider primary;
    public final RequestSource requestSource;
    public final ContextProvider contextProvider;
    public final Provider secondary;

    /**
     * Kind 0: primary must yield an InfoClient and secondary a Long timestamp.
     */
    public ContextSupplier(Provider provider, ContextProvider contextProvider, RequestSource requestSource, Provider provider2) {
        this.kind = (byte) 0;
        this.primary = provider;
        this.contextProvider = contextProvider;
        this.requestSource = requestSource;
        this.secondary = provider2;
    }

    /**
     * Kind 1 takes the same fields in a different parameter order: primary must yield a
     * SignalCollector and secondary a SignalConfig.
     */
    public ContextSupplier(Provider provider, RequestSource requestSource, ContextProvider contextProvider, Provider provider2) {
        this.kind = (byte) 1;
        this.primary = provider;
        this.requestSource = requestSource;
        this.contextProvider = contextProvider;
        this.secondary = provider2;
    }

    public final SignalSource buildSource() {
        SignalCollector collector = (SignalCollector) this.primary.get();
        AdRequest2 delegate = this.requestSource.getDelegate();
        Context context = this.contextProvider.getContext();
        SignalConfig config = (SignalConfig) this.secondary.get();
        return new SignalSource(collector, delegate, context, config);
    }

    @Override // unnamed.Factory
    public final Object get() {
        // Any kind other than 0 falls through to buildSource.
        switch (this.kind) {
            case 0:
                {
                    InfoClient client = (InfoClient) this.primary.get();
                    Context context = this.contextProvider.getContext();
                    AdRequest2 delegate = this.requestSource.getDelegate();
                    long longValue = (Long) this.secondary.get();
                    TaskExecutor executor = BackgroundExecutors.DEFAULT;
                    Require.nonNull(executor);
                    Flag versionFlag = Flags.VERSION_FLAG;
                    FlagStore store = FlagStore.INSTANCE;
                    int intValue = (Integer) store.values.get(versionFlag);
                    PendingResult result;
                    // The cached result is only reused while the version matches and it is fresh enough
                    if (intValue == -1 || Integer.toString(intValue).equals(BaseTask.toText(BaseTask.unwrap(delegate.params)))) {
                        long elapsed = System.currentTimeMillis() - longValue;
                        // With a timestamp 3000 ms old and a max age of 5000, the byte-1 task is
                        // submitted, while 6000 ms old falls through to the byte-0 task. A future
                        // timestamp gives a negative elapsed value and also counts as fresh.
                        if (elapsed < ((Integer) store.values.get(Flags.MAX_AGE_FLAG)).intValue()) {
                            result = executor.submit(new SignalTask(client, context, (byte) 1));
                            Require.nonNull(result);
                            return result;
                        }
                    }
                    result = executor.submit(new SignalTask(client, context, (byte) 0));
                    Require.nonNull(result);
                    return result;
                }
            default:
                return buildSource();
        }
    }
}
