/*
 * A generated protobuf-lite style message with two optional submessages, a policy and settings.
 * Their presence is tracked in bitField: bit value 1 for policy and 2 for settings. The static
 * block creates and registers a single default instance, and parseFrom and newBuilder both work
 * from it. The getters fall back to each submessage's default instance when the field is unset, so
 * callers get a default object rather than null.
 */
package unnamed;

public final class FeatureConfig extends GeneratedMessage {
   private static final FeatureConfig DEFAULT_INSTANCE;
   private int bitField;
   private FeaturePolicy policy;
   private ClientConfigProto settings;

   /**
    * Parses the bytes against the default instance's schema; the registry is passed through for
    * resolving extensions.
    */
   public static FeatureConfig parseFrom(ByteString data, SingletonProvider registry) {
      return (FeatureConfig)GeneratedMessage.parseMessage(DEFAULT_INSTANCE, data, registry);
   }

   public static FeatureConfigBuilder newBuilder() {
      return (FeatureConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void setSettings(ClientConfigProto value) {
      settings = value;
      bitField |= 2;
   }

   public final void setPolicy(FeaturePolicy value) {
      policy = value;
      bitField |= 1;
   }

   @Override
   public final Object newMessageMethod(int which, GeneratedMessage message) {
      // Dispatches on the normalized method index: 2 yields the schema info, 3 a fresh empty
      // message, and 4 a builder seeded with the default instance. Any other index returns null.
      switch (ProtoUtil.methodIndex(which)) {
         case 2:
            Object[] objects = (Object[])(new Object[]{"", "", ""});
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new FeatureConfig();
         case 4:
            return new FeatureConfigBuilder(DEFAULT_INSTANCE);
         default:
            return null;
      }
   }

   /**
    * Reading an unset field does not set its presence bit; only setSettings does.
    */
   public final ClientConfigProto getSettings() {
      ClientConfigProto value = settings;
      if (value == null) {
         value = ClientConfigProto.getDefaultInstance();
      }
      return value;
   }

   public final FeaturePolicy getPolicy() {
      FeaturePolicy value = policy;
      if (value == null) {
         value = FeaturePolicy.getDefaultInstance();
      }
      return value;
   }

   static {
      FeatureConfig instance = new FeatureConfig();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage.registerDefaultInstance(FeatureConfig.class, instance);
   }

}
