/*
 * A single-method listener that receives the object the event concerns.
 */
package unnamed;

/**
 * A callback told about an event, with the object it concerns.
 */
public interface EventCallback {
    void invoke(Object arg);
}
