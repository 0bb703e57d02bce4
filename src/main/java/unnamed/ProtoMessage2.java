/*
 * Message type whose f method answers a numbered request with a new instance, the byte 1, a
 * wrapper around the shared default instance, the default itself, or an su4 object built from it.
 * The static block creates the default and passes it to ft4.l together with this class.
 */
package unnamed;

public final class ProtoMessage2 extends
        ft4
{
    private EntryGroup entries;
    private Metadata metadata;

    private int version;
    private int bitField;

    // The operation code arrives offset by one.
    @Override
    public final Object f(
            int methodToInvoke)
    {
        // Subtracting one maps code 1 to case 0, which returns the byte 1. Code 3 builds the su4
        // object, 4 a fresh instance, 5 a wrapper and 6 the default. Any other code reaches throw
        // null, which raises NullPointerException.
        switch (methodToInvoke - 1) {
            case 3:
                return new ProtoMessage2();
            case 0:
                return (byte)1;
            case 4: return new MessageWrapper2(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            case 2: return
                        new su4(
                                DEFAULT_INSTANCE,
                                "",
                                new Object[]{
                                        "",
                                        "",
                                        FieldVerifiers.VERIFIER,
                                        "",
                                        ""
                                });
            default:
                throw null;
        }
    }

    private static final ProtoMessage2 DEFAULT_INSTANCE;

    static {
        // The default must exist before it is registered, and before any f branch returns it or
        // wraps it.
        DEFAULT_INSTANCE = new ProtoMessage2();
        ft4.l(ProtoMessage2.class, DEFAULT_INSTANCE);
    }
}
