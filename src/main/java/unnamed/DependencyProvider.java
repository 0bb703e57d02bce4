/*
 * Builds objects from four injected providers, choosing the wiring by kind. Kind 0 bundles an
 * executor service, banner, config and store holder into a ServiceBundle. Any other kind reads the
 * same four providers as a ServiceConfig, an Executor, a Context and a Store, and builds a
 * ServiceImpl from them.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class DependencyProvider implements Supplier3 {
    public final byte kind;
    public final InstanceProvider serviceProvider;
    public final InstanceProvider timeProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider storeProvider;

    public DependencyProvider(InstanceProvider serviceProvider, InstanceProvider timeProvider, InstanceProvider configProvider, InstanceProvider storeProvider, byte kind) {
        this.kind = kind;
        this.serviceProvider = serviceProvider;
        this.timeProvider = timeProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    public final ServiceBundle create() {
        // Every create or get call asks each provider again; nothing is cached in this class.
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.serviceProvider.get();
        BannerHolder bannerHolder = (BannerHolder) this.timeProvider.get();
        ConfigHolder configHolder = (ConfigHolder) this.configProvider.get();
        return new ServiceBundle(scheduledExecutorService, bannerHolder, configHolder, (StoreHolder) this.storeProvider.get());
    }

    @Override
    public final Object get() {
        Object obj;
        byte b = this.kind;
        switch (b) {
            case 0:
                obj = create();
                break;
            // Every kind other than 0 lands here, so the providers must then supply the types cast
            // below or a ClassCastException follows.
            default:
                ServiceConfig serviceConfig = (ServiceConfig) this.serviceProvider.get();
                Executor executor = (Executor) this.timeProvider.get();
                Context context = (Context) this.configProvider.get();
                obj = new ServiceImpl(executor, new ServiceWrapper(context, serviceConfig), (Store) this.storeProvider.get());
                break;
        }
        return obj;
    }
}
