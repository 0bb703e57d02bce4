/*
 * Declares paired encode and decode operations over a byte array and a length.
 */
package unnamed;

public interface ByteTransform {

  byte[] encodeBytes(byte[] data, int length);

  byte[] decodeBytes(byte[] data, int length);

}
