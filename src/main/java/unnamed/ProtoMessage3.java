/*
 * Message type with two string fields that default to empty and a presence bit field. The static
 * block creates and registers the shared default instance when the class initialises, and
 * dynamicMethod serves message info, new instances and builders from it, returning null for any
 * other kind.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessage
{

    // ═══════════════════════════════════════════════════════════════════
    //  FIELDS
    // ═══════════════════════════════════════════════════════════════════

    private String firstValue = "";
    private String secondValue       = "";
    private             int    bitField;



    private static final ProtoMessage3 DEFAULT_INSTANCE;
    // ═══════════════════════════════════════════════════════════════════
    //  METADATA
    // ═══════════════════════════════════════════════════════════════════

    static {
        DEFAULT_INSTANCE = new ProtoMessage3();
        GeneratedMessage.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    // 2: message info, 3: new instance, 4: new builder
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg)
    {
        switch (ProtoUtil.getMethodKind(methodToInvoke)) {
            case 2: {
                // Field metadata for the message info; the same default instance backs both the
                // info and every builder.
                Object[] objects = new Object[]{"", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ProtoMessage3();
            case 4:
                return new DefaultInstance(DEFAULT_INSTANCE);
        }
        return null;
    }

}
