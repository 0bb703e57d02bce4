/*
 * Factory whose get() builds a new object of one of five types on every call, chosen by kind, from
 * a context source and two lazy providers. The providers are read on each get() and cast to the
 * types the chosen case expects, so the kind must match what the providers yield. Kind 3 and any
 * unmatched kind go through the two builder methods. Kind 2 and the signal engine builder also use
 * the default request configuration.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class SwitchSupplier implements Supplier3 {
    // Selects which object get() builds
    public final byte kind;
    public final ContextSource contextSupplier;
    /**
     * Its value type depends on kind: scheduled executor, logger, offline storage, ApplicationInfo
     * or EngineConfig.
     */
    public final LazyProvider primarySupplier;
    /**
     * Likewise per kind: scheduler options, renderer options, executor, PackageInfo or the engine
     * name string.
     */
    public final LazyProvider secondarySupplier;

    public SwitchSupplier(ContextSource contextSource, LazyProvider primary, LazyProvider secondary, byte kind) {
        this.kind = kind;
        this.contextSupplier = contextSource;
        this.primarySupplier = primary;
        this.secondarySupplier = secondary;
    }

    /**
     * Used for any kind other than 0 to 3. It passes the default request configuration through
     * ensureNotNull, then combines it with the context, the engine config from the primary
     * provider and the name from the secondary.
     */
    public final SignalEngine buildSignalEngine() {
        RequestConfiguration requestConfiguration = RequestConfigurations.DEFAULT;
        ClientFactoryImpl.ensureNotNull(requestConfiguration);
        Context context = this.contextSupplier.getContext();
        EngineConfig engineConfig = (EngineConfig) this.primarySupplier.get();
        String name = (String) this.secondarySupplier.get();
        return new SignalEngine(requestConfiguration, context, engineConfig, name, (byte) 7);
    }

    /**
     * Kind 3 reads application and package info from the providers, then the context, and wraps
     * all three.
     */
    public final PackageStats buildPackageStats() {
        ApplicationInfo applicationInfo = (ApplicationInfo) this.primarySupplier.get();
        PackageInfo packageInfo = (PackageInfo) this.secondarySupplier.get();
        Context context = this.contextSupplier.getContext();
        return new PackageStats(applicationInfo, packageInfo, context);
    }

    @Override
    public final Object get() {
        Object buildSignalEngine;
        switch (this.kind) {
            case 0:
                this.contextSupplier.getContext();
                ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) this.primarySupplier.get();
                SchedulerOptions schedulerOptions = (SchedulerOptions) this.secondarySupplier.get();
                return new ScheduledSignalSource(scheduledExecutor);
            case 1:
                Logger2 rendererProvider = (Logger2) this.primarySupplier.get();
                RendererOptions rendererOptions = (RendererOptions) this.secondarySupplier.get();
                Context context2 = this.contextSupplier.getContext();
                return new RendererBridge(rendererProvider, rendererOptions, context2);
            case 2:
                Context context3 = this.contextSupplier.getContext();
                OfflineSignalStorage offlineSignalStorage = (OfflineSignalStorage) this.primarySupplier.get();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.secondarySupplier.get();
                // Kind 2 takes the default request configuration directly rather than through a
                // provider.
                RequestConfiguration requestConfiguration = RequestConfigurations.DEFAULT;
                ClientFactoryImpl.ensureNotNull(requestConfiguration);
                return new OfflineSignalUploader(context3, offlineSignalStorage, scheduledExecutorService, requestConfiguration);
            case 3:
                buildSignalEngine = buildPackageStats();
                break;
            default:
                buildSignalEngine = buildSignalEngine();
                break;
        }
        return buildSignalEngine;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs.
     */
    public SwitchSupplier(LazyProvider primary, LazyProvider secondary, ContextSource contextSource, byte kind) {
        this.kind = kind;
        this.primarySupplier = primary;
        this.secondarySupplier = secondary;
        this.contextSupplier = contextSource;
    }
}
