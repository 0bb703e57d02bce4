/*
 * Builds an AdSignals request for a named adapter class by asking the provider for its config and
 * pairing it with a new ForwardingAdListener and the class name.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfmq;

import org.json.JSONObject;

public final class AdapterRequestFactory implements AdapterRequestSource {
   public final AdapterProvider requestBuilder;

   public AdapterRequestFactory(AdapterProvider mediationHelper) {
      this.requestBuilder = mediationHelper;
   }

   @Override
   public final AdSignals createAdapterRequest(String className, JSONObject config) throws zzfmq {
      AdapterConfig mediationConfig = this.requestBuilder.createConfig(className, config);
      ForwardingAdListener listener = new ForwardingAdListener();
      return new AdSignals(mediationConfig, listener, className);
   }
}
