/*
 * Describes an AES-GCM-SIV key setup by key size in bytes and output variant, with equality and
 * hashing over exactly those two fields.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmSivParameters extends KeyParameters {
    public final int keySizeBytes;
    public final ParameterVariant variant;

    public AesGcmSivParameters(int i, ParameterVariant parameterVariant) {
        this.keySizeBytes = i;
        this.variant = parameterVariant;
    }

    @Override // unnamed.KeyParameters
    public final boolean hasIdRequirement() {
        // Every variant other than NO_PREFIX reports an ID requirement.
        return this.variant != ParameterVariant.NO_PREFIX;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof AesGcmSivParameters)) {
            return false;
        }
        AesGcmSivParameters aesGcmSivParameters = (AesGcmSivParameters) obj;
        // Variants are compared by reference, not with equals.
        return aesGcmSivParameters.keySizeBytes == this.keySizeBytes && aesGcmSivParameters.variant == this.variant;
    }

    public final int hashCode() {
        // The class object is mixed into the hash together with both fields.
        return Objects.hash(AesGcmSivParameters.class, Integer.valueOf(this.keySizeBytes), this.variant);
    }

    public final String toString() {
        ParameterVariant parameterVariant = this.variant;
        int i = this.keySizeBytes;
        // The capacity is only a starting hint that the builder grows past. For variant V and size
        // 32 the text reads AesGcmSiv Parameters (variant: V, 32-byte key).
        StringBuilder sb = new StringBuilder(String.valueOf(parameterVariant).length() + 33 + String.valueOf(i).length());
        sb.append("AesGcmSiv Parameters (variant: ");
        sb.append(String.valueOf(parameterVariant));
        sb.append(", ");
        sb.append(i);
        sb.append("-byte key)");
        return sb.toString();
    }
}
