/*
 * Extends ArrayList to also count set calls, which ArrayList does not record in modCount;
 * getTotalModCount adds the two, so any structural change or element replacement moves the total.
 * version and currentModCount return the same sum.
 */
package unnamed;

import java.util.ArrayList;

public final class ModCountArrayList<E> extends ArrayList<E> {
   public int setCallCount;

   public final int getTotalModCount() {
      return this.modCount + this.setCallCount;
   }

   /** The same count under the names the game's readers use. */
   public final int version() {
      return getTotalModCount();
   }

   public final int currentModCount() {
      return getTotalModCount();
   }

   @Override
   public final E set(int index, E element) {
      ++this.setCallCount;
      return super.set(index, element);
   }

   public ModCountArrayList() {
   }

   @SuppressWarnings("unchecked")
   public ModCountArrayList(Object[] values) {
      // Elements are added one at a time, so a list built from values starts with a nonzero total,
      // one step per added value.
      for (Object value : values) {
         this.add((E) value);
      }
   }

   @SuppressWarnings("unchecked")
   public ModCountArrayList(Iterable values) {
      for (Object value : values) {
         this.add((E) value);
      }
   }
}
