/*
 * Builds one ad request from a spec, a builder, a context and callbacks, then forwards loading and
 * status queries to it. The constructor creates a single signal sink, which the signal collector
 * and the builder then share. It packs the spec, context, collector, builder and a fresh component
 * into the request parameters. Query methods lock the proxy first and the request second before
 * they read the request's response or metadata.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class AdRequestProxy extends AdLoaderStub {

    /**
     * The one request that every call forwards to; it is assigned once, at the end of the
     * constructor.
     */
    public final AdRequest5 delegate;

    public AdRequestProxy(Context context, AdRequestSpec adRequestSpec, AdRequestBuilder builder, AdContext adContext, AdCallbacks callbacks) {
        AdConfig3 config = (AdConfig3) adRequestSpec.configProvider.zzb();
        SignalCollector3 signalCollector = new SignalCollector3(adContext, config);
        ((AdSignalSink) signalCollector.signalSink).callbacks.set(callbacks);
        AdRequestParams2 params = new AdRequestParams2();
        params.requestSpec = adRequestSpec;
        params.context = context;
        params.signalCollector = signalCollector;
        params.requestBuilder = builder;
        // Each proxy gets its own component, created from the spec when the proxy is built.
        params.component = adRequestSpec.createComponent();
        builder.signalSink = (AdSignalSink) signalCollector.signalSink;
        AdRequest5 adRequest = new AdRequest5();
        adRequest.params = params;
        adRequest.adUnitId = builder.adUnitId;
        this.delegate = adRequest;
    }

    /**
     * Returns the loaded response's id, or null while no response exists; getInstanceId yields the
     * same value by the same steps.
     */
    @Override
    public final synchronized String getDescriptor() {
        AdRequest5 a = this.delegate;
        synchronized (a) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                AdResponse mResponse = (AdResponse) a.response;
                return mResponse != null ? mResponse.id : null;
            } catch (RemoteException e) {
                AdLog.error("#007 Could not call remote method.", e);
                return null;
            }
        }
    }

    /**
     * Starts a load with the given options and a fixed second argument of 1, whereas notifyStatus
     * passes its caller's int.
     */
    @Override
    public final void registerCallback(AdOptions adOptions) {
        this.delegate.load(adOptions, 1);
    }

    /**
     * Returns false until the request parameters hold metadata; after that, the metadata's ready
     * flag decides.
     */
    @Override
    public final synchronized boolean isReady() {
        AdRequest5 adRequest = this.delegate;
        synchronized (adRequest) {
            AdMetadata mAdMetadata = (AdMetadata) ((AdRequestParams2) adRequest.params).metadata;
            return mAdMetadata != null ? mAdMetadata.ready : false;
        }
    }

    @Override
    public final synchronized String getInstanceId() {
        AdRequest5 delegate = this.delegate;
        String instanceId;
        synchronized (delegate) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                AdResponse mResponse = (AdResponse) delegate.response;
                if (mResponse != null) {
                    instanceId = mResponse.id;
                } else {
                    instanceId = null;
                }
            } catch (RemoteException e) {
                AdLog.error("#007 Could not call remote method.", e);
                instanceId = null;
            }
        }
        return instanceId;
    }

    @Override
    public final synchronized void notifyStatus(AdOptions adOptions, int i) {
        this.delegate.load(adOptions, i);
    }
}
