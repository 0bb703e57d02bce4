/*
 * Declares a message with a String, a long and an int field, plus a shared default instance that s
 * registers when the class loads. u maps the id through Ordinals.indexOf: index 2 gives metadata
 * with one entry per field, 3 a new instance, 4 a StatusMessageBuilder, and any other index null.
 */
package unnamed;

public final class StatusMessage extends wf4 {
    private static final StatusMessage DEFAULT_INSTANCE = new StatusMessage();
    private String textField = "";
    private long longField;
    private int intField;

    static {
        s(StatusMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object u(int methodId, @SuppressWarnings("unused") wf4 instance) {
        switch (Ordinals.indexOf(methodId)) {
            case 2:
                return new sg4(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", ""});
            case 3:
                return new StatusMessage();
            case 4:
                return new StatusMessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
