/*
 * Protocol-buffer-style message that carries a status, optional settings, and header and body
 * bytes, with one shared default instance registered when the class loads. Parsing and builders
 * start from that default, and dynamicMethod returns the builder, fresh instances and schema info
 * on request.
 */
package unnamed;

import java.util.Objects;

public final class TransportHeaders extends GeneratedMessage{
  public static final int VERSION = 0;

  private static final TransportHeaders DEFAULT_INSTANCE;
    private int bitField0;
    private int status;
    private TransportSettings settings;
  /**
   * Both byte fields start as ByteString.EMPTY and their setters reject null, so the getters
   * return a value even when nothing was set.
   */
  private ByteString headerBytes = ByteString.EMPTY;
  private ByteString bodyBytes = ByteString.EMPTY;

  static {
    DEFAULT_INSTANCE = new TransportHeaders();
    // Registration runs in the static initializer, before any parse or builder call can use
    // DEFAULT_INSTANCE.
    registerDefaultInstance(TransportHeaders.class, DEFAULT_INSTANCE);
  }

  public static final TransportHeaders parseFrom(ByteString bytes, SingletonProvider registry) {
    return (TransportHeaders) parseMessage(DEFAULT_INSTANCE, bytes, registry);
  }

  public static final TransportHeadersBuilder newBuilder() {
    return (TransportHeadersBuilder)DEFAULT_INSTANCE.createBuilder();
  }

    public static final TransportHeaders getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int codeOfMethod, GeneratedMessage proto) {
      // Index 4 gives a builder, 3 a blank message and 2 the field layout info; any other index
      // returns null.
      switch (ProtoUtil.methodIndex(codeOfMethod)) {
          case 4:
              return new TransportHeadersBuilder(DEFAULT_INSTANCE);
          case 3:
              return new TransportHeaders();
          case 2:
              Object[] arrayOfObject = new Object[5];
              arrayOfObject[0] = "";
              arrayOfObject[1] = "";
              arrayOfObject[2] = "";
              arrayOfObject[3] = "";
              arrayOfObject[4] = "";
              return new RawMessageInfo2(DEFAULT_INSTANCE, "", arrayOfObject);
          default:
          break;
      }
      return null;
  }

    public final ByteString getBodyBytes() {
      return this.bodyBytes;
  }

    public final ByteString getHeaderBytes() {
        return this.headerBytes;
    }

    public final int getStatus() {
        return this.status;
    }

    public final TransportSettings getSettings() {
        TransportSettings defaultSettings = this.settings;
        // When settings were never set, the shared default settings are returned instead of null.
        return (defaultSettings == null) ? TransportSettings.getDefaultInstance() : defaultSettings;
    }

    public final void setBodyBytes(LiteralBytes byteLiteral) {
        Objects.requireNonNull(byteLiteral);
        this.bodyBytes = byteLiteral;
    }

    public final void setHeaderBytes(LiteralBytes byteLiteral) {
        Objects.requireNonNull(byteLiteral);
        this.headerBytes = byteLiteral;
    }

    public final void setSettings(TransportSettings settings) {
        this.settings = settings;
        // Bit 0x1 records that settings were set; setSettings(null) still sets it, while
        // getSettings then returns the default.
        this.bitField0 |= 0x1;
    }
}
