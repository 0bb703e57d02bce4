/*
 * Maps key variants to output prefix types and back for AES-EAX keys, and builds four
 * serialization and parsing entries for that key type once, when the class loads. Serializing
 * accepts only three variants and throws GeneralSecurityException for any other. Parsing accepts
 * four prefixes and folds two of them into one variant, so the mapping is not a full round trip.
 * Each static entry pairs a Java class or the AES-EAX type URL with the matching function from
 * SerializerFunctions or ParserFunctions.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesEaxProtoSerialization {
    public static final ParametersSerializer aesEaxKeyManagerEntry;
    public static final ParametersParser aesEaxKeyTemplateEntry;
    public static final KeySerializer aesEaxKeyEntry;
    public static final KeyParser aesEaxKeyFormatEntry;

    /**
     * TINK maps to TINK, CRUNCHY to CRUNCHY and NO_PREFIX to RAW; any other value, null included,
     * reaches the exception, whose message appends the value's string form.
     */
    public static OutputPrefix serializeVariant(HttpBody variant) throws GeneralSecurityException {
        if (variant != HttpBody.TINK) {
            if (variant != HttpBody.CRUNCHY) {
                if (variant != HttpBody.NO_PREFIX) {
                    StringBuilder message = new StringBuilder("Unable to serialize variant: ");
                    message.append(variant);
                    throw new GeneralSecurityException(message.toString());
                } else {
                    return OutputPrefix.RAW;
                }
            } else {
                return OutputPrefix.CRUNCHY;
            }
        } else {
            return OutputPrefix.TINK;
        }
    }

    /**
     * CRUNCHY and LEGACY both parse to CRUNCHY, so a LEGACY key that is serialized again comes out
     * as CRUNCHY; RAW parses to NO_PREFIX.
     */
    public static HttpBody parseVariant(OutputPrefix prefix) throws GeneralSecurityException {
        if (prefix == OutputPrefix.TINK) {
            return HttpBody.TINK;
        } else if (prefix != OutputPrefix.CRUNCHY && prefix != OutputPrefix.LEGACY) {
            if (prefix == OutputPrefix.RAW) {
                return HttpBody.NO_PREFIX;
            } else {
                // An unknown prefix is reported by its label, and a null prefix fails here with
                // NullPointerException when the label is read.
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(prefix.label));
            }
        } else {
            return HttpBody.CRUNCHY;
        }
    }

    static {
        // Serializers are keyed by Java class and parsers by type URL, so EaxParameters and
        // ResponseHolder each get a serializer while both parsers share one URL string.
        Class<EaxParameters> parametersClass = EaxParameters.class;
        SerializerFunctions parametersSerializer = SerializerFunctions.AES_EAX_PARAMETERS;
        aesEaxKeyManagerEntry = new ParametersSerializer(parametersClass, parametersSerializer);
        ParserFunctions parametersParser = ParserFunctions.AES_EAX_PARAMETERS;
        aesEaxKeyTemplateEntry = new ParametersParser("type.googleapis.com/google.crypto.tink.AesEaxKey", parametersParser);
        Class<ResponseHolder> keyClass = ResponseHolder.class;
        SerializerFunctions keySerializer = SerializerFunctions.AES_EAX_KEY;
        aesEaxKeyEntry = new KeySerializer(keyClass, keySerializer);
        ParserFunctions keyParser = ParserFunctions.AES_EAX_KEY;
        aesEaxKeyFormatEntry = new KeyParser("type.googleapis.com/google.crypto.tink.AesEaxKey", keyParser);
    }
}
