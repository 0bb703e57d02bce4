/*
 * Protobuf-lite message with no fields. The static block creates and registers a single default
 * instance, and dynamicMethod answers the runtime's numbered requests by returning it, a copy, a
 * wrapper or message info.
 */
package unnamed;

public final class ProtoEmptyMessage extends GeneratedMessageLite {

  private static final ProtoEmptyMessage defaultInstance;

  static {
    ProtoEmptyMessage defInstance = new ProtoEmptyMessage();
    defaultInstance = defInstance;
    GeneratedMessageLite.registerDefaultInstance(ProtoEmptyMessage.class, defInstance);
  }


  @Override
  public final Object dynamicMethod(int methodIndex) {
    ProtoEmptyMessage defInstance;

    // The switch is offset by one: index 1 returns byte 1, 3 builds message info, 4 makes a new
    // instance, 5 wraps the default instance, and 6 returns the default instance. Any other index,
    // including 2, reaches the default, where throw null raises NullPointerException.
    switch (methodIndex - 1) {

      case 0:
        return Byte.valueOf((byte) 1);

      case 2:
        defInstance = defaultInstance;
        Object[] arr;
        arr = null;
        return new RawMessageInfo3(defInstance, "",arr);


      case 3:
        return new ProtoEmptyMessage();

      case 4:
        defInstance = defaultInstance;
        return new DefaultInstanceWrapper(defInstance);

      case 5:
        defInstance = defaultInstance;
        return defInstance;

      default:
        throw null;
    }
  }

}
