/*
 * A lite protobuf message whose dynamicMethod answers framework requests by number, and whose
 * default instance is registered when the class loads.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageLite {
   private int bitField;
   private boolean flagE;
   private boolean flagF;
   private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();

   @Override
   public final Object dynamicMethod(int method) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new ProtoMessage4();
         case 4:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Method 2 and any number outside 1 to 6 end here; throw null raises
            // NullPointerException.
            throw null;
      }
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
   }
}
