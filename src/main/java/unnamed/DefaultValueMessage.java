/*
 * Message type with no fields whose f answers requests by id against one shared default instance.
 */
package unnamed;

public final class DefaultValueMessage extends ft4 {
    private static final DefaultValueMessage DEFAULT_INSTANCE;

    static {
        DefaultValueMessage defaultValueMessage = new DefaultValueMessage();
        // Assigned before l registers it with the base class.
        DEFAULT_INSTANCE = defaultValueMessage;
        l(DefaultValueMessage.class, defaultValueMessage);
    }

    @Override
    public Object f(int methodId) {
        Object obj;
        // Switches on methodId - 1: methodId 6 hits case 5 and returns the shared instance, while
        // methodId 2, or any id outside 1 and 3–6, reaches throw null and raises
        // NullPointerException.
        switch (methodId - 1) {
            case 0:
                obj = (byte) 1;
                return obj;
            case 2:
                obj = new su4(DEFAULT_INSTANCE, "", null);
                return obj;
            case 3:
                DefaultValueMessage obj2 = new DefaultValueMessage();
                obj = obj2;
                return obj;
            case 4:
                DelegateWrapper obj3 = new DelegateWrapper(DEFAULT_INSTANCE);
                obj = obj3;
                return obj;
            case 5:
                obj = DEFAULT_INSTANCE;
                return obj;
            default:
                throw null;
        }
    }
}
