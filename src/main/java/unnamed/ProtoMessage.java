/*
 * Message class with a presence bitmask, a key-data message, a child message and two list fields.
 * DEFAULT_INSTANCE is passed to wf4.s at class load. It then serves as the prototype for
 * newBuilder and for u.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ProtoMessage extends wf4 {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    // Field names are resolved reflectively by the message schema.
    private int zza;
    private KeyDataMessage zzb;
    private ChildMessage zzc;
    private dg4 zzd = rg4.e;
    private ProtoList zze = ProtoArrayList.EMPTY;

    static {
        wf4.s(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.o();
    }

    /**
     * A list that is not mutable, such as the shared EMPTY initial value, is first replaced by the
     * result of wf4.j and stored back. Only after that is it handed to GeneratedBuilderBase.addAll
     * with the deque.
     */
    public final void addAllToDeque(ArrayDeque deque) {
        ProtoList list = this.zze;
        if (!((AbstractProtoList) list).mutable) {
            list = wf4.j(list);
            this.zze = list;
        }
        GeneratedBuilderBase.addAll(deque, list);
    }

    @Override
    public final Object u(int method, wf4 other) {
        // Dispatches on the ordinal of method. 2 yields the schema description, 3 a fresh empty
        // message, 4 a builder over the default instance, and any other value yields null.
        switch (ProtoUtil.toOrdinal(method)) {
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ChildMessage.class, ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final void setKeyData(KeyDataMessage keyData) {
        this.zzb = keyData;
        // Sets bit 0 of zza to mark keyData as present. Nothing shown here clears it.
        this.zza |= 1;
    }
}
