/*
 * Holds registry entries and prefix mappings for AES-CMAC keys in Tink serialization. The static
 * block builds serializer and parser entries for the parameters class and the key class; the
 * parser entries are keyed by the AesCmacKey type URL. The two static methods translate between
 * variant constants and output-prefix constants in both directions. Each throws
 * GeneralSecurityException for any value it has no mapping for.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
    public static final ParametersSerializerEntry legacyPrefixRegistry;
    public static final ParametersParserEntry tinkPrefixRegistry;
    public static final KeySerializerEntry cmacKeyRegistry;
    public static final KeyParserEntry cmacKeyTypeRegistry;

    static {
        legacyPrefixRegistry = new ParametersSerializerEntry(CmacParameters.class, SerializeFunction.PARAMETERS);
        tinkPrefixRegistry = new ParametersParserEntry("type.googleapis.com/google.crypto.tink.AesCmacKey", ParseFunction.PARAMETERS);
        cmacKeyRegistry = new KeySerializerEntry(AdWithSizeResult.class, SerializeFunction.KEY);
        cmacKeyTypeRegistry = new KeyParserEntry("type.googleapis.com/google.crypto.tink.AesCmacKey", ParseFunction.KEY);
    }

    /**
     * Maps a variant to its prefix type, for example VARIANT_NO_PREFIX becomes RAW. The four pairs
     * are the exact inverse of parseVariant.
     */
    public static KeyPrefixKind serializeVariant(KeyPrefixKind outputPrefixType) throws GeneralSecurityException {
        if (outputPrefixType == KeyPrefixKind.VARIANT_TINK) {
            return KeyPrefixKind.TINK;
        }
        if (outputPrefixType == KeyPrefixKind.VARIANT_CRUNCHY) {
            return KeyPrefixKind.CRUNCHY;
        }
        if (outputPrefixType == KeyPrefixKind.VARIANT_NO_PREFIX) {
            return KeyPrefixKind.RAW;
        }
        if (outputPrefixType == KeyPrefixKind.VARIANT_LEGACY) {
            return KeyPrefixKind.LEGACY;
        }
        // Unmapped input, null included, fails here. String.valueOf turns a null into text, so no
        // NullPointerException occurs.
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf((Object) outputPrefixType)));
    }

    public static KeyPrefixKind parseVariant(KeyPrefixKind outputPrefixType) throws GeneralSecurityException {
        if (outputPrefixType == KeyPrefixKind.TINK) {
            return KeyPrefixKind.VARIANT_TINK;
        }
        if (outputPrefixType == KeyPrefixKind.CRUNCHY) {
            return KeyPrefixKind.VARIANT_CRUNCHY;
        }
        if (outputPrefixType == KeyPrefixKind.LEGACY) {
            return KeyPrefixKind.VARIANT_LEGACY;
        }
        if (outputPrefixType == KeyPrefixKind.RAW) {
            return KeyPrefixKind.VARIANT_NO_PREFIX;
        }
        // Unlike serializeVariant, this reads outputPrefixType.name, so a null argument raises
        // NullPointerException instead of GeneralSecurityException.
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(outputPrefixType.name));
    }
}
