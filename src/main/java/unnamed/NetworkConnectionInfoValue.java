/*
 * Value object pairing a network type with a mobile subtype, compared and hashed by both fields,
 * with either field allowed to be null.
 */
package unnamed;

public final class NetworkConnectionInfoValue extends NetworkConnectionInfo {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfoValue(
            NetworkType networkType,
            MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NetworkConnectionInfo) {
            NetworkConnectionInfoValue that = (NetworkConnectionInfoValue) o;
            // A null field equals only a null field; otherwise each field's own equals decides.
            return (this.networkType == null
                    ? that.networkType == null
                    : this.networkType.equals(that.networkType))
                    && (this.mobileSubtype == null
                    ? that.mobileSubtype == null
                    : this.mobileSubtype.equals(that.mobileSubtype));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply and xor with 1000003 over the two fields, with null counting as 0. With both
        // fields null, the result is 1000003 * 1000003 wrapped to an int; equal objects always
        // hash alike because the same fields feed both methods.
        int h = 1;
        h *= 1000003;
        h ^= (networkType == null) ? 0 : this.networkType.hashCode();
        h *= 1000003;
        h ^= (mobileSubtype == null) ? 0 : this.mobileSubtype.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{"
                + "networkType=" + networkType + ", "
                + "mobileSubtype=" + mobileSubtype
                + "}";
    }
}
