/*
 * A single mutable field with no synchronization; every holder of the box sees the last value
 * written.
 */
package unnamed;

/**
 * A mutable holder of one object, shared by the getter and setter of a ParseHandlers.
 */
public final class ObjectBox {
    public Object value;
}
