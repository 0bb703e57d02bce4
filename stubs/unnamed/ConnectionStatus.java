// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.PendingIntent;


public class ConnectionStatus {
    public int code;
    public int errorCode;
    public android.app.PendingIntent resolution;

    public ConnectionStatus() {
    }

    public ConnectionStatus(int p0, Object p1, Object p2) {
    }
}
