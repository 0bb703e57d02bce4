/*
 * Callback contract that an event system calls once when a drag begins on a UI target.
 */
package unnamed;

/** UI event handler (Unity's IBeginDragHandler): called by EventSystem.processInput. */
public interface BeginDragHandler {
    void onBeginDrag(ThreeBuffers eventData);
}
