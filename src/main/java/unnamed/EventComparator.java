/*
 * Orders AnimationEvent objects by ascending time with Float.compare, which ranks NaN last; kind
 * does not affect the order.
 */
package unnamed;

import java.util.Comparator;

/** Orders clip events by time. */
public final class EventComparator implements Comparator<Object> {
    public final byte kind;

    public EventComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Float.compare(((AnimationEvent) a).time, ((AnimationEvent) b).time);
    }
}
