/*
 * Single-method interface that returns an untyped value from get.
 */
package unnamed;

public interface Supplier2 {
    Object get();
}
