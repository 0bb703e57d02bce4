/*
 * Single-method contract that reports a size for a given object.
 */
package unnamed;

public interface Sizer {
    int sizeOf(Object obj);
}
