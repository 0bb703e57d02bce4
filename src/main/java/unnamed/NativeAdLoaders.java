/*
 * Builds a list named loaders in one of two ways, and loadAds turns that list into one combined
 * stream for a job. The first constructor fills it with native ad image wrappers obtained from a
 * metadata provider over Binder. The second fills it with constraint objects built from a bundle
 * of state trackers, choosing the network constraints by API level. loadAds treats every element
 * as a NetworkConstraint, keeps those that apply to the given JobSpec, and combines their tracked
 * streams.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class NativeAdLoaders {
    public final ArrayList loaders;

    /**
     * Each step logs and swallows RemoteException, so a failing provider leaves the list empty or
     * partly filled instead of failing the constructor.
     */
    public NativeAdLoaders(MetadataProvider provider) {
        this.loaders = new ArrayList<>();

        try {
            provider.getTitle();
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }

        try {
            for (Object item : provider.getItems()) {
                NativeAdImageInterface image;
                // Items that are not IBinder objects are skipped; for a binder, a same-process
                // implementation of the descriptor is used directly, and otherwise a proxy is
                // built around the binder.
                if (item instanceof IBinder) {
                    IBinder binder = (IBinder) item;
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    if (local instanceof NativeAdImageInterface) {
                        image = (NativeAdImageInterface) local;
                    } else {
                        image = new NativeAdImageProxy(binder);
                    }
                } else {
                    image = null;
                }
                if (image != null) {
                    loaders.add(new NativeAdImageWrapper(image));
                }
            }
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
    }

    /**
     * Three tracker constraints always come first, told apart by their byte argument; the network
     * part that follows depends on the API level.
     */
    public NativeAdLoaders(TrackerBundle webViewEnv) {
        String tag = ConstraintsTrackerLog.TAG;
        StateTracker chargingTracker = (StateTracker) webViewEnv.batteryChargingTracker;
        NetworkStateTracker networkTracker = (NetworkStateTracker) webViewEnv.networkStateTracker;
        TrackerConstraint chargingConstraint = new TrackerConstraint(chargingTracker, (byte) 0);
        BroadcastStateTracker batteryTracker = (BroadcastStateTracker) webViewEnv.batteryNotLowTracker;
        TrackerConstraint batteryConstraint = new TrackerConstraint(batteryTracker, (byte) 1);
        StateTracker storageTracker = (StateTracker) webViewEnv.storageNotLowTracker;
        ArrayList constraints = ListFactory.arrayListOf(new NetworkConstraint[]{chargingConstraint, batteryConstraint,
                new TrackerConstraint(storageTracker, (byte) 4)});
        // From API 28, one constraint backed by the system ConnectivityManager covers networking;
        // older releases get four constraints that all read the same network tracker.
        if (Build.VERSION.SDK_INT >= 28) {
            Object systemService = ((Context) webViewEnv.context).getSystemService("connectivity");
            ConnectivityManager manager = (ConnectivityManager) systemService;
            constraints.add(new NetworkRequestConstraint(manager));
        } else {
            constraints.addAll((Collection) ListFactory.listOf(new BaseConstraint[]{new TrackerConstraint(networkTracker, (byte) 2),
                    new TrackerConstraint(networkTracker, (byte) 3), new NetworkMeteredConstraint(networkTracker),
                    new NetworkNotRoamingConstraint(networkTracker)}));
        }

        loaders = constraints;
    }

    /**
     * Every element must be a NetworkConstraint or the cast throws ClassCastException; if none
     * applies to the spec, an empty array is combined.
     */
    public final StateStream loadAds(JobSpec spec) {
        ArrayList loaderList = new ArrayList<>();
        Iterator loadIterator = loaders.iterator();

        while (loadIterator.hasNext()) {
            Object loader = loadIterator.next();
            if (((NetworkConstraint) loader).hasConstraint(spec)) {
                loaderList.add(loader);
            }
        }

        ArrayList adInfos = new ArrayList<>(Collections2.sizeOrDefault(loaderList, 10));
        for (NetworkConstraint constraint : (ArrayList<NetworkConstraint>) loaderList) {
            // Each applicable constraint adds the stream that track returns for the spec's
            // constraints, in list order.
            adInfos.add(constraint.track(spec.constraints));
        }

        // The collected values must be StateStream instances, or toArray throws
        // ArrayStoreException.
        StateStream[] replicas = (StateStream[]) ((Collection) ListUtils.toList(adInfos)).toArray(new StateStream[0]);
        return Exceptions.wrap(new CombinedStream(replicas, (byte) 2));
    }
}
