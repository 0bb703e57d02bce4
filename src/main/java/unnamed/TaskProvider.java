/*
 * Signal source whose kind byte, fixed by the constructor used, selects both the job that execute
 * submits to the AppConfig dispatcher and the id that getId reports. The typed constructors set
 * kinds 3, 4 and 5, and the general one accepts any kind. Kinds 0 and 2 to 6 submit a
 * ProviderCallable with a kind-specific code. Kind 1 may return cached or empty signals without
 * submitting anything, and unlisted kinds submit a SignalCallable.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Set;

public final class TaskProvider implements SignalSource {
    public final AppConfig dispatcher;


    /**
     * These untyped slots hold different things depending on kind. For example, kind 1 reads extra
     * as a SignalCache and settings as RequestOptions, while kind 0 reads context as a Context.
     */
    public final Object settings;
    public final Object extra;
    public final Object context;
    public final byte kind;

    public TaskProvider(Context context, AppConfig dispatcher, AdRequestInfo settings, DeviceInfo extra) {
        this.kind = (byte) 5;
        this.context = context;
        this.dispatcher = dispatcher;
        this.settings = settings;
        this.extra = extra;
    }

    public TaskProvider(AppConfig dispatcher, FrameLayout extra, Context context, Set settings) {
        this.kind = (byte) 3;
        this.dispatcher = dispatcher;
        this.settings = settings;
        this.extra = extra;
        this.context = context;
    }

    /**
     * The caller must pass objects that match the casts execute applies for the given kind.
     */
    public TaskProvider(AppConfig dispatcher, Object context, Object settings, Object extra, byte b) {
        this.kind = b;
        this.dispatcher = dispatcher;
        this.context = context;
        this.settings = settings;
        this.extra = extra;
    }

    public TaskProvider(AppConfig dispatcher, AdRequestInfo settings, PackageInfo context, AppInfoSource extra) {
        this.kind = (byte) 4;
        this.dispatcher = dispatcher;
        this.settings = settings;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final ByteString2 execute() {
        byte kind = this.kind;
        AppConfig dispatcher = this.dispatcher;

        switch (kind) {
            case 0:
                // Flags are initialized with the context on the calling thread before the job is
                // submitted.
                Flags.initialize((Context) this.context);
                return dispatcher.submit(new ProviderCallable(this, (byte) 9));
            case 1: {
                // Reuse cached signals when allowed; otherwise fetch them at most once.
                SignalCache cache = (SignalCache) this.extra;
                Flag reuseFlag = Flags.REUSE_CACHED_SIGNALS;
                FlagReader flags = ClientSingletons.INSTANCE.flags;
                if ((Boolean) flags.get(reuseFlag)) {
                    SignalBundle cached = cache.cachedSignals;
                    if (cached != null) {
                        return FutureUtil.immediate(cached);
                    }
                }
                // With reuse off, the fetch runs only if SIGNAL_CONFIG is non-empty, no earlier
                // request was marked and signals are enabled. With reuse on and no cached bundle,
                // it runs whenever SIGNAL_CONFIG is non-empty. Otherwise an empty SignalBundle
                // completes at once.
                ByteString2 result;
                if (!StringUtil.isNullOrEmpty((String) flags.get(Flags.SIGNAL_CONFIG))
                        && ((Boolean) flags.get(reuseFlag) || !cache.requested.get() && ((RequestOptions) this.settings).signalsEnabled)) {
                    // Marking the request before submitting means later calls with reuse off fall
                    // through to the empty bundle.
                    cache.requested.set(true);
                    result = dispatcher.submit(new ProviderCallable(this, (byte) 11));
                } else {
                    result = FutureUtil.immediate(new SignalBundle(new Bundle(), (byte) 0));
                }
                return result;
            }
            case 2:
                return dispatcher.submit(new ProviderCallable(this, (byte) 17));
            case 3:
                return dispatcher.submit(new ProviderCallable(this, (byte) 21));
            case 4:
                return dispatcher.submit(new ProviderCallable(this, (byte) 23));
            case 5:
                return dispatcher.submit(new ProviderCallable(this, (byte) 25));
            case 6:
                return dispatcher.submit(new ProviderCallable(this, (byte) 27));

            default:
                // Any kind outside 0 to 6, negative bytes included, uses SignalCallable and
                // reports id 38.
                return dispatcher.submit(new SignalCallable(this, (byte) 0));
        }
    }

    @Override
    public final int getId() {
        // Each kind has a fixed id. For example, kind 5 from the Context constructor reports 53,
        // kind 1 reports 1, and unlisted kinds report 38.
        byte kind = this.kind;
        switch (kind) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 17;
            case 3:
                return 22;
            case 4:
                return 26;
            case 5:
                return 53;
            case 6:
                return 35;




            default:
               return 38;
        }
    }

}
