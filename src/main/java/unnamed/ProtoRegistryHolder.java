package unnamed;

/**
 * The lookup runs once at class load, and a missing class never fails initialization.
 */
public abstract class ProtoRegistryHolder {
   // Null when protobuf is not on the classpath.
   public static final Class extensionRegistryClass;

   static {
      Class registryClass = null;
      try {
         registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
      } catch (ClassNotFoundException e) {
      }
      extensionRegistryClass = registryClass;
   }
}
