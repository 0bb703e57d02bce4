/*
 * Writes a stored duration into a WriteTarget's store and reports the outcome as an Optional.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzawz;

import java.util.Optional;

public final class WriteMapper implements Mapper {
   public final long durationMillis;

   public WriteMapper(long durationMillis) {
      this.durationMillis = durationMillis;
   }

   @Override
   public final Object apply(Object input) {
      WriteTarget target = (WriteTarget)input;
      long durationMillis = this.durationMillis;

      try {
         if (false) {
            throw (zzawz)null;
         }

         target.store.write(ComparableItem.of(durationMillis));
      } catch (zzawz e) {
         return Optional.of(WriteOutcome.FAILED);
      }

      return Optional.empty();
   }
}
