/*
 * Protobuf-lite message holding a level, two enum-backed ints and a name. Its setters write fields
 * directly, and its default instance is registered when the class loads. dynamicMethod supplies
 * schema info, new messages and builders, and newBuilder starts from the shared default instance.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage5 extends LiteMessageBase {
    private static final SettingsMessage5 defaultInstance = new SettingsMessage5();
    private int level;
    private int mode;
    private String name = "";
    private int format;

    public SettingsMessage5() {
    }

    public final void setLevel(int n) {
        this.level = n;
    }

    public final void setMode(int n) {
        // Enum setters store n - 2, so setMode(3) stores 1. An argument of 1 goes to
        // ProtoEnumCheck.rejectUnrecognized, and if that call returns, throw null raises a
        // NullPointerException.
        if (n == 1) {
            ProtoEnumCheck.rejectUnrecognized();
            throw null;
        } else {
            this.mode = n - 2;
        }
    }

    public final void setFormat(int n) {
        if (n == 1) {
            ProtoEnumCheck.rejectUnrecognized();
            throw null;
        } else {
            this.format = n - 2;
        }
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessageBase message) {
        // Ordinal 4 returns a ProtoWrapper builder, 3 a new message and 2 schema info; any other
        // ordinal returns null.
        switch (ProtoUtil.methodOrdinal(i)) {
            default:
                return null;
            case 4:
                return new ProtoWrapper(defaultInstance);
            case 3:
                return new SettingsMessage5();
            case 2:
                MessageSchemaInfo info = new MessageSchemaInfo(defaultInstance, "", new Object[]{"", "", "", ""});

                return info;
        }

    }

    public static ProtoWrapper newBuilder() {
        return (ProtoWrapper) defaultInstance.createBuilder();
    }

    public final void setName(String string) {
        // Null names are rejected before the field changes.
        Objects.requireNonNull(string);
        this.name = string;
    }

    static {
        LiteMessageBase.registerDefaultInstance(SettingsMessage5.class, defaultInstance);
    }
}
