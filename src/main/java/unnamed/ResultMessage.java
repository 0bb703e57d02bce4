/*
 * Generated-style message with a nested config, a count, and two enum-like ints stored as their
 * number minus 2. setConfig also sets bit 1 of a presence mask, and getConfig falls back to the
 * default SettingsMessage while the field is null. dynamicMethod returns message info, a new
 * instance or a builder depending on the method ordinal, and null otherwise.
 */
package unnamed;

public final class ResultMessage extends GeneratedMessage {

  private SettingsMessage config_;

  public final void setConfig(SettingsMessage value) {
    config_ = value;
    status |= 1;
  }

  private int count;

  /**
   * Unlike setConfig, this setter records no presence bit.
   */
  public final void setCount(int value) {
    count = value;
  }

  private int sourceType_;

  /**
   * For example, setSourceType(5) stores 3, which maps back to 5; stored values outside 0 to 3
   * give 1.
   */
  public final int getSourceType() {
    int result = 0;
    switch (sourceType_) {
      case 0:
        result = 2;
        break;
      case 2:
        result = 4;
        break;
      case 3:
        result = 5;
        break;
      case 1:
        result = 3;
        break;
    }
    return (result == 0) ? 1 : result;
  }

  private int targetType_;

  public final int getTargetType() {
    int result = EnumLookup.forNumber(targetType_);
    return (result == 0) ? 1 : result;
  }

  public final void setSourceType(int value) {
    // value 1 is not accepted
    if (value == 1) {
      // If unrecognizedValue returns, throw null raises a NullPointerException, so sourceType_
      // keeps its old value.
      EnumErrors.unrecognizedValue();
      throw null;
    }
    sourceType_ = value - (int) 2;
  }

  public final void setTargetType(int value) {
    targetType_ = value - (int) 2;
  }

  public static SetRequestAction newBuilder() {
    return (SetRequestAction) defaultInstance.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessage arg1) {
    switch (ProtoUtil.ordinal(method)) {
      case 2: {
        Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
            "",
        };
        return new RawMessageInfo2(defaultInstance, "", objects);
      }
      case 3: {
        return new ResultMessage();
      }
      case 4: {
        return new SetRequestAction(defaultInstance);
      }
    }
    return null;
  }

  public final SettingsMessage getConfig() {
    return config_ == null ?
        SettingsMessage.getDefaultInstance() : config_;
  }

  private int status;

  public final int getCount() {
    return count;
  }


  private static final ResultMessage defaultInstance = new ResultMessage();

  static {
    registerDefaultInstance(ResultMessage.class, defaultInstance);
  }

  public ResultMessage() {
    config_ = null;
  }




}
