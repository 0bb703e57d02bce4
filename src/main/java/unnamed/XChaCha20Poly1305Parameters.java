/*
 * Immutable XChaCha20-Poly1305 parameters whose only setting is the variant.
 */
package unnamed;

import java.util.Objects;

public final class XChaCha20Poly1305Parameters extends AeadParams {
  public final AeadVariant variant;
  
  public XChaCha20Poly1305Parameters(AeadVariant variant) {
    this.variant = variant;
  }
  
  @Override
  public final boolean hasIdRequirement() {
    // Any variant except NO_PREFIX needs a key ID.
    return (this.variant != AeadVariant.NO_PREFIX);
  }
  
  @Override
  public final boolean equals(Object other) {
    boolean isParameters = other instanceof XChaCha20Poly1305Parameters;
    boolean result = false;
    if (!isParameters)
      return false; 
    XChaCha20Poly1305Parameters parameters = (XChaCha20Poly1305Parameters) other;
    // Variants are compared by reference, so equal parameters must share the same variant object.
    if (parameters.variant == this.variant)
      result = true; 
    return result;
  }
  
  @Override
  public final int hashCode() {
    // Hashing the class as well keeps this apart from other parameter types with the same variant.
    return Objects.hash(new Object[] { XChaCha20Poly1305Parameters.class, this.variant });
  }
  
  @Override
  public final String toString() {
    String variantName = this.variant.name;
    // For example, variant name TINK gives "XChaCha20Poly1305 Parameters (variant: TINK)".
    StringBuilder stringBuilder = new StringBuilder("XChaCha20Poly1305 Parameters");
    stringBuilder.append(" (variant: ");
    stringBuilder.append(variantName);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
