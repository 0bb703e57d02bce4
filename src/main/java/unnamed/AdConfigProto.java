/*
 * A message type with two int fields and one AdSubConfig field. A static default instance is
 * registered with ft4 when the class is initialised. In f, the code is shifted down by one before
 * matching: code 1 returns the byte 1, 3 builds schema info, 4 a new empty message, 5 a
 * DefaultInstanceWrapper, and 6 the shared default instance. Code 2 and any other code throw.
 */
package unnamed;

public final class AdConfigProto extends ft4 {
    private static final AdConfigProto DEFAULT_INSTANCE = new AdConfigProto();

    static {
        ft4.l(AdConfigProto.class, DEFAULT_INSTANCE);
    }

    // Field names are read through the message schema, so they keep their generated form.
    private int zzd;

    private int zze;

    private AdSubConfig zzf;

    @Override
    public final Object f(int method) {
        Object obj;
        final int m = method - 1;
        if (m != 0) {
            if (m != 2) {
                if (m != 3) {
                    if (m != 4) {
                        if (m != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    } else {
                        obj = new DefaultInstanceWrapper(DEFAULT_INSTANCE);
                    }
                } else {
                    obj = new AdConfigProto();
                }
            } else {
                // Code 3 hands su4 the default instance with four schema entries, the third being
                // AdEnums.autoSize.
                Object[] objArr = new Object[4];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = AdEnums.autoSize;
                objArr[3] = "";

                obj = new su4(DEFAULT_INSTANCE, "", objArr);
            }
            return obj;
        }
        return (byte) 1;
    }
}
