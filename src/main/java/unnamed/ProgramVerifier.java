/*
 * Checks a parsed program's signature over its content, trying a primary verifier and then a
 * fallback. Both verifiers are built lazily on the first call to verify.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProgramVerifier {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public SignatureVerifier primaryVerifier = null;
    public SignatureVerifier fallbackVerifier = null;

    /**
     * Verifies a program against a message, returning whether it was signed correctly.
     */
    public final boolean verify(ParsedResponse parsed) {
        // The signature and the content bytes are both read from the same program in the parsed
        // response.
        byte[] signature = parsed.getProgram().getSignatureInfo().getSignature().toByteArray();
        byte[] message = parsed.getProgram().getContent().toByteArray();

        try {
            // getAndSet makes only the first call build the verifiers. The flag is set before the
            // build runs, so if the build fails, later calls do not retry it and use whatever
            // fields were left.
            if (!initialized.getAndSet(true)) {
                try {
                    CipherInit.register();
                    this.primaryVerifier = DebugLogHolder.fromString(new String(Base64Decoder.decode("", false))).getPrimitive(CoroutineUtils.defaultConfig, SignatureVerifier.class);
                    this.fallbackVerifier = DebugLogHolder.fromString(new String(Base64Decoder.decode("", false))).getPrimitive(CoroutineUtils.defaultConfig, SignatureVerifier.class);
                } catch (Exception cause) {
                    // Wrapping the failure as GeneralSecurityException sends it to the outer
                    // catch, which then tries the fallback.
                    throw new GeneralSecurityException("Failed to verify program", cause);
                }
            }
            SignatureVerifier primary = this.primaryVerifier;
            if (primary != null) {
                // verify signals a bad signature by throwing GeneralSecurityException, which also
                // leads to the fallback. Other exception types are not caught and reach the
                // caller.
                primary.verify(signature, message);
                return true;
            }
            throw new GeneralSecurityException();
        } catch (GeneralSecurityException e) {
            try {
                SignatureVerifier fallback = this.fallbackVerifier;
                if (fallback != null) {
                    fallback.verify(signature, message);
                    return true;
                }
            } catch (GeneralSecurityException ignored) {
            }
        }
        // Reached when the primary fails and the fallback is null or also rejects the signature.
        return false;
    }
}
