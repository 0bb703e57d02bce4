/*
 * Gives each thread its own object, created by the factory the first time that thread calls get.
 */
package unnamed;

/** A ThreadLocal whose initial value comes from a BufferFactory. */
public final class ThreadLocalHolder extends ThreadLocal<Object> {
    public final BufferFactory factory;
    public final byte kind;

    public ThreadLocalHolder(BufferFactory factory, byte kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return factory.create();
    }
}
