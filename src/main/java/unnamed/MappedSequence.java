/*
 * Applies transform lazily to each element of source as it is iterated, so nothing is computed up
 * front.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** A sequence whose elements are another sequence's elements passed through a function (kotlin TransformingSequence). */
public final class MappedSequence implements Sequence<Object> {
    public final Sequence<?> source;
    public final Function1 transform;

    public MappedSequence(Sequence<?> source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator<Object> iterator() {
        // Each iterator call opens a new source iterator, so the sequence can be walked again if
        // source allows that.
        Iterator<?> it = source.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object next() {
                // transform runs once per next call, in source order, and never for elements that
                // are not requested.
                return transform.invoke(it.next());
            }
        };
    }
}
