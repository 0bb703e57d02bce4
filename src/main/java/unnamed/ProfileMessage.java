/*
 * A message with a flag and three string fields. invokeMethod maps the runtime's method number to
 * an ordinal and answers with one of three things: message info built around the shared default
 * instance, a fresh instance, or a factory for the default.
 */
package unnamed;

public final class ProfileMessage extends GeneratedMessage {
    private static final ProfileMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean flag;
    private String nickname;
    private String email;
    private String token;

    /**
     * The strings start empty, so a new message holds "" rather than null in every string field.
     */
    public ProfileMessage() {
        nickname = "";
        email = "";
        token = "";
    }

    @Override
    public final Object invokeMethod(int method, GeneratedMessage instance) {
        switch (ProtoUtil.ordinalOf(method)) {
            case 2:
                Object[] infoFields = {"", "", "", "", ""};
                ProfileMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", infoFields);
            case 3:
                return new ProfileMessage();
            case 4:
                return new ProtoDefaultFactory(DEFAULT_INSTANCE);
            case 5:
            // Ordinal 5 and every unmatched ordinal return null.
            default:
                return null;
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(ProfileMessage.class, DEFAULT_INSTANCE = new ProfileMessage());
    }
}
