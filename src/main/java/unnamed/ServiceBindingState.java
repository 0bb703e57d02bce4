/*
 * Connection state for a service reached through an IBinder. verifyConnection checks that the
 * binder's interface descriptor matches the one the client expects, wraps the binder in a service
 * interface, moves the client to state 4 and notifies the connection callback. handleFailure first
 * informs any failure listener and then passes the result to the client's own failure handling.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class ServiceBindingState extends BaseConnectionState {
    
    public final GmsServiceClient gmsClient;
    
    public final IBinder binder;

    public ServiceBindingState(GmsServiceClient client, int i, IBinder iBinder, Bundle bundle) {
        super(client, i, bundle);
        this.gmsClient = client;
        this.binder = iBinder;
    }

    @Override
    public final boolean verifyConnection() {
        IBinder iBinder = this.binder;
        try {
            CollectionUtils.checkNotNull(iBinder);
            String interfaceDescriptor = iBinder.getInterfaceDescriptor();
            GmsServiceClient client = this.gmsClient;
            // On a descriptor mismatch, both descriptors are logged and the attempt fails, so no
            // service interface is created for a binder of another service.
            if (!client.getServiceDescriptor().equals(interfaceDescriptor)) {
                String descriptor = client.getServiceDescriptor();
                StringBuilder sb = new StringBuilder(String.valueOf(interfaceDescriptor).length() + descriptor.length() + 34);
                Log.w("GmsClient", StringUtils.concat(sb, "service descriptor mismatch: ", descriptor, "", interfaceDescriptor));
                return false;
            }
            IInterface service = client.createServiceInterface(iBinder);
            // The move to state 4 is accepted only from state 2 or state 3; a null interface, or a
            // client in any other state, gives false without touching lastFailure or the callback.
            if (service == null || (!client.compareAndSetState(2, 4, service) && !client.compareAndSetState(3, 4, service))) {
                return false;
            }
            // On success, the recorded failure is cleared before the callback runs, so the
            // callback sees no stale error.
            client.lastFailure = null;
            ConnectionCallback callback = client.connectionCallback;
            if (callback != null) {
                callback.onConnected(null);
                return true;
            }
            return true;
        } catch (RemoteException unused) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
    }

    @Override
    public final void handleFailure(ConnectionStatus result) {
        GmsServiceClient client = this.gmsClient;
        FailureListener listener = client.failureListener;
        if (listener != null) {
            listener.onConnectionFailed(result);
        }
        // The client's own failure handling runs whether or not a listener was set.
        client.handleConnectionFailure(result);
    }
}
