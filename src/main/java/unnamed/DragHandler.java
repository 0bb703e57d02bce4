/*
 * A callback interface that a UI element implements to receive drag events as a ThreeBuffers.
 */
package unnamed;

/** UI event handler (Unity's IDragHandler): called by EventSystem.processInput. */
public interface DragHandler {
    void onDrag(ThreeBuffers eventData);
}
