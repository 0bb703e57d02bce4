/*
 * Adds an asset route in front of the inherited fetch path and builds a request queue around this
 * network. performFetch sends a request to AssetFetcher only when the request is not local, its
 * whole URL matches the ASSET_URL_PATTERN flag value, and the availability check returns 0. A null
 * asset result, or any unmet condition, falls through to super.performFetch.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.regex.Pattern;

public final class AssetAwareNetwork extends MultiRoleAdapter {
   public final Context context;

   public AssetAwareNetwork(Context context, DefaultConverterProvider provider) {
      super(provider);
      this.context = context;
   }

   /**
    * Builds the network with a new converter provider and a DiskCache in a named subfolder of the
    * app cache directory, then starts the queue before returning it.
    */
   public static RequestQueue createVolleyQueue(Context context) {
      AssetAwareNetwork network = new AssetAwareNetwork(context, new DefaultConverterProvider((byte)8));
      File cacheDir = context.getCacheDir();
      String path = new File(cacheDir, "admob_volley").getPath();
      File cacheFile = new File(path);
      DiskCache cache = new DiskCache(cacheFile);
      RequestQueue queue = new RequestQueue(cache, network);
      queue.start();
      return queue;
   }

   @Override
   public final FetchResult performFetch(FetchRequest request) {
      boolean local = request.local;
      String url = request.url;
      if (!local) {
         FlagKey assetUrlPattern = AdFlags.ASSET_URL_PATTERN;
         if (Pattern.matches((String)AdConfig2.INSTANCE.flags.getValue(assetUrlPattern), url)) {
            ModuleConfig moduleConfig = AssetModule.INSTANCE.config;
            AvailabilityChecker checker = AvailabilityChecker.INSTANCE;
            Context context = this.context;
            if (checker.checkAvailability(context, 13400000) == 0) {
               FetchResult result = new AssetFetcher(context).performFetch(request);
               if (result != null) {
                  AdLog.info("Got gmscore asset response: ".concat(String.valueOf(url)));
                  return result;
               }

               AdLog.info("Failed to get gmscore asset response: ".concat(String.valueOf(url)));
            }
         }
      }

      return super.performFetch(request);
   }
}
