/*
 * A message type with three nested settings objects, a bit field and a refresh interval that
 * starts at 1000 ms. invokeMethod picks its result from ProtoUtil.methodIndex(method): 2 gives a
 * RawMessageInfo2 built on the shared default instance, 3 a new empty instance and 4 a
 * DefaultInstance wrapper. Every other index returns null. The static block creates that default
 * once and registers it under this class.
 */
package unnamed;

public final class AdConfig4 extends GeneratedMessage {

    private static final AdConfig4 DEFAULT_INSTANCE;
    private ProtoConfig protoConfig;
    private AdSettings adConfig;
    private ExtraSettings extraConfig;
    private int bitField0;
    /**
     * Field initializer, so every new instance, including DEFAULT_INSTANCE, starts at 1000.
     */
    private int refreshIntervalMs = 1000;
    public static final int ITEM_TYPE_ONE = 1;
    public static final int ITEM_TYPE_TWO = 2;
    public static final int ITEM_TYPE_THREE = 3;
    public static final int ITEM_TYPE_FOUR = 4;

    @Override
    public final Object invokeMethod(int method, GeneratedMessage arg1) {
        switch (ProtoUtil.methodIndex(method)) {
            case 2: {
                Object[] objectArray = {"", "", "", EnumVerifier.INSTANCE, "", ""};


                String string = "";
                return new RawMessageInfo2(DEFAULT_INSTANCE, string, objectArray);
            }
            case 3: {
                return new AdConfig4();
            }
            case 4: {
                return new DefaultInstance(DEFAULT_INSTANCE);
            }
        }

        return null;
    }

    static {
        AdConfig4 instance = new AdConfig4();
        DEFAULT_INSTANCE = instance;
        // Registration runs once, when the class initializes, so the lookup sees the same object
        // that cases 2 and 4 use.
        GeneratedMessage.registerDefault(AdConfig4.class, (AdConfig4)instance);
    }
}
