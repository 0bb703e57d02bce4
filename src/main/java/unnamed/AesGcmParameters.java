/*
 * Describes an AES-GCM key by its key size in bytes and an AesGcmVariant, with a fixed 12-byte IV
 * and 16-byte tag. Equality compares only key size and variant.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends KeyParameters {
    public final int keySizeBytes;
    public final AesGcmVariant variant;

    public AesGcmParameters(int keySizeBytes, AesGcmVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public final boolean requiresPrefix() {
        // A prefix is required for every variant except NO_PREFIX.
        return variant != AesGcmVariant.NO_PREFIX;
    }

        public final boolean equals(Object o) {
        if (!(o instanceof AesGcmParameters)) {
            return false;
        }
        AesGcmParameters other = (AesGcmParameters) o;
        return other.keySizeBytes == keySizeBytes && other.variant == variant;

        }

    public final int hashCode() {
        // The fixed 12 and 16 and the class object go into the hash but not into equals. Equal
        // objects still get equal hashes.
        return Objects.hash(AesGcmParameters.class, keySizeBytes, 12, 16, variant);
    }

    public final String toString() {
        String substring = String.valueOf(variant);

        int keySizeBytes1 = keySizeBytes;
        return "AesGcm Parameters (variant: " + substring + ", " + 12 + "-byte IV, " + 16 + "-byte tag, and " + keySizeBytes1 + "-byte key)";
    }

}
