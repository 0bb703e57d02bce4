/*
 * Static registrations for the Tink AES-CTR-HMAC AEAD key type, all built once in the static
 * initializer. They are a converter between the key input and key classes, a binding of the key
 * class to its type URL, and shared serializer and parser instances.
 */
package unnamed;

public abstract class TinkRegistry
{
    public static final TypeConverter keyTypeRegistry;
    public static final TypeUrlBinding parametersRegistry;
    public static final CtrHmacKeySerializer serializerRegistry;
    public static final CtrHmacKeyParser keyParserRegistry;
    public static final byte version = 2;
    
    static {
        final gb3 registry = gb3.c;
        keyTypeRegistry = new TypeConverter(CtrHmacKeyInput.class, CtrHmacKey.class, registry);
        // Only reads the value so that the proto class gets initialized.
        final int unused = KeyProto.zza;
        // After the field read, the proto class itself is passed to wf4.q before the binding is
        // built.
        wf4.q(KeyProto.class);
        parametersRegistry = new TypeUrlBinding(3, CtrHmacKey.class, "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
        serializerRegistry = CtrHmacKeySerializer.INSTANCE;
        keyParserRegistry = CtrHmacKeyParser.INSTANCE;
    }
}
