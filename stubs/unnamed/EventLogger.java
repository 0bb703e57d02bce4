// Stand-in for GMA's event logger: makes events and drops them (nothing is sent).
package unnamed;

public class EventLogger {
    public Settings settings = new Settings();

    public static final class Settings {
        public Object context;
    }

    public LogEvent createEvent(EventContext context) {
        return new LogEvent();
    }

    public void logEvent(LogEvent event, int code, EventPayload payload) {
    }
}
