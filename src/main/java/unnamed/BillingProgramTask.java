/*
 * Asks the billing service, through a binder transaction, whether one billing program is
 * available. It checks feature support, then the client's D flag, then that a service is bound.
 * Any failed check hands the listener, the program and a code to the client's v method and stops.
 * Otherwise it sends a Bundle of serialized metadata and parameters, together with a listener
 * bridge that carries the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;

import com.android.billingclient.api.BillingProgramAvailabilityListener;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class BillingProgramTask implements Callable {
  public final int billingProgram;

  public final com.android.billingclient.api.a client;
  public final BillingProgramAvailabilityListener listener;

  public BillingProgramTask(
      com.android.billingclient.api.a client,
      BillingProgramAvailabilityListener listener,
      int billingProgram) {
    this.client = client;
    this.listener = listener;
    this.billingProgram = billingProgram;
  }

  // The result goes to the listener; the call itself always returns null.
  @Override
  public Object call() {
    final com.android.billingclient.api.a bc = client;
    BillingProgramAvailabilityListener cb = listener;
    int bp = billingProgram;
    try {
      // Each early exit returns before any service call, and each passes its own code to v.
      if (!bc.N(BillingFeature.PROGRAM_AVAILABILITY)) {
        bc.v(cb, bp, com.android.billingclient.api.n.j, 2, null);
        return null;
      }
      if (!bc.D) {
        BillingLog.warn("BillingClient", "Current client doesn't support the provided billing program.");
        bc.v(cb, bp, com.android.billingclient.api.n.G, 120, null);
        return null;
      }
      BillingService service;
      // The service field is read while holding the monitor of bc.a and is then used outside it; a
      // null value ends the task with its own code.
      synchronized (bc.a) {
        service = bc.i;
      }
      if (service == null) {
        bc.v(cb, bp,
            com.android.billingclient.api.n.j, 107, null);
        return null;
      }
      String pl = bc.c;
      ProtoMessage gReq = SharedHelpers.buildRequestMetadata(
          bc.g, "isIndirectBillingProgramAvailable");
      RequestParamsBuilder psBuilder = RequestParams.newBuilder();
      ParamValueBuilder pl$inner = ParamValue.newBuilder();
      pl$inner.setString(pl);
      psBuilder.putParam("PLAY_BILLING_LIBRARY_VERSION", (ParamValue) pl$inner.build());
      ParamValueBuilder pn$inner = ParamValue.newBuilder();
      pn$inner.setString(bc.g.getPackageName());
      psBuilder.putParam("CALLING_PACKAGE", (ParamValue) pn$inner.build());
      ParamValueBuilder bp$inner = ParamValue.newBuilder();
      // The program number is sent as decimal text, so program 3 becomes the string "3".
      bp$inner.setString(String.valueOf(bp));
      psBuilder.putParam("BILLING_PROGRAM", (ParamValue) bp$inner.build());
      ProtoMessage psList = (RequestParams) psBuilder.build();
      Bundle payload = new Bundle();
      payload.putByteArray("REQUEST_METADATA", gReq.toByteArray());
      payload.putByteArray("REQUEST_PARAMS", psList.toByteArray());
      com.android.billingclient.api.o h = bc.h;
      int m2 = bc.m_2;
      bc.c();
      ExecutorService executor = bc.a();
      com.android.billingclient.api.c listenerBridge =
          new com.android.billingclient.api.c(
              cb, bp, h, m2, executor);
      ProxyBase proxy = (BillingServiceStub) service;
      Parcel parcel = proxy.obtainData();
      int nullMarker = ParcelableUtil.NULL_MARKER;
      // By the AIDL parcel convention, 1 marks that a non-null Bundle follows; the bridge is then
      // written as a binder, so the reply comes back through it.
      parcel.writeInt(1);
      payload.writeToParcel(parcel, 0);
      parcel.writeStrongBinder(listenerBridge);
      proxy.transact(2001, parcel);
    } catch (Exception e) {
      // A DeadObjectException means the remote process is gone, and it gets a different result and
      // code than any other exception; both pass the exception on to v.
      if (e instanceof DeadObjectException) {
        bc.v(cb, bp,
            com.android.billingclient.api.n.j, 62, e);
      } else {
        bc.v(cb, bp,
            com.android.billingclient.api.n.h, 106, e);
      }
    }
    return null;
  }
}
