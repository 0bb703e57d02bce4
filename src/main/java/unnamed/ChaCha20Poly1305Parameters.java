/*
 * Holds the variant of a ChaCha20Poly1305 parameter set. Two instances are equal exactly when
 * their variants are the same constant, and the hash mixes the class with the variant. hasVariant
 * is false only for UNSET.
 */
package unnamed;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends Parameters {
    public final Variant variant;

    public ChaCha20Poly1305Parameters(Variant variant) {
        this.variant = variant;
    }

    @Override
    public final boolean hasVariant() {
        return this.variant != Variant.UNSET;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ChaCha20Poly1305Parameters) && ((ChaCha20Poly1305Parameters) obj).variant == this.variant;
    }

    public final int hashCode() {
        return Objects.hash(ChaCha20Poly1305Parameters.class, this.variant);
    }

    public final String toString() {
        String str = this.variant.displayName;
        // 39 is the length of the fixed text: 38 characters before the name plus the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(str.length() + 39);
        sb.append("ChaCha20Poly1305 Parameters (variant: ");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
