/*
 * eventData arrives as the ThreeBuffers object the caller passes in.
 */
package unnamed;

/** UI event handler (Unity's IPointerClickHandler): called by EventSystem.processInput. */
public interface PointerClickHandler {
    void onPointerClick(ThreeBuffers eventData);
}
