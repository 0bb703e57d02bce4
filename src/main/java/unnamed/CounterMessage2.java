/*
 * Defines a message with three int fields. The static block creates a shared default instance and
 * registers it with ft4.l before the class is used.
 */
package unnamed;

public final class CounterMessage2 extends ft4 {
    private static final CounterMessage2 DEFAULT_INSTANCE;
    private int valueOne;
    private int valueTwo;
    private int valueThree;

    static {
        CounterMessage2 snapshotPayload = new CounterMessage2();
        DEFAULT_INSTANCE = snapshotPayload;
        ft4.l(CounterMessage2.class, snapshotPayload);
    }

    @Override
    public final Object f(int methodToInvoke) {
        // Dispatch is on methodToInvoke minus one: for example 5 gives case 4 and a
        // MessageWrapper2 builder, 4 a fresh instance, 6 the default; unlisted values throw
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 4:
                return new MessageWrapper2(DEFAULT_INSTANCE);
            case 3:
                return new CounterMessage2();
            case 2:
                Object[] objectInfoFields = {"", "", ProviderFactory.DEFAULT_VERIFIER, "", ApiClientFactory.VERIFIER};
                return new su4(DEFAULT_INSTANCE, "", objectInfoFields);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
