/*
 * Either starts an Android Play Billing connection for a country-code request or fails that
 * request, depending on its variant. Variant 0 walks the BillingClient builder chain through
 * Reflect. It calls newBuilder with the request's context, setListener with a purchases-updated
 * proxy, enablePendingPurchases with params that have one-time products enabled, then build. The
 * built client is stored on the request. startConnection then gets a state-listener proxy holding
 * an ActionFunction and a second BillingClientStarter of variant 1. That second instance is the
 * branch that fails the request with the disconnect message. Both branches return Unit.a.
 */
package unnamed;

import dranonor.game.MarketCountry;

public final class BillingClientStarter implements Thunk {

  /**
   * 0 starts the connection; any other value fails the request as disconnected.
   */
  public final byte variant;
  public final MarketCountry.AndroidBillingCountryRequest request;

  public BillingClientStarter(MarketCountry.AndroidBillingCountryRequest request, byte variant) {
    this.variant = variant;
    this.request = request;
  }

  @Override
  public final Object invoke() {
    Object unit = Unit.a;
    switch (variant) {
      case 0:
        // Builds and connects the billing client through reflection
        try {
          // Each class and method is reached by name, so the billing library is needed only at run
          // time; an Exception from any step lands in the outer catch and fails the request.
          Class builderClass = Reflect.findClass("com.android.billingclient.api.BillingClient");

          ObjectKey billingBuilder = (ObjectKey) Reflect.wrap(
              ObjectKey.class,
              Reflect.invokeMethod(
                  builderClass,
                  null,
                  "newBuilder",
                  new Object[] {request.context}
              )
          );

          try {
            billingBuilder.getClass();
            // The wrapped builder's target and class serve as receiver and type for each later
            // builder call.
            Object clientInstance = billingBuilder.target;

            Class clientType = billingBuilder.targetClass;

            Object listenerProxy =
                new MarketCountry.PurchasesUpdatedListenerProxy();
            // setListener, enablePendingPurchases and the final build all go to the original
            // builder instance, not to the wrapped values these calls return.
            Object methodResult = Reflect.invokeMethod(
                clientType,
                clientInstance,
                "setListener",
                new Object[] {listenerProxy}
            );

            Object listenerResult = Reflect.wrap(
                ObjectKey.class,
                methodResult
            );

            listenerResult.getClass();

            ObjectKey listenerBuilder = (ObjectKey) listenerResult;

            Class paramsClass = Reflect.findClass(
                "com.android.billingclient.api.PendingPurchasesParams"
            );

            ObjectKey paramsBuilder = (ObjectKey) Reflect.wrap(ObjectKey.class, Reflect.invokeMethod(paramsClass, null, "newBuilder", new Object[0]));
            try {
              paramsBuilder.getClass();
              Object clientInstance2 = paramsBuilder.target;

              Class clientType2 = paramsBuilder.targetClass;

              // The params builder is handled the same way: enableOneTimeProducts, then build on
              // that same instance.
              Object methodResult2 = Reflect.invokeMethod(
                  clientType2,
                  clientInstance2,
                  "enableOneTimeProducts",
                  new Object[0]
              );

              Object oneTimeResult = Reflect.wrap(
                  ObjectKey.class,
                  methodResult2
              );

              oneTimeResult.getClass();

              ObjectKey oneTimeBuilder = (ObjectKey) oneTimeResult;
              Object built = Reflect.invokeMethod(clientType2, clientInstance2, "build", new Object[0]);
              ObjectKey pendingParams = (ObjectKey) Reflect.wrap(ObjectKey.class, built);

              Object methodResult3 = Reflect.invokeMethod(
                  clientType,
                  clientInstance,
                  "enablePendingPurchases",
                  new Object[] {pendingParams}
              );

              Object pendingResult = Reflect.wrap(
                  ObjectKey.class,
                  methodResult3
              );

              pendingResult.getClass();

              ObjectKey pendingBuilder = (ObjectKey) pendingResult;
              Object methodResult4 = Reflect.invokeMethod(
                  clientType,
                  clientInstance,
                  "build",
                  new Object[0]
              );

              ObjectKey billingClient = (ObjectKey) Reflect.wrap(ObjectKey.class, methodResult4);
              // Stored on the request before startConnection is called, so it is already set when
              // any connection callback runs.
              request.billingClient = billingClient;
              billingClient.getClass();

              billingClient.call(
                "startConnection",
                new MarketCountry.BillingClientStateListenerProxy(
                    new ActionFunction(request, (byte) 7),
                    new BillingClientStarter(request, (byte) 1)
                )
              );

            } catch (Throwable th5) {
              // Rethrown unchanged; only an Exception is caught further out, so an Error escapes
              // invoke without failing the request.
              throw th5;
            }
          } catch (Throwable th6) {
            throw th6;
          }
        } catch (Exception e2) {
          // The exception message goes through SharedHelpers.toInvariantString before it is
          // appended.
          request.fail(
            "Exception starting Android BillingClient request: "
              + SharedHelpers.toInvariantString(e2.getMessage())
          );
        }

        break;
      default:
        request.fail(
          "BillingClient service disconnected before country code was returned."
        );
    }
    return unit;
  }

}
