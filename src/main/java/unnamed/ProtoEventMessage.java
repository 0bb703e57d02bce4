/*
 * Protobuf-lite event message with a status, a source type and a single payload that is a video,
 * text or audio event. Static setters write the fields and record their presence in bitField0_ or
 * payloadCase. newBuilder and dynamicMethod both start from the default instance registered in the
 * static block. dynamicMethod answers the runtime's numbered requests with the field layout, new
 * instances, a builder or the default instance.
 */
package unnamed;

public final class ProtoEventMessage extends GeneratedMessage2 {

    private static final ProtoEventMessage defaultInstance;

    static {
        defaultInstance = new ProtoEventMessage();
        GeneratedMessage2.registerDefaultInstance(ProtoEventMessage.class, ProtoEventMessage.defaultInstance);
    }

    /**
     * Presence bits: 0x1 is set by setStatus and 0x2 by setSourceType.
     */
    private int bitField0_;
    /**
     * Tracks which payload is stored: 0 for none, 2 for video, 3 for text and 4 for audio. The
     * three payloads share payload_, so setting one replaces another.
     */
    private int payloadCase;
    private Object payload_;
    private int sourceType_;
    private int status_;

    public ProtoEventMessage() {
        this.payloadCase = 0;
    }

    public static EventBuilder newBuilder() {
        return (EventBuilder) ProtoEventMessage.defaultInstance.createBuilder();
    }

    public static void setStatus(final ProtoEventMessage obj, final int status) {
        // The status is stored one lower than the value passed in, so passing 1 stores 0.
        obj.status_ = status - 1;
        obj.bitField0_ |= 0x1;
    }


    public static void setSourceType(final ProtoEventMessage obj, final SourceType sourceType) {
        obj.sourceType_ = sourceType.value;
        obj.bitField0_ |= 0x2;
    }

    public static void setTextEvent(final ProtoEventMessage obj, final TextEvent textEvent) {
        obj.payload_ = textEvent;
        obj.payloadCase = 3;
    }

    public static void setVideoEvent(final ProtoEventMessage obj, final VideoEvent videoEvent) {
        obj.payload_ = videoEvent;
        obj.payloadCase = 2;
    }

    public static void setAudioEvent(final ProtoEventMessage obj, final AudioEvent audioEvent) {
        obj.payload_ = audioEvent;
        obj.payloadCase = 4;
    }

    public final AudioEvent getAudioEvent() {
        if (payloadCase == 4) {
            return (AudioEvent) payload_;
        }
        // If the stored payload is not audio, or there is none, the shared default AudioEvent is
        // returned rather than null.
        return AudioEvent.getDefaultInstance();
    }

    @Override
    public final Object dynamicMethod(final int op) {
        // The switch is offset by one: op 1 returns byte 1, 3 describes the fields, 4 makes an
        // instance, 5 makes a builder, and 6 returns the default. Any other op, including 2,
        // reaches the default, where throw null raises NullPointerException.
        switch (op - 1) {
            case 2: {
                // The message-info reader consumes these ten entries by position, so their order
                // must stay aligned with the field layout.
                Object[] objects = new Object[10];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = FieldType.statusVerifier;
                objects[5] = VideoEvent.class;
                objects[6] = TextEvent.class;
                objects[7] = AudioEvent.class;
                objects[8] = "";
                objects[9] = FieldType.sourceTypeVerifier;
                return new RawMessageInfo(ProtoEventMessage.defaultInstance, "", objects);
            }
            case 3: {
                return new ProtoEventMessage();
            }
            case 4: {
                return new EventBuilder(ProtoEventMessage.defaultInstance);
            }
            case 5: {
                return ProtoEventMessage.defaultInstance;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                throw null;
            }
        }
    }
}
