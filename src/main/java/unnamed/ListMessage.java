/*
 * Defines a message with three int fields and a list field that starts as ListDefaults.EMPTY; the
 * static block builds the shared default instance and registers it with ft4.l.
 */
package unnamed;

public final class ListMessage extends ft4 {
    private static final ListMessage DEFAULT_INSTANCE;
    private int valueOne;
    private lt4 itemList = ListDefaults.EMPTY;
    private int valueTwo;
    private int valueThree;

    static {
        ListMessage stringList = new ListMessage();
        DEFAULT_INSTANCE = stringList;
        ft4.l(ListMessage.class, stringList);
    }

    @Override
    public final Object f(int methodToInvoke) {
        // Dispatch is on methodToInvoke minus one: 5 returns a ListMessageBuilder over the
        // default, 4 a fresh ListMessage, 3 the su4 field table, and unlisted values throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 4:
                return new ListMessageBuilder(DEFAULT_INSTANCE);
            case 2:
                Object[] objectInfoFields = {"", "", "", ProviderFactory.ENTRY_VERIFIER, "", ProviderFactory.ENTRY_VERIFIER};
                return new su4(DEFAULT_INSTANCE, "", objectInfoFields);
            case 3:
                return new ListMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
