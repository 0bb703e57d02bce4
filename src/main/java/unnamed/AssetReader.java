package unnamed;

/** Reads an asset file by path: String in, byte[] out (null when missing). Same as UnaryFunction. */
public interface AssetReader extends UnaryFunction {
}
