// Stand-in for a GMA event source: reaches the event logger through its owner's component.
package unnamed;

public class EventSource {
    public Owner owner = new Owner();

    public static final class Owner {
        public Component component = new Component();
    }

    public static final class Component {
        public EventLogger eventLogger = new EventLogger();
    }
}
