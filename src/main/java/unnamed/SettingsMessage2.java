/*
 * Message type whose one shown field is a payload of type ff4, starting as ff4.b; setPayload
 * rejects null. A default instance is created and registered with wf4 when the class loads, and
 * parseFrom and newBuilder both work from it. The u method answers by the ordinal of method. 2
 * yields message info with empty strings, 3 a new instance, 4 a builder, and anything else null.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage2 extends wf4 {

  public static final int PROTOBUF_VERSION = 0;

  private static final SettingsMessage2 DEFAULT_INSTANCE;

  static {
    SettingsMessage2 instance = new SettingsMessage2();
    DEFAULT_INSTANCE = instance;
    // Registered during class loading, so the default instance exists before any parseFrom or
    // newBuilder call reads it.
    wf4.s(SettingsMessage2.class, instance);
  }

  private int bitField;
  private ff4 payload;

  public SettingsMessage2() {
    payload = ff4.b;
  }

  public static SettingsMessage2 parseFrom(ff4 bytes,
      SingletonProvider extensions) {

    return (SettingsMessage2) wf4.l(DEFAULT_INSTANCE, bytes, extensions);
  }

  public static SettingsBuilder newBuilder() {
    return (SettingsBuilder) DEFAULT_INSTANCE.o();
  }

  @Override
  public final Object u(int method, wf4 other) {
    Object[] objects;

    switch (ProtoUtil.ordinal(method)) {
      case 2:
        objects = new Object[] {"", ""};

        return new RawMessageInfo2(
            DEFAULT_INSTANCE,
            "",
            objects
        );
      case 3:
        return new SettingsMessage2();
      case 4:
        return new SettingsBuilder(DEFAULT_INSTANCE);
      default:
        return null;
    }
  }

  public final int getBitField() {
    return bitField;
  }

  public final ff4 getPayload() {
    return payload;
  }

  public final void setPayload(ff4 value) {
    // A null value throws NullPointerException and leaves the old payload in place.
    Objects.requireNonNull(value);

    payload = value;
  }

}
