/*
 * Generated-style message holding a status and two enum-like ints. Setters store the enum number
 * minus 2, and getters map the stored value back through a switch, returning 1 when no case
 * matches. The status is kept as its number and read back as UNRECOGNIZED when unknown.
 * dynamicMethod returns message info, a new instance or a builder depending on the method ordinal,
 * and null otherwise.
 */
package unnamed;

public final class ChannelLayoutMessage extends GeneratedMessage {
  private int status_;

  public final void setStatus(MessageStatus value) {
    status_ = value.getNumber();
  }

  private int mode_;

  private int layout_;

  public final void setMode(int value) {
    mode_ = value - (int) 2;
  }

  public final void setLayout(int value) {
    layout_ = value - (int) 2;
  }

  public static ChannelLayoutMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static FrameWrapper newBuilder() {
    return ((FrameWrapper) DEFAULT_INSTANCE.createBuilder());
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessage arg1) {
    switch (ProtoUtil.ordinal(method)) {
      case 2: {
        Object[] objects = new Object[] {
            "",
            "",
            ""
        };
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new ChannelLayoutMessage();
      }
      case 4: {
        return new FrameWrapper(DEFAULT_INSTANCE);
      }
    }
    return null;
  }

  public final MessageStatus getStatus() {
    MessageStatus result = MessageStatus.forNumber(status_);

    return result == null ? MessageStatus.UNRECOGNIZED : result;
  }

  public final int getModeType() {
    int result = 0;
    switch (mode_) {
      case 0:
        result = 2;
        break;
      case 2:
        result = 4;
        break;
      case 3:
        result = 5;
        break;
      case 4:
        result = 6;
        break;
      case 5:
        result = 7;
        break;
    }
    return (result == 0) ? 1 : result;
  }

  /**
   * For example, setLayout(3) stores 1, which maps back to 3; any stored value outside 0 to 2
   * yields 1.
   */
  public final int getLayoutType() {
    int result = 0;
    switch (layout_) {
      case 0:
        result = 2;
        break;
      case 1:
        result = 3;
        break;
      case 2:
        result = 4;
        break;
    }
    return (result == 0) ? 1 : result;
  }


  private static final ChannelLayoutMessage DEFAULT_INSTANCE = new ChannelLayoutMessage();

  static {
    // DEFAULT_INSTANCE is declared above this block, so it is already built when it is registered.
    registerDefaultInstance(ChannelLayoutMessage.class, DEFAULT_INSTANCE);
  }

  public ChannelLayoutMessage() {
    status_ = 0;
    mode_ = 0;
    layout_ = 0;
  }


}
