/*
 * Message type with three int fields, whose default instance registers with wf4 when the class
 * loads.
 */
package unnamed;

public final class ProtoConfig extends wf4 {
    public static final int FIRST_VALUE = 1;
    public static final int SECOND_VALUE = 2;
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
    private int countValue;
    private int flagsValue;
    private int modeValue;

    static {
        wf4.s(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object u(int i, wf4 message) {
        // Code 2 yields RawMessageInfo2 built on the default instance, 3 a new empty instance and
        // 4 a DefaultInstance wrapper; any other code returns null.
        int invocation = ProtoUtil.C(i);
        if (invocation == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (invocation == 3) {
            return new ProtoConfig();
        }
        if (invocation != 4) {
            return null;
        }
        return new DefaultInstance(DEFAULT_INSTANCE);
    }
}
