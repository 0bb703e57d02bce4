/*
 * Base for named flags that add themselves to a shared static set when constructed. A flag is
 * enabled on this build when its key is in BuildFlags.enabledFlags, or when its key with ":dev"
 * appended is listed and the build type is empty or userdebug.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag {
   /**
    * A plain HashSet filled from constructors without synchronization; it holds every FeatureFlag
    * ever created.
    */
   public static final HashSet REGISTRY = new HashSet();
   public final String name;
   public final String flagKey;

   public FeatureFlag(String name, String flagKey) {
      super();
      this.name = name;
      this.flagKey = flagKey;
      REGISTRY.add(this);
   }

   public boolean isSupportedOnDevice() {
      // Device support is simply API level 33 or higher.
      return Build.VERSION.SDK_INT >= 33;
   }

   public boolean isEnabledOnThisBuild() {
      boolean enabled = false;
      HashSet enabledFlags = BuildFlags.enabledFlags;
      String key = this.flagKey;
      // For key "x", a listed "x" enables the flag on any build type; a listed "x:dev" enables it
      // only on the build types checked below.
      if (enabledFlags.contains(key)) {
         return true;
      }
      else {
         // The ":dev" variant only counts on untyped or userdebug builds
         String buildType = Build.TYPE;
         if (("".equals(buildType) || "userdebug".equals(buildType)) && enabledFlags.contains(key.concat(":dev"))) {
            enabled = true;
         }

         return enabled;
      }
   }
}
