// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class EventScheduler {

    public EventScheduler() {
    }

    public EventScheduler(TaggedClock p0, TaggedClock p1, Object p2, EventStore p3, ValueProvider p4) {
    }
}
