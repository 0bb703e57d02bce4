/*
 * Holds the key size in bytes for an AES-CMAC pseudorandom function. The factory rejects
 * unsupported sizes, and equality, hash and text depend only on that size.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

public final class CmacPrfParameters extends KeyProvider {
  public final int keySize;

  /**
   * The constructor does no check; only fromKeySize limits the size to 16 or 32.
   */
  public CmacPrfParameters(int keySize) {
    this.keySize = keySize;
  }

  public static CmacPrfParameters fromKeySize(int keySizeBytes) {
    if (keySizeBytes == 16 || keySizeBytes == 32) {
      return new CmacPrfParameters(keySizeBytes);
    }
    // For any other size, such as 24, this throws InvalidAlgorithmParameterException reporting 192
    // bits, even though fromKeySize declares no checked exception.
    throw sneakyThrow(new InvalidAlgorithmParameterException(
        String.format(
            "Invalid key size %d; only 128-bit and 256-bit are supported", keySizeBytes * 8)));
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CmacPrfParameters)) {
      return false;
    }
    CmacPrfParameters parameters = (CmacPrfParameters) obj;
    if (parameters.keySize != this.keySize) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixing in the class object keeps this hash apart from a hash over the size alone.
    return Objects.hash(
        new Object[]{CmacPrfParameters.class, Integer.valueOf(this.keySize)});
  }

  @Override
  public String toString() {
    int keySize = this.keySize;
    // The capacity is the digit count plus 34, the combined length of the two literals; 32 yields
    // "AesCmac PRF Parameters (32-byte key)".
    return StringHelper.joinInt(new StringBuilder(String.valueOf(keySize).length() + 34), "AesCmac PRF Parameters (", keySize, "-byte key)");
  }

  // throws a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original exception propagates unchanged, and the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
