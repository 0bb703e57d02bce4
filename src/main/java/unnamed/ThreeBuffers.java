/*
 * Holds pointer-event state: one Pointer record with position, press-position, delta and
 * scroll-delta vectors, the objects pressed, dragged and hit, and two flags. Writes made through
 * the first field or the pointer field are seen through both, because the two name the same
 * record.
 */
package unnamed;

import dranonor.engine.GameObject;

/**
 * Unity's PointerEventData: the state of the pointer an event is about. {@code first} and
 * {@code pointer} name the same pointer record (current position, press position, delta).
 */
public final class ThreeBuffers {
    /** One pointer's positions in screen pixels (origin bottom left). */
    public static final class Pointer {
        public int pointerId;
        public final Vector2 position = new Vector2();
        public final Vector2 pressPosition = new Vector2();
        public final Vector2 delta = new Vector2();
        public final Vector2 scrollDelta = new Vector2();

        public final Vector2 getPosition() {
            return position.copy();
        }
    }

    public final Pointer first = new Pointer();
    /**
     * Aliases first. Both fields are final, so they can never come to refer to different records.
     */
    public final Pointer pointer = first;
    /** The object the pointer was pressed on, the object being dragged, the raycast hit. */
    public GameObject pointerPress;
    public GameObject pointerDrag;
    public GameObject pointerCurrentRaycast;
    public boolean dragging;
    public boolean eligibleForClick;

    /**
     * Delegates to the shared record, so the result is the same as calling pointer.getPosition().
     */
    public final Vector2 getPosition() {
        return first.getPosition();
    }
}
