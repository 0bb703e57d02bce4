/*
 * Message type with an int version and a text string that starts empty. The default instance
 * registers with zr3 when the class loads, and parseFrom builds an instance from bytes through
 * zr3.n.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzhb;

public final class TextProto extends zr3 {
    private static final TextProto DEFAULT_INSTANCE = new TextProto();
    private int version_;
    private String text_ = "";

    static {
        zr3.f(TextProto.class, DEFAULT_INSTANCE);
    }

    public static TextProto parseFrom(byte[] bArr) throws zzhb {
        return (TextProto) zr3.n(DEFAULT_INSTANCE, bArr);
    }

    @Override
    public final Object j(int i) {
        // Codes are shifted down by one: 1 returns byte 1, 3 message info, 4 a new instance, 5 a
        // zw2 wrapper and 6 the default instance; codes 2 and up from 7 throw
        // NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new oc4(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new zw2(DEFAULT_INSTANCE);
            }
            return new TextProto();
        }
        return (byte) 1;
    }

    public final String getText() {
        return this.text_;
    }
}
