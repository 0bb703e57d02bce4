/*
 * Adapts a two-argument function, or a depth rule for kind 1, to java.util.Comparator for sorting.
 */
package unnamed;

import dranonor.engine.GameObject;

import java.util.Comparator;

/**
 * Orders objects for drawing: kind 1 sorts GameObjects by world depth, farthest (largest z)
 * first; other kinds use the compare function, which returns a number.
 */
public final class ComparatorAdapter implements Comparator<Object> {
    public final TwoArgFunction compare;
    public final byte kind;

    public ComparatorAdapter(TwoArgFunction compare, byte kind) {
        this.compare = compare;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 1 && a instanceof GameObject && b instanceof GameObject) {
            float za = ((GameObject) a).getTransform().getWorldPosition().z;
            float zb = ((GameObject) b).getTransform().getWorldPosition().z;
            // The reversed arguments put larger z first: za = 5 and zb = 2 give Float.compare(2,
            // 5) < 0, so a sorts before b.
            return Float.compare(zb, za);
        }
        Object result = compare.invoke(a, b);
        // Kind 1 with a non-GameObject also lands here. A non-Number result counts as equal, and
        // intValue truncates, so -0.5 also counts as equal.
        return result instanceof Number ? ((Number) result).intValue() : 0;
    }
}
