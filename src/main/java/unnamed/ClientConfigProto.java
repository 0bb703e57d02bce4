/*
 * A message holding a ClientConfig and an int version, created through ClientConfigProtoBuilder
 * from the shared default instance. zza holds presence bits: setConfig sets bit 1, while
 * setVersion sets none. getConfig falls back to the ClientConfig default instance when no config
 * was set, instead of returning null. In u, index 3 yields a new message, 4 a builder and 2 schema
 * info; other indices yield null.
 */
package unnamed;

public final class ClientConfigProto extends wf4 {
    private static final ClientConfigProto DEFAULT_INSTANCE = new ClientConfigProto();

    public static ClientConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs once at class initialisation, registering the default instance with wf4.
        wf4.s(ClientConfigProto.class, DEFAULT_INSTANCE);
    }

    public static ClientConfigProtoBuilder newBuilder() {
        return (ClientConfigProtoBuilder) (DEFAULT_INSTANCE.o());
    }

    // Field names are read through the message schema, so they keep their generated form.
    private int zza;

    private ClientConfig zzb;

    private int zzc;

    public final void setConfig(ClientConfig value) {
        this.zzb = value;
        this.zza |= 1;
    }

    public final void setVersion(int value) {
        this.zzc = value;
    }

    @Override
    public final Object u(int method, wf4 unused) {
        Object result = null;
        // ProtoUtil.methodIndex translates the raw method code before matching.
        switch (ProtoUtil.methodIndex(method)) {
            default:
                break;
            case 3: {
                result = new ClientConfigProto();
                break;
            }
            case 4: {
                result = new ClientConfigProtoBuilder(DEFAULT_INSTANCE);
                break;
            }
            case 2: {
                Object[] names = new Object[3];
                names[0] = "";
                names[1] = "";
                names[2] = "";
                result = new sg4(DEFAULT_INSTANCE, "", names);
                break;
            }
        }
        return result;
    }

    public final ClientConfig getConfig() {
        ClientConfig config = this.zzb;
        if (config == null) {
            config = ClientConfig.getDefaultInstance();
        }
        return config;
    }

    public final int getVersion() {
        return this.zzc;
    }
}
