/*
 * A chunk can be refilled in place: size, not the array length, tells how many samples are valid.
 */
package unnamed;

/** One block of decoded 16-bit samples: {@code data} (a short[]) holds {@code size} valid samples. */
public class PcmChunk {
    public Object data;
    public int size;

    public PcmChunk(short[] data) {
        this.data = data;
    }
}
