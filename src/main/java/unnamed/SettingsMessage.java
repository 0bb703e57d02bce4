/*
 * Holds a protobuf-lite style message with a name, a byte payload and a kind code, plus the
 * builder and reflection hooks the lite runtime calls. A shared default instance backs newBuilder
 * and getDefaultInstance and is registered with the base class when the class loads. The kind is
 * stored shifted down by two from the value callers see.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage extends ProtoLiteMessageBase {
   private String name;
   private ByteString payload;
   /**
    * Holds the kind minus two; zero here, the initial value, reads back as kind 2.
    */
   private int kindCode;
   private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

   public SettingsMessage() {
      this.name = "";
      this.payload = ByteString.EMPTY;
   }

   public static SettingsBuilder newBuilder() {
      return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static SettingsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String value) {
      Objects.requireNonNull(value);
      this.name = value;
   }

   public final ByteString getPayload() {
      return this.payload;
   }

   public final void setPayload(ByteString value) {
      Objects.requireNonNull(value);
      this.payload = value;
   }

   // The stored code is offset by two; unknown codes map to 1.
   public final int getKind() {
      switch (this.kindCode) {
         case 0:
            return 2;
         case 1:
            return 3;
         case 2:
            return 4;
         case 3:
            return 5;
         case 4:
            return 6;
         default:
            return 1;
      }
   }

   /**
    * For example, setKind(4) stores 2 and getKind returns 4. setKind(1) stores -1, which getKind
    * reports as 1. The value is not range-checked.
    */
   public final void setKind(int value) {
      this.kindCode = value - 2;
   }

   // 2: message info, 3: new instance, 4: new builder.
   @Override
   public final Object dynamicMethod(int method, ProtoLiteMessageBase arg1) {
      // Ordinals other than 2, 3 and 4 return null.
      switch (EnumSupport.ordinalOf(method)) {
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            SettingsMessage defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo2(defaultInstance, "", objects);
         case 3:
            return new SettingsMessage();
         case 4:
            return new SettingsBuilder(DEFAULT_INSTANCE);
         default:
            return null;
      }
   }

   static {
      // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
      // order, so the registered instance is never null.
      registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
   }
}
