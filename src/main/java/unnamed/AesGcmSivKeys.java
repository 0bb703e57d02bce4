/*
 * Holds two static entries for the AES-GCM-SIV key type: a converter that builds an AeadCipher
 * from a GcmSivKey, and a key type registration for its type URL.
 */
package unnamed;

public abstract class AesGcmSivKeys {
   public static final TypeConverter keyManagerEntry = new TypeConverter(GcmSivKey.class, AeadCipher.class, ParserFunctions.AES_GCM_SIV_CONSTRUCTOR);
   public static final KeyTypeRegistration keyTemplateEntry;

   static {
      int fieldNumber = AesGcmSivKeyProto.FIRST_FIELD_NUMBER;
      GeneratedMessage.ensureLoaded(AesGcmSivKeyProto.class);
      keyTemplateEntry = new KeyTypeRegistration(3, AeadCipher.class, "type.googleapis.com/google.crypto.tink.AesGcmSivKey");
   }
}
