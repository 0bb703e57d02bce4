/*
 * Value key built from a byte-sized code and a flag, with equality and hashing over both.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey {
    public final byte code;
    public final boolean flag;

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        final CacheKey obj = (CacheKey) o;
        return this.code == obj.code && this.flag == obj.flag;
    }

    public int hashCode() {
        return Objects.hash((int) this.code, this.flag);
    }

    public CacheKey(final int code, boolean flag) {
        // The int is narrowed to a byte, so 256 and 0 give equal keys.
        this.code = (byte) code;
        this.flag = flag;
    }
}
