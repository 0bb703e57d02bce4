/*
 * Builds shared RSA SSA PKCS1 key descriptors once, in the static initializer. These are two t54
 * objects, a private-key and a public-key serializer registered under the Tink type URLs, and a
 * parser taken from y14. Every field except version is set only when that block finishes.
 */
package unnamed;

public abstract class KeysetConstants {
    /**
     * This is a compile-time constant, so reading it does not run the static block.
     */
    public static final byte version = 2;
    public static final t54 primitiveSetType;
    public static final y14 keyParser;
    public static final a54 rsaPublicKeySerializer;
    public static final z44 rsaPrivateKeySerializer;
    public static final t54 keyType;

    static {
        primitiveSetType = new t54(wb4.class, o14.class, f44.o);
        keyType = new t54(xb4.class, p14.class, g44.m);
        // Reading the field initializes the private key message class.
        int privateKeyInit = ka4.zza;
        wf4.q(ka4.class);
        // The private-key message class is prepared before its serializer is built, and the
        // public-key steps repeat the same order.
        rsaPrivateKeySerializer = new z44(4, o14.class, "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey");
        // Reading the field initializes the public key message class.
        int publicKeyInit = ma4.zza;
        wf4.q(ma4.class);
        rsaPublicKeySerializer = new a54(5, p14.class, "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey");
        keyParser = y14.p;
    }
}
