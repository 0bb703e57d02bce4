/*
 * A read-only live view of the elements that both source sets contain. Membership, emptiness and
 * size are found by querying both sets at call time, so later changes to either set show up here.
 * Every mutator throws UnsupportedOperationException. Iteration is handed to IntersectionIterator
 * over the two sets.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectionSet extends AbstractSet {
    public final SourceSet first;
    public final SourceSet second;

    public IntersectionSet(SourceSet first, SourceSet second) {
        this.first = first;
        this.second = second;
    }

    /**
     * An upper bound on the intersection's size, which equals uses to reject sets that are too
     * large.
     */
    public final int minSize() {
        return Math.min(this.first.size(), this.second.size());
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.first.contains(obj) && this.second.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.first.containsAll(collection) && this.second.containsAll(collection);
    }

    @Override
    public final boolean equals(Object o) {
        int otherSize;
        if (o == this) {
            return true;
        }
        if (o instanceof Set) {
            Set set = (Set) o;
            boolean isIntersection = set instanceof IntersectionSet;
            if (isIntersection) {
                otherSize = ((IntersectionSet) set).minSize();
            } else {
                otherSize = set.size();
            }
            if (otherSize >= 0) {
                // A plain set needs this view to hold at least its size, so a minSize below that
                // already rules out equality. Another IntersectionSet sets no minimum, because its
                // minSize is only a bound.
                int requiredSize = isIntersection ? 0 : set.size();
                if (minSize() >= requiredSize) {
                    IntersectionIterator ownIterator = new IntersectionIterator(this, this.first, this.second);
                    int i = 0;
                    // Every element of this view must be in the other set. A miss, or a lookup
                    // that throws NullPointerException or ClassCastException, means the sets are
                    // not equal.
                    while (ownIterator.hasNext()) {
                        Object next = ownIterator.next();
                        try {
                            if (set.contains(next)) {
                                i++;
                            } else {
                                return false;
                            }
                        } catch (NullPointerException | ClassCastException unused) {
                            return false;
                        }
                    }
                    // Worked case: the intersection of {1,2} and {2,3} compared with {2} counts
                    // one match, equal to size 1, and returns true. Compared with {2,5} it counts
                    // one match, below the required 2, and returns false.
                    if (i != otherSize) {
                        if (i < requiredSize) {
                            return false;
                        }
                        // Equal only if the other set holds no more than the matched elements.
                        Iterator iterator = set.iterator();
                        int i2 = 0;
                        do {
                            if (!iterator.hasNext()) {
                                return true;
                            }
                            iterator.next();
                        } while (++i2 <= i);
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Empty exactly when the two sets share no element, found without counting them.
        return Collections.disjoint(this.second, this.first);
    }

    @Override
    public final Iterator iterator() {
        return new IntersectionIterator(this, this.first, this.second);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        // Walks all of first and probes second for each element, so each call costs a full pass.
        int i = 0;
        for (Object obj : this.first) {
            if (this.second.contains(obj)) {
                i++;
            }
        }
        return i;
    }
}
