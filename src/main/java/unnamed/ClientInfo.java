/*
 * Value type pairing the fixed client type ANDROID_FIREBASE with an AndroidClientInfo. Equality,
 * hashing and the string form treat the type as a constant, so they vary only with the wrapped
 * info.
 */
package unnamed;

public final class ClientInfo extends AbstractClientInfo {
    
    public final AndroidClientInfo androidClientInfo;

    
    public ClientInfo(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractClientInfo) {
            AbstractClientInfo other = (AbstractClientInfo) obj;
            ClientType clientType = ClientType.ANDROID_FIREBASE;
            if (clientType.equals(clientType) && this.androidClientInfo.equals(((ClientInfo) other).androidClientInfo)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in 1000003 for the constant type and then the wrapped info, so two instances that
        // are equal through androidClientInfo get equal hashes, as equals requires.
        return ((ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
