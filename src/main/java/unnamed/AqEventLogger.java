/*
 * Logs an "_aq" event with the response's query data whenever a received ad carries non-empty
 * query data. Ignored events do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AqEventLogger implements AdListener2 {
   public final Context context;
   public final EventTracker tracker;

   public AqEventLogger(Context context, EventTracker tracker) {
      this.context = context;
      this.tracker = tracker;
   }

   @Override
   public final void onAdEventIgnored(AdRequestBundle requestBundle) {
   }

   @Override
   public final void onAdEventReceived(AdSlot adSlot) {
      String str = ((AdResponseConfig) adSlot.response.config).queryData;
      if (!TextUtils.isEmpty(str)) {
         EventTracker tracker = this.tracker;
         Context context = this.context;
         FlagKey flagKey = AdFlags.aqEventSync;
         // When the sync flag is on and the tracker is both enabled and available, the code enters
         // and leaves tracker.lock with an empty block. The event is logged on the next step
         // either way.
         if ((Boolean) AdConfigRegistry.instance.flags.get(flagKey) && tracker.isEnabled(context) && EventTracker.isAvailable(context)) {
            Object lock;
            lock = tracker.lock;
            synchronized (lock) {}
         }
         tracker.logEvent(context, "_aq", str, null);
      }
   }
}
