/*
 * Generated-style message with four int fields and a list field that starts as the shared empty
 * list. One default instance is built and registered when the class loads, and dispatch answers
 * runtime requests for message info, new instances and builders based on that instance.
 */
package unnamed;

public final class CounterMessage extends GeneratedMessage {
    private static final CounterMessage DEFAULT_INSTANCE;
    private IntList unknownFields;
    private int first;
    private int second;
    private int third;
    private int fourth;

    public CounterMessage() {
        this.unknownFields = ObjectArrayList.EMPTY;
    }

    @Override
    public final Object dispatch(int what, GeneratedMessage obj) {
        // The request code maps to 2 for message info built on the default instance, 3 for a fresh
        // empty message and 4 for a builder over the default instance; any other code returns
        // null.
        switch(ProtoUtil.methodOrdinal(what)) {
            case 2:
                return new RawMessageInfo2(CounterMessage.DEFAULT_INSTANCE, "", new Object[]{
                        "",
                        "",
                        "",
                        "",
                        ""
                });
            case 3:
                return new CounterMessage();
            case 4:
                return new DefaultInstanceBuilder(CounterMessage.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    static {
        CounterMessage instance = new CounterMessage();
        DEFAULT_INSTANCE = instance;
        // Registration happens after DEFAULT_INSTANCE is assigned, so the registered instance and
        // the field are the same object.
        GeneratedMessage.registerDefaultInstance(CounterMessage.class, instance);
    }
}
