/*
 * Pooled record describing one draw in the world pass, filled each frame and ordered by
 * SortKeyComparator.
 */
package unnamed;

import dranonor.engine.Component;

/**
 * One entry of the world pass: type 0 a mesh renderer, 1 a particle system, 2 a canvas drawn for
 * one render queue. Pooled by CanvasRenderer.
 */
public final class RenderCommand {
    /**
     * SortKeyComparator never reads type; it orders commands by queue, sorting order, distance and
     * index only.
     */
    public byte type;
    public Component component;
    public int renderQueue;
    public int sortingOrder;
    /** Squared distance to the camera. */
    public float distance;
    /** Position at which the command was added this frame. */
    public int index;
}
