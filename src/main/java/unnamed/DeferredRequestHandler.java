/*
 * Fills in a shared session Holder with per-request data and then builds and runs a request
 * through one of three factory paths, chosen by which constructor was used. Each constructor
 * stores its own variant object in the single `field` slot and records `kind` as 0, 1 or 2.
 * buildResult later casts `field` back to ApiInfo, TypedHolder or Payload to match. In every path
 * the session gets the ad request, extras, a new signal collector and, when the flag is on, the
 * response collector. The callback is registered with ClientFactoryImpl, and the result of the
 * runner's execute is returned.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredRequestHandler extends RequestHandlerBase {
   /**
    * Selects the branch in buildResult; it must match the runtime type held in `field`, or the
    * cast there throws ClassCastException.
    */
   public final byte kind;
   public final AdRequestSpec request;
   /**
    * Holds an ApiInfo when kind is 0, a TypedHolder when kind is 1, and a Payload (possibly null)
    * when kind is 2.
    */
   public final Object field;
   public final Holder session;
   public final ResponseCallback callback;
   public final SignalListener listener;
   public final AdapterResponseCollector options;

   public DeferredRequestHandler(AdRequestSpec request, ApiInfo info, Holder session, ResponseCallback callback, SignalListener listener, AdapterResponseCollector options) {
      super();
      this.kind = (byte)0;
      this.request = request;
      this.field = info;
      this.session = session;
      this.callback = callback;
      this.listener = listener;
      this.options = options;
   }

   public DeferredRequestHandler(AdRequestSpec request, Holder session, TypedHolder resolved, ResponseCallback callback, SignalListener listener, AdapterResponseCollector options) {
      super();
      this.kind = (byte)1;
      this.request = request;
      this.session = session;
      this.field = resolved;
      this.callback = callback;
      this.listener = listener;
      this.options = options;
   }

   public DeferredRequestHandler(AdRequestSpec request, Holder session, ResponseCallback callback, Payload field, SignalListener listener, AdapterResponseCollector options) {
      super();
      this.kind = (byte)2;
      this.request = request;
      this.session = session;
      this.callback = callback;
      this.field = field;
      this.listener = listener;
      this.options = options;
   }

   @Override
   public final FutureHolder buildResult(AdRequest2 adRequest, Bundle bundle, AdConfig adConfig, AdSlot adSlot) {
      // Only 0 and 1 have their own case; any other kind value, including 2, takes the default
      // Payload path.
      switch (this.kind) {
         case 0: {
            Holder session = this.session;
            // The Holder passed to the constructor is changed in place, so anyone else holding
            // that object sees these writes.
            session.adRequest = adRequest;
            session.extras = bundle;
            session.signalCollector = new SignalCollector3(adSlot, adConfig, this.listener, (byte)13);
            if ((Boolean) AdConfig2.instance.flags.get(AdFlags.RESPONSE_COLLECTOR_ENABLED)) {
               // When the flag is off, the session keeps whatever response collector it already
               // had.
               session.responseCollector = this.options;
            }

            AdRequestSpec parent = this.request.parent;
            // The factory receives a new Holder built from the session, not the session object
            // itself.
            Holder sessionCopy = new Holder(session);
            ApiInfo info = (ApiInfo)this.field;
            MultiTypeHandler handler = new MultiTypeHandler(null, (byte)24);
            // Both registrations happen before the factory is built and its runner is obtained
            // from runnerProvider.
            ClientFactoryImpl.register(ResponseCallback.class, this.callback);
            ClientFactoryImpl.register(ApiInfo.class, info);
            RequestRunner runner = (RequestRunner)new RequestFactory(parent, handler, info, new StatusCodes((byte)24), this.callback, sessionCopy, new RequestOptions((byte)6, false), null, null).runnerProvider.get();
            // The request is created by the same runner that then executes it; that FutureHolder
            // is this method's result.
            return runner.execute(runner.createRequest());
         }
         case 1: {
            Holder session = this.session;
            session.adRequest = adRequest;
            session.extras = bundle;
            session.signalCollector = new SignalCollector3(adSlot, adConfig, this.listener, (byte)13);
            if ((Boolean) AdConfig2.instance.flags.get(AdFlags.RESPONSE_COLLECTOR_ENABLED)) {
               session.responseCollector = this.options;
            }

            AdRequestSpec parent = this.request.parent;
            Holder sessionCopy = new Holder(session);
            TypedHolder resolved = (TypedHolder)this.field;
            // Unlike kind 0, no MultiTypeHandler is built here; the TypedHolder is registered and
            // also handed to RequestFactoryB directly.
            ClientFactoryImpl.register(ResponseCallback.class, this.callback);
            ClientFactoryImpl.register(TypedHolder.class, resolved);
            RequestRunner runner = (RequestRunner)new RequestFactoryB(parent, new StatusCodes((byte)24), this.callback, sessionCopy, new RequestOptions((byte)6, false), resolved, null, null).runnerProvider.get();
            return runner.execute(runner.createRequest());
         }
         default: {
            Holder session = this.session;
            session.adRequest = adRequest;
            session.extras = bundle;
            session.signalCollector = new SignalCollector3(adSlot, adConfig, this.listener, (byte)13);
            AdConfig2 config = AdConfig2.instance;
            // The payload is applied only when this flag is on and the stored payload is non-null;
            // otherwise any earlier session.payload stays.
            if ((Boolean) config.flags.get(AdFlags.PAYLOAD_ENABLED)) {
               Payload payload = (Payload)this.field;
               if (payload != null) {
                  session.payload = payload;
               }
            }

            if ((Boolean) config.flags.get(AdFlags.RESPONSE_COLLECTOR_ENABLED)) {
               session.responseCollector = this.options;
            }

            AdRequestSpec parent = this.request.parent;
            Holder sessionCopy = new Holder(session);
            ClientFactoryImpl.register(ResponseCallback.class, this.callback);
            // This path gets its runner from createRunner rather than from a runnerProvider, and
            // registers only the callback.
            RequestRunner runner = new RequestFactoryC(parent, new StatusCodes((byte)24), this.callback, sessionCopy, new RequestOptions((byte)6, false), null, null).createRunner();
            return runner.execute(runner.createRequest());
         }
      }
   }
}
