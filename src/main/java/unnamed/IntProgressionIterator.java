/*
 * Steps through an arithmetic run of ints from first to last by step, in either direction, as a
 * read-only Iterator. The constructor decides up front whether the run is empty; if it is, next is
 * parked on last and hasPending is false. nextInt returns next and advances it by step until next
 * equals last, returns last once, then clears hasPending. For example, first 1, last 7 and step 3
 * yield 1, 4, 7.
 */
package unnamed;

import java.util.Iterator;

public final class IntProgressionIterator implements Iterator, ReadOnlyMarker {
   public boolean hasPending;
   public final int step;
   public final int last;
   public int next;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean nonEmpty;
      if (step > 0) {
         // A positive step needs first <= last, and any other step needs first >= last, so first
         // 5, last 1, step 1 gives an empty run.
         nonEmpty = first <= last;
      } else {
         nonEmpty = first >= last;
      }

      hasPending = nonEmpty;
      if (!hasPending) {
         first = last;
      }

      next = first;
   }

   @Override
   public final boolean hasNext() {
      return this.hasPending;
   }

   @Override
   public final Object next() {
      return this.nextInt();
   }

   /**
    * After the last value has been returned, a further call takes the noSuchElement path; the 0
    * after it is returned only if that call comes back.
    */
   public final int nextInt() {
      int value = next;
      if (value == last) {
         if (hasPending) {
            hasPending = false;
            return value;
         }
         IterationErrors.noSuchElement();
         return 0;
      }
      next = step + value;
      return value;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
