/*
 * Message type with no fields; the static block builds its one default instance and registers it
 * through ft4.l.
 */
package unnamed;

public final class EmptyProto extends ft4 {
    private static final EmptyProto DEFAULT_INSTANCE;
    static {
        EmptyProto emptyProto = new EmptyProto();
        DEFAULT_INSTANCE = emptyProto;
        ft4.l(EmptyProto.class, emptyProto);
    }

    public EmptyProto() {
    }

    // Dispatches the runtime's per-message operations by their index
    @Override
    public final Object f(int methodToInvoke) {
        // Indexes shift down by one: 1 returns byte 1, 3 the schema info, 4 a new instance, 5 a
        // builder and 6 the default instance; 2 and anything else throw NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", null);
            case 3:
                return new EmptyProto();
            case 4:
                return new EmptyProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
