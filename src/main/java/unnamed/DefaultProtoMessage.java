/*
 * Keeps one shared default instance, registers it with ft4 when the class loads, and answers ft4's
 * numbered requests through f.
 */
package unnamed;

public final class DefaultProtoMessage extends ft4 {
    private static final DefaultProtoMessage DEFAULT_INSTANCE;
    private int zzd;
    private String zze = "";

    static {
        DefaultProtoMessage defaultProtoMessage = new DefaultProtoMessage();
        DEFAULT_INSTANCE = defaultProtoMessage;
        ft4.l(DefaultProtoMessage.class, defaultProtoMessage);
    }

    @Override
    public final Object f(int i) {
        // The argument is shifted down by one. So f(1) returns byte 1, f(3) an su4 over the
        // default instance, f(4) a new instance, f(5) a MessageWrapper2 and f(6) the shared
        // instance, while f(2) and any other value throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new su4(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new DefaultProtoMessage();
            case 4:
                return new MessageWrapper2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
