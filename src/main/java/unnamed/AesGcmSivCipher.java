/*
 * Decrypts inputs laid out as a fixed prefix, a 12-byte IV, then AES-GCM ciphertext ending in a
 * 16-byte tag, under a key fixed at construction. The constructor validates the key size and keeps
 * the prefix. decrypt checks the length and the prefix first, then splits the input by offsets
 * into the GCM parameters and the cipher input, without copying. isCipherValid is a standalone
 * static check that runs a given Cipher over the stored constants.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmSivCipher implements Decrypter {
    public static final byte[] EXPECTED_PLAINTEXT = HexCodec.decode("");
    public static final byte[] AAD = HexCodec.decode("");
    public static final byte[] KEY = HexCodec.decode("");
    public static final byte[] IV = HexCodec.decode("");
    public static final byte[] CIPHERTEXT = HexCodec.decode("");
    public final byte[] prefix;
    public final SecretKeySpec keySpec;

    public AesGcmSivCipher(byte[] key, byte[] prefix) {
        this.prefix = prefix;
        // The key length is validated before a SecretKeySpec is built, so an unsupported size
        // never yields a usable instance.
        KeyChecks.validateAesKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
    }

    // Decrypts a known test vector to check that the given cipher behaves as expected
    public static boolean isCipherValid(Cipher cipher) {
        try {
            byte[] iv = IV;
            // Mode 2 is Cipher.DECRYPT_MODE, and the tag length is 128 bits over the whole IV
            // array.
            cipher.init(2, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, iv, 0, iv.length));
            cipher.updateAAD(AAD);
            byte[] ciphertext = CIPHERTEXT;
            // Any GeneralSecurityException, a failed tag check included, is caught below and
            // reported as false rather than thrown.
            return MessageDigest.isEqual(cipher.doFinal(ciphertext, 0, ciphertext.length), EXPECTED_PLAINTEXT);
        } catch (GeneralSecurityException ignored) {
            return false;
        }
    }

    @Override // unnamed.Decrypter
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // prefix, 12-byte IV and 16-byte tag
        if (ciphertext.length < this.prefix.length + 28) {
            // Inputs shorter than the prefix plus 28 bytes are rejected, so with a 5-byte prefix
            // the minimum is 33 bytes.
            Failures.raise("");
            return null;
        }
        byte[] prefix = this.prefix;
        if (!ByteArrays.startsWith(prefix, ciphertext)) {
            Failures.raise("");
            return null;
        }
        Cipher cipher = CipherFactory.newGcmCipher();
        // The IV is read in place, 12 bytes starting right after the prefix, so bytes 5 to 16 for
        // a 5-byte prefix.
        GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, ciphertext, prefix.length, 12);
        cipher.init(2, this.keySpec, gCMParameterSpec);
        // Null and empty associated data are treated alike, and no AAD reaches the cipher.
        if (associatedData != null && associatedData.length != 0) {
            cipher.updateAAD(associatedData);
        }
        // Everything after the IV, tag included, goes to doFinal: a 5-byte prefix and a 40-byte
        // input give offset 17 and length 23, which yields 7 plaintext bytes once the tag
        // verifies.
        return cipher.doFinal(ciphertext, prefix.length + 12, (ciphertext.length - prefix.length) - 12);
    }
}
