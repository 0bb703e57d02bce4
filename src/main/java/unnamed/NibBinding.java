/*
 * A single callback; implementations must accept null, which empties the nib before reuse.
 */
package unnamed;

/**
 * What a scroll-region nib shows: bind(null) clears it before the nib is reused.
 */
public interface NibBinding {
    void bind(Object item);
}
