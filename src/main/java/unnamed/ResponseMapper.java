/*
 * Chooses by opcode how to continue from an input value. Opcode 0 hands the stored future and a
 * new gw1 to e54.N, and any opcode other than 0 or 1 returns the stored future.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeqs;

public final class ResponseMapper implements uz3 {
    public final byte opcode;
    public final g80 future;

    public ResponseMapper(g80 future, byte b) {
        this.opcode = b;
        this.future = future;
    }

    @Override
    public final g80 c(Object obj) {
        byte b = this.opcode;
        g80 future = this.future;
        switch (b) {
            case 0:
                return e54.N(future, new gw1(this, obj, (byte) 2), ei2.h);
            case 1:
                // A null input yields e54.v of a zzeqs with code 1, and any non-null input returns
                // the stored future as is.
                return obj == null ? e54.v(new zzeqs(1, "Retrieve required value in native ad response failed.")) : future;
            default:
                return future;
        }
    }
}
