package unnamed;

/** Reads an asset file by path: String in, byte[] out (null when missing). Same as UnaryFunction. */
public interface AssetSource extends AssetReader {
}
