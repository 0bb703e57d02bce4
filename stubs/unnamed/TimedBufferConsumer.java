// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public interface TimedBufferConsumer {

    void forwardTimed(long p0, ByteBuffer2 p1);
}
