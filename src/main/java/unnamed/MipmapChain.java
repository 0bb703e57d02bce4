/*
 * Holds a GL internal format, one shared data array, and parallel per-level arrays of offsets,
 * byte sizes and dimensions; every array is stored exactly as passed, with no copying or length
 * checks.
 */
package unnamed;

/** Compressed mip levels of a KTX file: GL internal format and each level's slice of data. */
public final class MipmapChain {
    public final int format;
    public final byte[] data;
    public final int[] offsets;
    public final int[] sizes;
    public final int[] widths;
    public final int[] heights;

    public MipmapChain(int format, byte[] data, int[] offsets, int[] sizes, int[] widths, int[] heights) {
        this.format = format;
        this.data = data;
        this.offsets = offsets;
        this.sizes = sizes;
        this.widths = widths;
        this.heights = heights;
    }
}
