/*
 * Pairs the inherited field a with a byte array and gives value equality over both, comparing
 * array contents rather than references.
 */
package unnamed;

import java.util.Arrays;

public final class KeyedBytes extends rk1 {
    public final byte[] bytes;

    public KeyedBytes(String str, byte[] bArr) {
        super(str);
        this.bytes = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance is never equal.
        if (obj != null && KeyedBytes.class == obj.getClass()) {
            KeyedBytes keyedBytes = (KeyedBytes) obj;
            return this.a.equals(keyedBytes.a) && Arrays.equals(this.bytes, keyedBytes.bytes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Works out to 31·a.hashCode() + 16337 + Arrays.hashCode(bytes), since 527·31 = 16337.
        return ((this.a.hashCode() + 527) * 31) + Arrays.hashCode(this.bytes);
    }
}
