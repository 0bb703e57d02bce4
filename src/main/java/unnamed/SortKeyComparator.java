/*
 * Kind 1 compares canvases only by sorting order, while every other kind compares RenderCommands
 * field by field.
 */
package unnamed;

import java.util.Comparator;

import dranonor.engine.Canvas;

/**
 * Draw order. Kind 0 orders RenderCommands: render queue, then sorting order, then distance
 * (queues up to 2500 front to back, transparent ones back to front), then order of addition.
 * Kind 1 orders root canvases by sorting order (the sort is stable).
 */
public final class SortKeyComparator implements Comparator {
    public final byte kind;

    public SortKeyComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Any kind other than 1 assumes both arguments are RenderCommands.
        if (kind == 1) {
            return Integer.compare(((Canvas) a).sorting_order, ((Canvas) b).sorting_order);
        }
        RenderCommand x = (RenderCommand) a;
        RenderCommand y = (RenderCommand) b;
        int c = Integer.compare(x.renderQueue, y.renderQueue);
        if (c != 0) return c;
        c = Integer.compare(x.sortingOrder, y.sortingOrder);
        if (c != 0) return c;
        // The direction follows x's queue, which equals y's by this point: in queue 3000,
        // distances 4 and 9 put the 9 first.
        c = x.renderQueue <= 2500 ? Float.compare(x.distance, y.distance) : Float.compare(y.distance, x.distance);
        if (c != 0) return c;
        // The addition index breaks any remaining tie, so the order is total and does not depend
        // on whether the sort is stable.
        return Integer.compare(x.index, y.index);
    }
}
