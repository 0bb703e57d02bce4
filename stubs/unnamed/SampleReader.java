// Stand-in for ExoPlayer's TrackOutput (sample sink): keeps nothing.
package unnamed;

public class SampleReader {
    public void sampleData(int length, ByteBuffer2 data) {
    }

    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
    }
}
