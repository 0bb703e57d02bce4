/*
 * Generated-style message holding one list field that starts as the shared empty list. A single
 * default instance is created and registered at class load, and dispatch serves message info, new
 * instances and a default factory from it.
 */
package unnamed;

public final class ProtoListMessage extends GeneratedMessage {
    private static final ProtoListMessage DEFAULT_INSTANCE;
    private IntList items;

    static {
        DEFAULT_INSTANCE = new ProtoListMessage();
        GeneratedMessage.registerDefaultInstance(ProtoListMessage.class, DEFAULT_INSTANCE);
    }

    public ProtoListMessage() {
        this.items = ObjectArrayList.EMPTY;
    }

    @Override
    public final Object dispatch(int what, GeneratedMessage obj) {
        // Code 2 gives info whose object table also names ProtoListEntry.class, 3 a new message, 4
        // a factory over the default instance; any other code gives null.
        switch(ProtoUtil.methodOrdinal(what)) {
            case 2:
                return new RawMessageInfo2(
                        ProtoListMessage.DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", ProtoListEntry.class});
            case 3:
                return new ProtoListMessage();
            case 4:
                return new ProtoDefaultFactory(ProtoListMessage.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
