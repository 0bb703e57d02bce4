// Stand-in for ExoPlayer's SEI consumer: takes the SEI payload at a presentation time.
package unnamed;

public interface SeiSink {
    void consume(long timeUs, ByteBuffer2 data);
}
