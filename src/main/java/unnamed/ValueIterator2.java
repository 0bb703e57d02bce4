/*
 * Read-only iterator that walks a delegate of MapEntry items and yields each entry's value; remove
 * always throws.
 */
package unnamed;

import java.util.Iterator;

public final class ValueIterator2 implements Iterator {
   public final Iterator delegate;

   public ValueIterator2(Iterator delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean hasNext() {
      return this.delegate.hasNext();
   }

   @Override
   public final Object next() {
      // Each delegate element is cast to MapEntry, so any other element type throws
      // ClassCastException here.
      return ((MapEntry)this.delegate.next()).value;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
