/*
 * Callback interface that receives the event data when a UI element is selected.
 */
package unnamed;

/** UI event handler (Unity's ISelectHandler): called by EventSystem.processInput. */
public interface SelectHandler {
    void onSelect(ThreeBuffers eventData);
}
