/*
 * Protobuf message class whose runtime behaviour goes through dynamicMethod, which returns schema
 * info, a new instance, or a factory bound to the shared default instance. The static block
 * creates that default instance and registers it under this class. The constructor gives name and
 * entries non-null empty starting values.
 */
package unnamed;

public final class ImageProto extends GeneratedMessage {
    public static final int KEY_FIELD_NUMBER = 3;
    public static final int LOCALIZED_TITLE_FIELD_NUMBER = 4;
    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 2;
    private static final ImageProto DEFAULT_INSTANCE;
    private ProtoConfig child;
    private int count;
    private Item entries;
    private int presence;
    private String name;

    public ImageProto() {
        name = "";
        entries = EmptyProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage defaultInstance) {
        // ProtoUtil.ordinal turns the method code into a kind; kinds 2, 3 and 4 are answered, and
        // every other kind gets null.
        int kind = ProtoUtil.ordinal(method);
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 4) {
                    return null;
                }
                return new ProtoDefaultFactory(DEFAULT_INSTANCE);
            }
            return new ImageProto();
        }
        Object[] objects = {"", "", "", EnumVerifiers.typeVerifier, "", ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
    }

    static {
        // Kinds 2 and 4 of dynamicMethod hand out the default instance created here.
        ImageProto instance = new ImageProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ImageProto.class, instance);
    }
}
