/*
 * EventSystem skips canvases whose first raycaster here is disabled.
 */
package dranonor.engine;

public final class GraphicRaycaster extends Behaviour {
}
