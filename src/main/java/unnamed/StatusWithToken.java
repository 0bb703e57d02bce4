/*
 * Value type pairing a Status with a game-run token string. equals and hashCode cover both fields,
 * and toString lists each field by name through ApiInfo.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class StatusWithToken {
    
    public final Status status;
    
    public final String gameRunToken;

    public StatusWithToken(Status status, String str) {
        this.status = status;
        this.gameRunToken = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StatusWithToken) {
                StatusWithToken statusWithToken = (StatusWithToken) obj;
                // status is compared with a direct equals call and must be non-null, while the
                // token may be null on either side.
                return this.status.equals(statusWithToken.status) && Objects.equals(this.gameRunToken, statusWithToken.gameRunToken);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Objects.hash(this.status, this.gameRunToken);
    }

    public final String toString() {
        ApiInfo apiInfo = new ApiInfo(this);
        apiInfo.add(this.status, "status");
        apiInfo.add(this.gameRunToken, "gameRunToken");
        return apiInfo.toString();
    }
}
