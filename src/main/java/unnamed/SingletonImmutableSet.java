/*
 * Immutable set holding exactly one element. Size is fixed at 1, membership and hashing defer to
 * the element, and iteration yields it once.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableCollection2
{
    public final transient Object element;
    
    public SingletonImmutableSet(final Object element) {
        super((byte) 1);
        this.element = element;
    }
    
    @Override
    public final int copyInto(final Object[] array) {
        // Always writes at index 0 and returns 1, the number of slots filled, so the array needs a
        // length of at least 1.
        array[0] = this.element;
        return 1;
    }
    
    @Override
    public final boolean contains(final Object o) {
        return this.element.equals(o);
    }
    
    @Override
    public final int hashCode() {
        // Matches the Set contract, where a one-element set hashes to its element's hash.
        return this.element.hashCode();
    }
    
    @Override
    public final Iterator iterator() {
        return new SingleElementIterator(this.element);
    }
    
    @Override
    public final int size() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return ProtoUtil.concat("[", this.element.toString(), "]");
    }
}
