/*
 * Static table of converters and parsers for RSA-SSA-PSS keys, all built once during class
 * initialization. Two TypeConverters link the private and public key classes to their
 * serialization classes and serializer functions. Two parsers tie each serialization class to its
 * type URL, and the matching proto default instance is loaded just before each parser is built.
 */
package unnamed;

public abstract class KeyRegistry {

    public static final PrivateKeyParser pssPrivateKeyTemplate;

    public static final PublicKeyParser pssPublicKeyTemplate;

    public static final KeyFormat keyFormat;

    public static final TypeConverter pssPrivateKeyManager;

    public static final TypeConverter pssPublicKeyManager;

    public static final byte keyVersion;

    static {
        Class<PrivateKeySerialization> cls = PrivateKeySerialization.class;
        PrivateKeySerializeFn privateSerializer = PrivateKeySerializeFn.INSTANCE;
        pssPrivateKeyManager = new TypeConverter(RsaPssPrivateKey.class, cls, privateSerializer);
        pssPublicKeyManager = new TypeConverter(RsaPssPublicKey.class, PublicKeySerialization.class, PublicKeySerializeFn.INSTANCE);
        int privateKeyNumber = RsaPssPrivateKeyProto.FIELD_NUMBER;
        GeneratedMessage.loadDefaultInstance(RsaPssPrivateKeyProto.class);
        // The private-key parser is created only after its proto class's default instance has been
        // loaded on the line above; the public-key parser follows the same order.
        pssPrivateKeyTemplate = new PrivateKeyParser(4, cls, "type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey");
        int publicKeyNumber = RsaPssPublicKeyProto.FIELD_NUMBER;
        GeneratedMessage.loadDefaultInstance(RsaPssPublicKeyProto.class);
        pssPublicKeyTemplate = new PublicKeyParser(5, PublicKeySerialization.class, "type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey");
        keyFormat = KeyFormat.DEFAULT;
        keyVersion = (byte) 2;
    }
}
