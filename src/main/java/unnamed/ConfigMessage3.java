/*
 * Declares a message type with six private fields and a shared default instance, which s registers
 * with the base class when the class loads. u maps a method id through Ordinals.indexOf and
 * answers with field metadata, a new instance or a factory.
 */
package unnamed;

public final class ConfigMessage3 extends wf4 {
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    private int intField;
    private int intField2;
    private String textField = "";
    private boolean flagField;
    private String textField2 = "";
    private boolean flagField2;

    static {
        s(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object u(int methodId, @SuppressWarnings("unused") wf4 instance) {
        switch (Ordinals.indexOf(methodId)) {
            case 2:
                // The six-entry array has one entry per declared field.
                return new sg4(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"",
                                "",
                                "",
                                "",
                                "",
                                ""});
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ProtoDefaultFactory(DEFAULT_INSTANCE);
            // Ids mapping to any other index get null.
            default:
                return null;
        }
    }
}
