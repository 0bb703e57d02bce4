/*
 * Passes each received payload to ListenerHub's dispatchToListeners, wrapped in a TaggedHolder
 * tagged 23.
 */
package unnamed;

import java.util.Set;

public final class EventSubscriber extends ListenerHub implements EventSink {
    public EventSubscriber(Set set) {
        super(set);
    }

    @Override
    public final void dispatchEvent(EventPayload payload) {
        dispatchToListeners(new TaggedHolder(payload, (byte) 23));
    }
}
