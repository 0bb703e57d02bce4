/*
 * Protocol-buffer-style message with three long time fields and a presence bit field, backed by a
 * single default instance registered in the static block. The runtime reaches it only through
 * dynamicMethod, and no accessors are declared here.
 */
package unnamed;

public final class TimingRecord extends GeneratedMessage {
    private static final TimingRecord DEFAULT_INSTANCE;
    private int bitField0_;
    private long endTime_;
    private long lastTime_;
    private long startTime_;

    static {
        DEFAULT_INSTANCE = new TimingRecord();
       GeneratedMessage.registerDefaultInstance(TimingRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument)
    {
        // Only indexes 2, 3 and 4 produce an object: message info, a fresh instance, or a wrapper
        // around the default.
        switch(ProtoUtil.methodIndex(method)) {
            case 2: {
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            case 3: {
                return new TimingRecord();
            }
            case 4: {
                return new DefaultInstance(DEFAULT_INSTANCE);
            }
        }

        // Any other index returns null.
        return null;
    }
}
