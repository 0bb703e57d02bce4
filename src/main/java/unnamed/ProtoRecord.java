/*
 * Protobuf-lite message with a bit field and two long fields. dynamicMethod maps method numbers to
 * results: 1 gives byte 1, 3 message info, 4 a new instance, 5 a builder wrapper and 6 the default
 * instance. 2 and any other number throw NullPointerException.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageLite {
  private static final ProtoRecord DEFAULT_INSTANCE;
  
  private int bitField;
  
  private long firstValue;
  
  private long secondValue;
  
  static {
    DEFAULT_INSTANCE = new ProtoRecord();
    GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
  }
  
  @Override
  public final Object dynamicMethod(int method) {
    int i = method - 1;
    if (i != 0) {
      if (i != 2) {
        if (i != 3) {
          if (i != 4) {
            if (i != 5)
              throw null; 
            return DEFAULT_INSTANCE;
          } 
          return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
        } 
        return new ProtoRecord();
      } 
      return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
    } 
    return Byte.valueOf((byte)1);
  }
}
