package unnamed;

/**
 * Holds four X-AES-GCM registry entries built when the class loads: a serializer and a parser for
 * parameters, and a serializer and a parser for key data. The serializers are keyed by the Java
 * class they handle, and the parsers by the Tink key type URL.
 */
public abstract class XAesGcmKeyRegistry {
   public static final ParamsSerializerEntry aesGcmKeyParser;
   public static final ParamsParserEntry aesGcmKeyManager;
   public static final KeySerializerEntry xAesGcmKeyParser;
   public static final KeyParserEntry xAesGcmKeyManager;

   static {
      Class<XAesGcmParams> paramsClass = XAesGcmParams.class;
      XAesGcmSerializers paramsSerializer = XAesGcmSerializers.paramsSerializer;
      aesGcmKeyParser = new ParamsSerializerEntry(paramsClass, paramsSerializer);
      XAesGcmParsers paramsParser = XAesGcmParsers.paramsParser;
      // Both parser entries use the same type URL; one parses parameters and the other parses key
      // data.
      aesGcmKeyManager = new ParamsParserEntry("type.googleapis.com/google.crypto.tink.XAesGcmKey", paramsParser);
      Class<XAesGcmKeyData> keyClass = XAesGcmKeyData.class;
      XAesGcmSerializers keySerializer = XAesGcmSerializers.keySerializer;
      xAesGcmKeyParser = new KeySerializerEntry(keyClass, keySerializer);
      XAesGcmParsers keyParser = XAesGcmParsers.keyParser;
      xAesGcmKeyManager = new KeyParserEntry("type.googleapis.com/google.crypto.tink.XAesGcmKey", keyParser);
   }
}
