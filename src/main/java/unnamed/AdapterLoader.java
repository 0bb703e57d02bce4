/*
 * Produces AdSignals wrappers for adapters named by a string, in one of two ways fixed by the
 * constructor used. With a provider only (kind 0), the loader creates an adapter once per name and
 * caches it in a HashMap under its own lock, so repeat calls return the same wrapper. With a
 * registry (kind 1), each call builds a fresh wrapper around an RTB adapter. That adapter comes
 * from the provider or from the registry, depending on a client config flag, and the call returns
 * null when none is found.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzfmq;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AdapterLoader implements AdapterFactory {

    /**
     * 0 selects the cached provider path and 1 the registry path; only the constructors set it.
     */
    public final byte kind;
    /**
     * A HashMap of wrappers keyed by name for kind 0, or the AdapterRegistry for kind 1.
     */
    public final Object cache;
    public final AdapterProvider factory;

    public AdapterLoader(AdapterProvider provider) {
        this.kind = 0;
        this.cache = new HashMap();
        this.factory = provider;
    }

    @Override
    public final AdSignals createAdapter(String str, JSONObject jSONObject) throws zzfmq {
        switch (this.kind) {
            case 0:
                {
                    AdSignals adSignals;
                    // Locking the loader makes the lookup and the insert one step, so two threads
                    // asking for the same name share one adapter instead of creating two.
                    synchronized (this) {
                        HashMap adapters = (HashMap) this.cache;
                        adSignals = (AdSignals) adapters.get(str);
                        if (adSignals == null) {
                            AdapterWrapper adapter = this.factory.getAdapter(str, jSONObject);
                            adSignals = new AdSignals(adapter, new AdCallbackBridge(), str);
                            adapters.put(str, adSignals);
                        }
                    }
                    return adSignals;
                }
            default:
                {
                    AdFlag flag = AdFlags.RTB_ADAPTER_CREATION;
                    boolean createRtbAdapter = (Boolean) AdClientConfig.INSTANCE.flags.get(flag);
                    AdSignals adSignals = null;
                    RtbAdapter rtbAdapter;
                    // With the flag on, the provider creates the adapter; a RemoteException is
                    // logged and treated as having no adapter.
                    if (createRtbAdapter) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            rtbAdapter = this.factory.getRtbAdapter(str);
                        } catch (RemoteException e) {
                            AdLog.warn("Coundn't create RTB adapter: ", e);
                            rtbAdapter = null;
                        }
                    } else {
                        // With the flag off, only an adapter already in the registry is used; an
                        // unknown name gives null, and nothing is added to the registry.
                        ConcurrentHashMap adapters = ((AdapterRegistry) this.cache).adapters;
                        if (adapters.containsKey(str)) {
                            rtbAdapter = (RtbAdapter) adapters.get(str);
                        } else {
                            rtbAdapter = null;
                        }
                    }
                    // Nothing is cached on this path, so each call wraps the adapter in a new
                    // listener and a new wrapper.
                    if (rtbAdapter != null) {
                        ForwardingAdListener forwardingAdListener = new ForwardingAdListener();
                        adSignals = new AdSignals(rtbAdapter, forwardingAdListener, str);
                    }
                    return adSignals;
                }
        }
    }

    public AdapterLoader(AdapterRegistry registry, AdapterProvider factory) {
        this.kind = 1;
        this.cache = registry;
        this.factory = factory;
    }
}
