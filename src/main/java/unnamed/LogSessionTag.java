/*
 * Pairs a tag string with a holder for a media-metrics LogSessionId. The holder is created only on
 * API 31 and later and is null below that.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

import java.util.Objects;

public final class LogSessionTag {
   public static final LogSessionTag PRELOAD;
   public final String tag;
   public final SessionHolder2 logSessionHolder;

   static {
      new LogSessionTag("");
      PRELOAD = new LogSessionTag("preload");
   }

   public LogSessionTag(String tag) {
      this.tag = tag;
      SessionHolder2 holder;
      if (Build.VERSION.SDK_INT >= 31) {
         holder = new SessionHolder2();
      } else {
         holder = null;
      }

      this.logSessionHolder = holder;
   }

   /**
    * Requires the holder, which is null below API 31. checkState is passed whether the current id
    * still equals the none id before the id is replaced.
    */
   public final synchronized void setLogSessionId(LogSessionId sessionId) {
      SessionHolder2 holder = this.logSessionHolder;
      Objects.requireNonNull(holder);
      LogSessionId noneId = LogSessionIds.none();
      boolean unset = holder.sessionId.equals(noneId);
      MeasurementServiceBase.checkState(unset);
      holder.sessionId = sessionId;
   }
}
