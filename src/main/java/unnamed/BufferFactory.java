/*
 * Factory whose create call returns a new RenderBuffers each time, whatever kind holds.
 */
package unnamed;

/** Kind 0: makes a thread's RenderBuffers. */
public final class BufferFactory {
    public final byte kind;

    public BufferFactory(byte kind) {
        this.kind = kind;
    }

    public final Object create() {
        return new RenderBuffers();
    }
}
