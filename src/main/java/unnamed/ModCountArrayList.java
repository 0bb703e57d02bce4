package unnamed;

import java.util.ArrayList;

/**
 * ArrayList.set leaves modCount unchanged, so getTotalModCount adds setCallCount to detect
 * replacements too.
 */
public final class ModCountArrayList extends ArrayList {
   public int setCallCount;

   public final int getTotalModCount() {
      return this.modCount + this.setCallCount;
   }

   @Override
   public final Object set(int index, Object element) {
      ++this.setCallCount;
      return super.set(index, element);
   }

   public ModCountArrayList() {
   }

   /**
    * Adds values one at a time, so modCount rises once per element.
    */
   public ModCountArrayList(Object[] values) {
      for (Object value : values) {
         this.add(value);
      }
   }

   public ModCountArrayList(Iterable values) {
      for (Object value : values) {
         this.add(value);
      }
   }
}
